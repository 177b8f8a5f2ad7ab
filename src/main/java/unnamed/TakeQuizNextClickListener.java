package unnamed;

import android.view.View;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class TakeQuizNextClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public TakeQuizNextClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		/**
		 * Shows the next definition through cycleDefinition, passing false as its flag.
		 */
		@Override
		public void onClick(View v) {
			 TakeQuizActivity.cycleDefinition(activity, false);
		}

	}
