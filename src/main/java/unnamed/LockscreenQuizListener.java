/*
 * When an item is picked in the quiz spinner, saves which quiz the lockscreen takes its question
 * from, then logs the stored value.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.RenleNia.wordhelper.quiz.LockscreenActivity;

public class LockscreenQuizListener implements OnItemSelectedListener {
	final LockscreenActivity activity;
	
	public LockscreenQuizListener(LockscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The spinner position indexes the activity's quiz name array, and the name is stored in
		// table form, so "My Quiz" is saved as My_Quiz.
		LockscreenActivity.getPrefs(activity).edit().putString("lockscreen_quizname", LockscreenActivity.getQuizNames(activity)[arg2].replace(" ", "_")).commit();
		Log.e("lockscreen", LockscreenActivity.getPrefs(activity).getString("lockscreen_quizname", "what"));
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
