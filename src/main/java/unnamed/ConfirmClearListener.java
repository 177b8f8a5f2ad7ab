/*
 * On the Yes button of the clear-all dialog, asks the fragment's attached OnHistoryListener to
 * clear every history item.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final ClearAllClickListener clickListener;

    ConfirmClearListener(ClearAllClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        clickListener.fragment.listener.clearAll();
    }
}
