/*
 * Animation listener that chains a second animation: when the animation it is attached to ends,
 * the activity's coin icon starts the activity's pulse animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class ButtonFadeListener implements Animation.AnimationListener {

	private final WordHelperMainActivity activity;
	
	public ButtonFadeListener(WordHelperMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Starting from onAnimationEnd makes the pulse follow the first animation rather than
		// overlap it.
		WordHelperMainActivity.getCoinIcon(activity).startAnimation(WordHelperMainActivity.getPulseAnimation(activity));
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
