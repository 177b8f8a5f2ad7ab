/*
 * Handles a tap on a row of the Download Quiz list. If the quiz's underscore name is already in
 * the adapter's downloadedNames, the tap only shows a Toast. Otherwise it builds a confirmation
 * dialog whose Yes and No buttons get a DownloadConfirmListener and a DownloadCancelListener, both
 * sharing this listener, the quiz and the row views.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * OnClickListener implementation for the download items in the download quiz page
 */
class DownloadItemClickListener implements OnClickListener {
	/**
	 * The dialog listeners reach the activity, the Toast context and the downloadedNames set
	 * through this adapter.
	 */
	final DownloadQuizAdapter owner;
	private final DownloadableQuiz quiz;
	private final DownloadRowViews row;
	
	/**
	 * Constructor takes parent adapter, associated quiz, and associated view
	 * @param adapter
	 * @param quiz
	 * @param views
	 */
	DownloadItemClickListener(DownloadQuizAdapter adapter, DownloadableQuiz quiz, DownloadRowViews views) {
		this.owner = adapter;
		this.quiz = quiz;
		this.row = views;
	}
	
	/**
	 * Either alerts if quiz already exists, or shows dialog box confirming download
	 * @param arg0 view of the item clicked on
	 */
	@Override
	public void onClick(View arg0) {
		// The set holds names with spaces replaced by underscores, so the lookup must use the same
		// form.
		if (owner.downloadedNames.contains(quiz.name.replace(" ", "_"))) {
			Toast.makeText(owner.toastContext, "Quiz already exists!", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.activity);
			alertDialog.setTitle("Download");
			alertDialog.setMessage("Are you sure you want to download quiz \"" + quiz.name + "\"?");
			alertDialog.setPositiveButton("Yes", new DownloadConfirmListener(this, quiz, row));
			alertDialog.setNegativeButton("No", new DownloadCancelListener(this, row));
			AlertDialog downloadAlert = alertDialog.create();
			downloadAlert.show();
		}
	}
}
