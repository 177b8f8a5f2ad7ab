/*
 * Handles the keyboard action of the quiz name field. On Done, an unspecified action or a key
 * release, it hides the soft keyboard if a name was typed.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.RenleNia.wordhelper.quiz.MakeQuizActivity;

/**
 * OnEditorActionListener for the edittext that you input quiz name in.
 */
public class MakeQuizEditorActionListener implements OnEditorActionListener {

	final MakeQuizActivity activity;
	
	/**
	 * Constructor only takes a reference to the MakeQuizActivity
	 * @param owner
	 */
	public MakeQuizEditorActionListener(MakeQuizActivity owner) {
		this.activity = owner;
	}
	
	/**
	 * This just hides the keyboard when Done is pressed and a name was entered
	 */
	@Override
	public boolean onEditorAction(TextView arg0, int actionID,
			KeyEvent event) {
		
        // IME_NULL and a non-null KeyEvent cover a hardware Enter; only the ACTION_UP half of a
        // key press passes, so the down event falls through to false.
        if (actionID == EditorInfo.IME_ACTION_DONE || actionID == EditorInfo.IME_NULL || (event != null && KeyEvent.ACTION_UP == event.getAction())) {
        	// With an empty field it returns false and the keyboard stays up; true tells the
        	// TextView the action was consumed.
        	if (MakeQuizActivity.getWordInput(activity).getText().toString().equals("")) {
        		return false;
        	} else {
        		InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    			inputManager.hideSoftInputFromWindow(MakeQuizActivity.getWordInput(this.activity).getWindowToken(), 0);
    			return true;
        	}
        }
        return false;
	}

}
