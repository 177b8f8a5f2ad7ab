/*
 * Restarts the autocomplete lookup on each text change: the previous WordSearchTask is cancelled,
 * and a new one runs on its own thread. A count above zero means characters were inserted; typing
 * one letter gives 1, and a backspace gives 0.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

// Used for the autocompletion of words
class SearchTextWatcher implements TextWatcher {

	final WordSearchFragment fragment;

	SearchTextWatcher(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (fragment.autoCompleteEnabled && text.toString().length() >= 1 && !fragment.speechPending) {
			boolean done = false;
			if (fragment.lookupHandle != null) {
				fragment.lookupHandle.cancel();
				// The old task's done flag lets the new task keep its suggestions.
				done = fragment.lookupHandle.done;
			}
			fragment.lookupHandle = new WordSearchTask(fragment,text, count > 0 ? true : false, done);
			fragment.worker = new Thread(fragment.lookupHandle);
			fragment.worker.start();
		}
	}
}
