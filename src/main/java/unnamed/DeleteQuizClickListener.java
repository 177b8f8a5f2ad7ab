/*
 * Reacts to a delete button in the Choose Quiz list. The two preset quizzes are refused with a
 * Toast, and any other quiz opens a Yes/No dialog. The row's views and list position go on to
 * DeleteQuizConfirmListener, which does the actual removal. DeleteQuizCancelListener only closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * OnClickListener implementation for quiz delete buttons
 */
class DeleteQuizClickListener implements OnClickListener {
	private final QuizSetupViews views;
	/**
	 * Index into owner.items, captured when the row was bound; DeleteQuizConfirmListener removes
	 * exactly this index.
	 */
	private final int position;
	final ChooseQuizAdapter owner;
	
	/**
	 * Constructor only takes a ChooseQuizAdapter, QuizSetupViews with proper setup
	 * and associated position.
	 * @param owner
	 * @param views
	 * @param position
	 */
	DeleteQuizClickListener(ChooseQuizAdapter owner, QuizSetupViews views, int position) {
		this.owner = owner;
		this.views = views;
		this.position = position;
	}
	
	/**
	 * Creates alert dialog confirming deletion
	 * @param arg0 View of the button clicked
	 */
	@Override
	public void onClick(View arg0) {
		// The displayed name is compared exactly, so the presets are protected only when shown
		// with exactly this spelling and case.
		if (views.tableNameView.getText().toString().equals("history") || views.tableNameView.getText().toString().equals("favorites")) {
			Toast.makeText(owner.activity, "Cannot delete preset " + views.tableNameView.getText().toString(), Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.activity);
			alertDialog.setTitle("Are you sure you want to delete this quiz?");
			alertDialog.setPositiveButton("Yes", new DeleteQuizConfirmListener(this, views, position));
			alertDialog.setNegativeButton("No", new DeleteQuizCancelListener(this));
			AlertDialog deleteAlert = alertDialog.create();
			deleteAlert.show();
		}
	}
}
