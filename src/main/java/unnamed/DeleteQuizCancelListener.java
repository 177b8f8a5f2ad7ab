/*
 * Handles the "No" button of the quiz deletion dialog built by DeleteQuizClickListener: it only
 * closes the dialog and leaves the database, preferences and list untouched.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * OnClickListener implementation for the cancel button in the delete Quiz dialog box
 */
class DeleteQuizCancelListener implements OnClickListener {
	/**
	 * Kept as a back-reference; onClick does not read it.
	 */
	final DeleteQuizClickListener owner;

	/**
	 * Constructor takes a DeleteQuizClickListener
	 * @param owner
	 */
	DeleteQuizCancelListener(DeleteQuizClickListener owner) {
		this.owner = owner;
	}
	
	/**
	 * Cancels the dialog
	 * @param dialog Dialog to cancel
	 * @param whichButton which button was pressed
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
