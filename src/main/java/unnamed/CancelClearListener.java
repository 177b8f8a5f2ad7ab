/*
 * Handles the No button of the clear-all confirmation dialog by cancelling the dialog, so the
 * history is left untouched.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClearListener implements android.content.DialogInterface.OnClickListener {
    final ClearAllClickListener clickListener;

    CancelClearListener(ClearAllClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
