/*
 * Handles the "No" button of the download confirmation dialog: it resets the row's background to
 * the not-downloaded look and closes the dialog without touching the database or preferences.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.RelativeLayout;

import com.RenleNia.wordhelper.R;

/**
 * OnClickListener implementation for the cancel button in the download dialog builder
 * when you're downloading a quiz.
 */
class DownloadCancelListener implements OnClickListener {
	/**
	 * The row's check icon is used only to reach its parent RelativeLayout, which is the row whose
	 * background gets reset.
	 */
	private final DownloadRowViews row;
	final DownloadItemClickListener owner;

	/**
	 * Constructor takes a DownloadItemClickListener and a DownloadRowViews
	 * @param owner
	 * @param row
	 */
	DownloadCancelListener(DownloadItemClickListener owner, DownloadRowViews row) {
		this.owner = owner;
		this.row = row;
	}
	
	/**
	 * Updates the background of the quiz item in the list and cancels the dialog
	 * @param dialog dialog box
	 * @param whichButton button pressed
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		((RelativeLayout) row.checkIcon.getParent()).setBackgroundResource(R.drawable.switch_background);
		dialog.cancel();
	}
}
