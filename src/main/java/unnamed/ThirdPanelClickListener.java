/*
 * Slides column three in from the left while column one, or else column two, slides out to the
 * right. resultsShown is set here and cleared by ThirdPanelAnimationListener, so taps during a
 * transition are ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.RenleNia.wordhelper.R;

class ThirdPanelClickListener implements OnClickListener {

	final WordSearchFragment fragment;
	
	ThirdPanelClickListener(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.column3Scroll.getVisibility() == View.VISIBLE || fragment.resultsShown) {
			return;
		} else {
			// Kept hidden until the slide-in starts; ThirdPanelAnimationListener shows it in
			// onAnimationStart.
			fragment.column3Scroll.setVisibility(View.INVISIBLE);
			Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideinleft);
			anim.setAnimationListener(new ThirdPanelAnimationListener(this));
			fragment.resultsShown = true;
			if (fragment.column1Scroll.getVisibility() == View.VISIBLE) {
				fragment.column1Scroll.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
			} else if (fragment.column2Scroll.getVisibility() == View.VISIBLE) {
				fragment.column2Scroll.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slideoutright));
			}
			fragment.column3Scroll.startAnimation(anim);
		}
	}
}
