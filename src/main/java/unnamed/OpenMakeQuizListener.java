/*
 * Opens the Make Quiz screen from the quiz menu without finishing the menu, so
 * MakeQuizCancelListener's finish leads back to the menu.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.RenleNia.wordhelper.quiz.MakeQuizActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;

public class OpenMakeQuizListener implements OnClickListener {
	final QuizActivity activity;
	
	public OpenMakeQuizListener(QuizActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.activity, MakeQuizActivity.class);
		this.activity.startActivity(intent);
	}
}
