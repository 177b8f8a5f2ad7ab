/*
 * Stores the lockscreen interval chosen in a spinner: the selected position indexes the activity's
 * delay array, and that value is written as "lockscreen_timediff".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.RenleNia.wordhelper.quiz.LockscreenActivity;

public class LockscreenFrequencyListener implements OnItemSelectedListener {
	final LockscreenActivity activity;
	
	public LockscreenFrequencyListener(LockscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The spinner's entries must line up one-to-one with the delay array, since position arg2
		// is used directly as its index.
		LockscreenActivity.getPrefs(activity).edit().putLong("lockscreen_timediff", LockscreenActivity.getDelayValues(activity)[arg2]).commit();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
