/*
 * Hides the soft keyboard when a touch begins while the keyboard is flagged as shown.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

// Dismiss keyboard on touch
class TouchDismissListener implements OnTouchListener {

	final WordSearchFragment fragment;

	TouchDismissListener(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.keyboardShown) {
			fragment.hideKeyboard();
		}
		// Returning false leaves the touch to the view, so it is still handled there.
		return false;
	}

}
