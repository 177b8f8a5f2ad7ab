/*
 * Finishes column three's slide-in started by ThirdPanelClickListener. The column is shown as the
 * animation starts, and at its end columns one and two are hidden and resultsShown is cleared.
 * Unlike the other panels, resultContainer is not rebuilt here.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ThirdPanelAnimationListener implements AnimationListener {

	final ThirdPanelClickListener owner;

	ThirdPanelAnimationListener(ThirdPanelClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.fragment.column1Scroll.setVisibility(View.INVISIBLE);
		owner.fragment.column2Scroll.setVisibility(View.INVISIBLE);
		owner.fragment.resultsShown = false;
	} 

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.fragment.column3Scroll.setVisibility(View.VISIBLE);
	}

}
