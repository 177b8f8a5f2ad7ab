/*
 * Closes the Make Quiz screen without saving anything; finish pops this activity, returning to
 * whichever activity started it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.RenleNia.wordhelper.quiz.MakeQuizActivity;

/**
 * OnClickListener for the cancel button in the Make Quiz page
 */
public class MakeQuizCancelListener implements OnClickListener {

	final MakeQuizActivity activity;
	
	public MakeQuizCancelListener(MakeQuizActivity owner) {
		this.activity = owner;
	}
	
	/**
	 * Makes this activity end, back to previous activity
	 */
	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}

}
