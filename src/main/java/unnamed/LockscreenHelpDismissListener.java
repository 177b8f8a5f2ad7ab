/*
 * Closes the lockscreen help dialog when Ok is pressed; the owner reference is stored, but onClick
 * uses only the dialog it is given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class LockscreenHelpDismissListener implements OnClickListener {
	final LockscreenHelpClickListener owner;
	
	LockscreenHelpDismissListener(LockscreenHelpClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
}
