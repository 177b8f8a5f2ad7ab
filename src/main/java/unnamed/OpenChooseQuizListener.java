/*
 * Opens the Choose Quiz screen from the quiz menu; the menu is not finished and stays on the back
 * stack, so Back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.RenleNia.wordhelper.quiz.ChooseQuizActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;

public class OpenChooseQuizListener implements OnClickListener {
	final QuizActivity activity;
	
	public OpenChooseQuizListener(QuizActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.activity, ChooseQuizActivity.class);
		this.activity.startActivity(intent);
	}
}
