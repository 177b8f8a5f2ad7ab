/*
 * Asks for confirmation before clearing the whole history. A click builds a dialog that can't be
 * dismissed by back or by an outside tap; its Yes button goes to ConfirmClearListener and its No
 * button to CancelClearListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class ClearAllClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    ClearAllClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Are you sure you want to delete all?");
        builder.setCancelable(false)
        .setIcon(android.R.drawable.ic_delete)
        .setPositiveButton("Yes",new ConfirmClearListener(this))
        .setNegativeButton("No",new CancelClearListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
