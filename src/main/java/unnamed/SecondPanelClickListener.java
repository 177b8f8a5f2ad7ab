/*
 * Slides column two in from the left while the visible panel slides out to the right. resultsShown
 * is set here and cleared by SecondPanelAnimationListener, so taps during a transition are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.RenleNia.wordhelper.R;

class SecondPanelClickListener implements OnClickListener {
	/**
	 * Read and reset by SecondPanelAnimationListener to rebuild resultContainer after it was
	 * animated.
	 */
	boolean childAnimating;
	final WordSearchFragment fragment;

	SecondPanelClickListener(WordSearchFragment fragment) {
		this.fragment = fragment;
		childAnimating = false;
	}

	@Override
	public void onClick(View view) {
		if (fragment.column2Scroll.getVisibility() == View.VISIBLE || fragment.resultsShown) {
			return;
		}
		fragment.column2Scroll.setVisibility(View.INVISIBLE);
		Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideinleft);
		anim.setAnimationListener(new SecondPanelAnimationListener(this));
		fragment.resultsShown = true;
		fragment.column2Scroll.startAnimation(anim);

		// Only one panel slides out, checked in order: column one, column three, then the
		// container when it holds more than one child.
		if (fragment.column1Scroll.getVisibility() == View.VISIBLE) {
			fragment.column1Scroll.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
		} else if (fragment.column3Scroll.getVisibility() == View.VISIBLE) {
			fragment.column3Scroll.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
		} else if (fragment.resultContainer.getChildCount() > 1) {
			// The flipper is visible and may need to be transitioned
			fragment.resultContainer.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
			childAnimating = true;
		}
	}

}
