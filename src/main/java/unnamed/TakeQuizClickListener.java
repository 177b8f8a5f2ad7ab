package unnamed;

import android.view.View;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class TakeQuizClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public TakeQuizClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		/**
		 * Every click hands off to nextQuestion on the activity; the view is ignored.
		 */
		@Override
		public void onClick(View v) {
			TakeQuizActivity.nextQuestion(activity);
		}

	}
