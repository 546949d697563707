/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package app.frame;

import android.content.DialogInterface;

import com.onelabs.durgamaaphotoframes.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
	
	public CancelDialogListener(MainActivity activity){
		}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
