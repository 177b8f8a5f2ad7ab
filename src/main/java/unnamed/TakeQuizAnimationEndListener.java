/*
 * Chains animations: when any animation this listener watches ends, it starts the activity's pulse
 * animation on the coin icon. The start and repeat callbacks do nothing, so the chaining happens
 * only at the end event.
 */
package unnamed;

import android.view.animation.Animation;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class TakeQuizAnimationEndListener implements Animation.AnimationListener {
		
		final TakeQuizActivity activity;
		
		public TakeQuizAnimationEndListener(TakeQuizActivity activity) {
			this.activity = activity;
		}

		@Override
        public void onAnimationEnd(Animation animation) {
                TakeQuizActivity.getCoinIcon(activity).startAnimation(TakeQuizActivity.getPulseAnimation(activity));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

	}
