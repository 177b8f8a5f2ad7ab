/*
 * Starts a search from the keyboard's Done action, an IME_NULL action (sent for the Enter key) or
 * any key-up event, but only when the input is not empty.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener implements OnEditorActionListener {
	
	final WordSearchFragment fragment;
	
	SearchEditorActionListener(WordSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent ev) {
		// If the return key was pressed, intercept it
		if(((id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) || (ev != null && KeyEvent.ACTION_UP == ev.getAction()))
				&& !fragment.searchInput.getText().toString().equals("")) {
			fragment.search();
			// Returning true consumes the action; false lets the editor's default handling run.
			return true;
		} else {
			return false;
		}
	}
}
