/*
 * Background task that picks a precomputed effect bitmap by gallery position, then, on the UI
 * thread, closes the loading dialog and shows that bitmap in the photo view.
 */
package app.frame;

import android.app.ProgressDialog;

import com.onelabs.durgamaaphotoframes.FrameActivity;

public class EffectPreviewLoader implements Runnable  
{
	public final FrameActivity activity;
	public final int index;
	
	public EffectPreviewLoader(FrameActivity frameActivity, int index) {
		activity=frameActivity;
		this.index=index;
	}

	@Override
	public void run() 
	{	
		try 
		{
			// If this throws, effectBitmap keeps its previous value, and that value is still
			// displayed.
			activity.effectBitmap =activity.galleryBitmaps[index];
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable() 
		{
		public void run()
		{
			ProgressDialog progressDialog = activity.progressDialog;
			if(progressDialog!=null)
				progressDialog.cancel();
			activity.photoView.setImageBitmap(activity.effectBitmap);
		}
		});
		}
	}
