/*
 * Starts a quiz from a Choose Quiz row once the typed size is valid. The field must be non-empty,
 * parse as an int, and lie between 1 and the row's shown maximum, and each failure gets its own
 * Toast. On success the keyboard is hidden, TakeQuizActivity starts with the table name, size and
 * maximum as extras, and the Choose Quiz screen is finished.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

/**
 * OnClickListener implementation for start buttons in Choose Quiz menu
 */
class StartQuizClickListener implements OnClickListener {
	private final QuizSetupViews views;
	final ChooseQuizAdapter owner;
	
	/**
	 * Constructor only takes a ChooseQuizAdapter and a QuizSetupViews.
	 * @param owner
	 * @param views
	 */
	StartQuizClickListener(ChooseQuizAdapter owner, QuizSetupViews views) {
		this.owner = owner;
		this.views = views;
	}
	
	/**
	 * Checks user input (for correctness), and then starts the activity
	 * @param arg0 View of the button
	 */
	@Override
	public void onClick(View arg0) {
		if (this.views.quizSizeField.getText().toString().equals("")) {
			Toast.makeText(owner.activity, "Enter a number to start!", Toast.LENGTH_LONG).show();
		} else {
			try {
				int quizSize = Integer.parseInt(this.views.quizSizeField.getText().toString());
				// The maximum is parsed from the row's displayed text, so a non-numeric label
				// there also ends in the format Toast.
				int maxSize = Integer.parseInt(this.views.maxSizeView.getText().toString());
				// A size equal to the maximum is accepted, so 10 of 10 passes while 11 of 10 is
				// refused.
				if (quizSize > maxSize) {
					Toast.makeText(owner.activity, "Number must be less than max size!", Toast.LENGTH_LONG).show();
				} else if (quizSize <= 0) {
					Toast.makeText(owner.activity, "Number must be less greater than 0!", Toast.LENGTH_LONG).show();
				} else {
					InputMethodManager inputManager = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(views.quizSizeField.getWindowToken(), 0);
					Intent intent = new Intent(owner.activity, TakeQuizActivity.class);
					// The table name is sent in underscore form, so "My Quiz" goes out as My_Quiz.
					intent.putExtra("table_name", views.tableNameView.getText().toString().replace(" ", "_"));
					intent.putExtra("quiz_size", quizSize);
					intent.putExtra("max_size", maxSize);
					owner.activity.startActivity(intent);
					// Finishing removes Choose Quiz from the back stack, so Back from the quiz
					// does not return to it.
					owner.activity.finish();
				}				
			} catch (NumberFormatException e) {
				Toast.makeText(owner.activity, "Number format incorrect!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
