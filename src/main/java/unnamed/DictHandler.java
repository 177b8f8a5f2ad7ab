package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly, so pending messages do not keep it alive.
 */
class DictHandler extends Handler {
	private Bundle data;
	WeakReference fragmentRef;

	DictHandler(WordSearchFragment fragment) {
		this.fragmentRef = new WeakReference(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		WordSearchFragment fragment = (WordSearchFragment)fragmentRef.get();
		// Messages arriving after the fragment is collected or detached are dropped.
		if (fragment != null && fragment.getActivity() != null) {
			// Codes 0 and 1 are tested first, so modeSpeak or modeShare equal to either would
			// never reach its own branch.
			if (msg.what == 0) {
				// Should hide the keyboard
				if (fragment.keyboardShown) fragment.hideKeyboard();
			} else if (msg.what == 1) {
				// Search for the word sent with the message
				data = msg.getData();
				fragment.searchInput.setText(data.getString("word"));
				fragment.search();
			} else if (msg.what == WordSearchFragment.modeSpeak) {
				// The word is to be spoken
				data = msg.getData();
				fragment.listener.onSpeakWord(data.getString("word"));
			} else if (msg.what == WordSearchFragment.modeShare) {
				// The text is to be shared
				data = msg.getData();
				fragment.listener.onShareText(data.getString("word"));
			} else if (msg.what == 4) {
				// Rebuild for speech
				fragment.buildSpeechLayout();
			} 
		}
	}

};
