/*
 * Animation listener that, once an animation ends, removes the custom action view from the
 * activity's coin menu item so the item draws normally again; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class ActionViewClearListener implements Animation.AnimationListener {

	private final WordHelperMainActivity activity;
	
	public ActionViewClearListener(WordHelperMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		WordHelperMainActivity.getCoinMenuItem(activity).setActionView(null);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
