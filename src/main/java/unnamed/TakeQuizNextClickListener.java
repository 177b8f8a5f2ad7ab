package unnamed;

import android.view.View;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class TakeQuizNextClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public TakeQuizNextClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		/**
		 * Ends the session through sessionFinished, passing false as its flag.
		 */
		@Override
		public void onClick(View v) {
			 TakeQuizActivity.sessionFinished(activity, false);
		}

	}
