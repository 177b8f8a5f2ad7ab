/*
 * Touch listener that hides the fragment's soft keyboard on finger-down while the fragment's
 * keyboardShown flag is set, and consumes every touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener{
	final WordSearchFragment fragment;
	
	HideKeyboardTouchListener(final WordSearchFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.keyboardShown)
			fragment.hideKeyboard();
		
		return true;
	}
}
