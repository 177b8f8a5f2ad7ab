/*
 * Splits a touch-up on the search field by x position. Near the left drawable it launches speech
 * recognition, and near the right drawable it searches. Elsewhere it records that the keyboard is
 * shown.
 */
package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Toast;

class SpeechTouchListener implements OnTouchListener {

	final WordSearchFragment fragment;

	SpeechTouchListener(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()) {
			// If drawableLeftWidth is 48 px and dpToPx(10) gives 30, touches left of x = 78 start
			// recognition.
			if (event.getX() < (fragment.drawableLeftWidth + fragment.dpToPx(10))) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH); 
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM); 

				intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak your word now!"); 
				try {
					// The recognizer's result returns to the fragment under speechRequestCode; a
					// launch failure, such as no recognizer installed, only shows a toast.
					fragment.startActivityForResult(intent, fragment.speechRequestCode);
				} catch (Exception ex) {
					Toast.makeText(fragment.getActivity(), "Sorry, there was an error, does your phone support Speech Recognition?\nDo you have an internet connection?",
							Toast.LENGTH_SHORT).show();
				}
				return true;
			} else if (event.getX() > (fragment.screenWidth - (fragment.drawableRightWidth+fragment.dpToPx(15)))) {
				if (fragment.searchInput.getText().toString().equals("")) {
					return false;
				} else {
					fragment.search();
					return true;
				}
			} else {
				// Returning false below lets the field handle this touch as usual.
				fragment.keyboardShown = true;
			}
		}
		return false;
	}
}
