/*
 * Clears the action view of the quiz activity's coin button once an animation ends, by setting it
 * to null; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class ActionViewClearListener2 implements Animation.AnimationListener {
		
		final TakeQuizActivity activity;
		
		public ActionViewClearListener2(TakeQuizActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			TakeQuizActivity.getCoinButton(activity).setActionView(null);		
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}				

	}
