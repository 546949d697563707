/*
 * Dialog button handler that sets the phone wallpaper from the current frame. It captures the main
 * frame layout as a bitmap, scales it to the activity's screen width and height, and hands it to
 * WallpaperManager, reporting the result with a toast. The frame activity's confirm dialog is
 * dismissed after either outcome.
 */
package app.frame;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.onelabs.durgamaaphotoframes.FrameActivity;
import com.onelabs.durgamaaphotoframes.R;

import java.io.IOException;

public class WallpaperSetter implements DialogInterface.OnClickListener   {
	 
	public final FrameActivity activity;
	
	public WallpaperSetter(FrameActivity frameActivity){
		activity=frameActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		try
    	{ 
    		
    		//Capture the Frame
			activity.mainFrame = (FrameLayout) activity.findViewById(R.id.mainframe);
    		//Get Bitmap of the Captured Frame to set as Wallpaper
    		Bitmap bitmapWallpaper=activity. captureView(activity.mainFrame);
    		// Scaling to exactly screenWidth by screenHeight with filtering stretches the capture
    		// whenever its aspect ratio differs.
    		Bitmap bitmap=Bitmap.createScaledBitmap(bitmapWallpaper,activity.screenWidth,activity.screenHeight, true);
    		//SET THE WALLPAPER!!
    		final WallpaperManager mWallpaperManager = WallpaperManager
    				.getInstance(activity);
    				mWallpaperManager.setWallpaperOffsetSteps(1, 1);
    				mWallpaperManager.suggestDesiredDimensions(activity.screenWidth,
    						activity.screenHeight);

    				WallpaperManager myWallpaperManager = WallpaperManager
    						.getInstance(activity.getApplicationContext());

    				// An IOException from setBitmap is only printed, so no toast appears in that
    				// case; other failures reach the outer catch and show the error toast.
    				try {
    					myWallpaperManager.setBitmap(bitmap);
    					myWallpaperManager.suggestDesiredDimensions(
    							activity.screenWidth, activity.screenHeight);
    					Toast.makeText(activity.getApplicationContext(),
    							"Wallpaper Successfully Changed", Toast.LENGTH_SHORT)
    							.show();

    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    	}
    	catch (Exception e) {
    		Toast.makeText(activity.getApplicationContext(), "Unable to set Wallpaer", Toast.LENGTH_SHORT).show();
    	}
		
		// dialog dismissed
		activity.confirmDialog.dismiss();	
	}
}
