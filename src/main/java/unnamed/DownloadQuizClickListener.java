/*
 * A click starts DownloadQuizActivity with an explicit intent from the stored QuizActivity. The
 * clicked view is not inspected, so any view using this listener opens the same screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;

public class DownloadQuizClickListener implements View.OnClickListener {
	
		final QuizActivity activity;
		
		public DownloadQuizClickListener(QuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, DownloadQuizActivity.class);
			activity.startActivity(intent);
		}

	}
