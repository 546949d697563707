/*
 * Dialog button handler that dismisses the frame activity's confirm dialog, not the dialog passed
 * to onClick, whichever button was pressed.
 */
package app.frame;

import android.content.DialogInterface;

import com.onelabs.durgamaaphotoframes.FrameActivity;

public class DismissListener implements DialogInterface.OnClickListener{
	
	public final FrameActivity activity;
	
	public DismissListener(FrameActivity frameActivity){
		activity= frameActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmDialog.dismiss();
		
	}
}
