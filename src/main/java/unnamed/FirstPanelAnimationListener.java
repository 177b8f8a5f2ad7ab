/*
 * Finishes the slide-in of column one started by FirstPanelClickListener. The column is shown as
 * the animation starts. At its end the other two columns are hidden and resultsShown is cleared,
 * so panel taps are accepted again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class FirstPanelAnimationListener implements AnimationListener {

	final FirstPanelClickListener owner;

	FirstPanelAnimationListener(FirstPanelClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.fragment.column2Scroll.setVisibility(View.INVISIBLE);
		owner.fragment.column3Scroll.setVisibility(View.INVISIBLE);
			// Set only when the whole result container slid out, which is then rebuilt to hold
			// column three alone.
			if (owner.childAnimating) {
				owner.fragment.resultContainer.removeAllViews();
				owner.fragment.resultContainer.addView(owner.fragment.column3Scroll);
				owner.childAnimating = false;
			}
		owner.fragment.resultsShown = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.fragment.column1Scroll.setVisibility(View.VISIBLE);
	}
}
