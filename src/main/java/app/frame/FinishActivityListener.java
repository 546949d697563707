/*
 * Dialog button handler that finishes the main activity whichever button is pressed, ignoring the
 * dialog and the button index.
 */
package app.frame;

import android.content.DialogInterface;

import com.onelabs.durgamaaphotoframes.MainActivity;

public class FinishActivityListener implements DialogInterface.OnClickListener {
	
	public final MainActivity activity; 
	
	public FinishActivityListener(MainActivity mainActivity){
		activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
