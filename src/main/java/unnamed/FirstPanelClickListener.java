/*
 * Slides column one in from the left while the visible panel slides out to the right. resultsShown
 * works as a lock: it is set here and cleared by FirstPanelAnimationListener at the end, so taps
 * during a transition are ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.RenleNia.wordhelper.R;

class FirstPanelClickListener implements OnClickListener {
	/**
	 * Tells FirstPanelAnimationListener that resultContainer itself was animated and must be
	 * rebuilt when the slide-in ends.
	 */
	boolean childAnimating;
	final WordSearchFragment fragment;

	FirstPanelClickListener(WordSearchFragment fragment) {
		this.fragment = fragment;
		childAnimating = false;
	}

	@Override
	public void onClick(View view) {
		if (fragment.column1Scroll.getVisibility() == View.VISIBLE || fragment.resultsShown) {
			return;
		} else {
			fragment.column1Scroll.setVisibility(View.INVISIBLE);
			Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideinleft);
			anim.setAnimationListener(new FirstPanelAnimationListener(this));
			fragment.resultsShown = true;
			// Only one panel slides out, checked in order: column two, column three, then the
			// container when it holds more than one child.
			if (fragment.column2Scroll.getVisibility() == View.VISIBLE) {
				fragment.column2Scroll.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
			} else if (fragment.column3Scroll.getVisibility() == View.VISIBLE) {
				fragment.column3Scroll.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
			} else if (fragment.resultContainer.getChildCount() > 1) {
				// The flipper is visible and may need to be transitioned
				fragment.resultContainer.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
				childAnimating = true;
			}
			fragment.column1Scroll.startAnimation(anim);

			return;
		}
	}
}
