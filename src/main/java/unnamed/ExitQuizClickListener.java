/*
 * Handles the exit button by always finishing the activity, and sometimes shows an interstitial
 * first.
 */
package unnamed;

import android.view.View;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class ExitQuizClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		/**
		 * Set only on the ad branch, so once an ad has been shown, later clicks do nothing.
		 */
		boolean clicked;
		
		public ExitQuizClickListener(TakeQuizActivity activity) {
			this.activity = activity;
			clicked = false;
		}
		
		@Override
		public void onClick(View v) {
			if (!clicked) {
			        // Math.random is in [0, 1), so a fraction of 0.25 takes the ad branch on about
			        // one click in four.
			        if (Math.random() < TakeQuizActivity.getFraction(activity)) {
				        clicked = true;
				        InterstitialAds.getInstance().showInterstitial(activity);
				        activity.finish();
				} else {
					activity.finish();	
				}
			}
		}
	}
