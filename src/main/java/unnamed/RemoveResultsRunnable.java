package unnamed;

import android.widget.LinearLayout;

// Remove the loading row from the third column on UI thread
class RemoveResultsRunnable implements Runnable {

	final WordSearchFragment fragment;

	RemoveResultsRunnable(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The column's inner layout or the loading row may already be gone; then nothing is
		// removed.
		if (fragment.column3Scroll.getChildAt(0) != null && fragment.selectedRow != null) {
			((LinearLayout)fragment.column3Scroll.getChildAt(0)).removeView(fragment.selectedRow);
		}
	}
}
