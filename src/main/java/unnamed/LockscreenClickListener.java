/*
 * A click opens LockscreenActivity through an explicit intent from the stored QuizActivity,
 * whatever view was clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.RenleNia.wordhelper.quiz.LockscreenActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;

public class LockscreenClickListener implements View.OnClickListener {
	
		final QuizActivity activity;
		
		public LockscreenClickListener(QuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, LockscreenActivity.class);
			activity.startActivity(intent);
		}

	}
