/*
 * Caches a Choose Quiz row's views; the delete and start listeners read the quiz name, the size
 * limit and the size field from it.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

/**
 * A class that just stores all UI views used for a row in the ChooseQuiz page in
 * one object.
 */
public class QuizSetupViews {
	TextView tableNameView;
	TextView maxSizeView;
	EditText quizSizeField;
	TextView labelView;
	TextView messageView;

	/**
	 * Constructor does nothing!
	 */
	QuizSetupViews() {
		
	}
}
