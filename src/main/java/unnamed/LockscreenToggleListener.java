/*
 * Turns the lockscreen feature on or off by enabling or disabling the activity's receiver
 * component, with DONT_KILL_APP so the app keeps running. Turning it on also resets
 * "lockscreen_lasttime" to 0 and fills in defaults for the interval and the quiz when none are
 * stored yet.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.RenleNia.wordhelper.quiz.LockscreenActivity;

public class LockscreenToggleListener implements OnClickListener {
	final LockscreenActivity activity;
	
	public LockscreenToggleListener(LockscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (LockscreenActivity.getLockToggle(activity).isChecked()) {
			activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(LockscreenActivity.getReceiverName(activity), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			LockscreenActivity.getPrefs(activity).edit().putLong("lockscreen_lasttime", 0).commit();
			// A missing or zero interval falls back to 60000 ms, one minute; a saved non-zero
			// interval is kept.
			if (LockscreenActivity.getPrefs(activity).getLong("lockscreen_timediff", 0) == 0) {
				LockscreenActivity.getPrefs(activity).edit().putLong("lockscreen_timediff", 60000L).commit();
			}
			// "history" becomes the lockscreen quiz only when no quiz name has been stored.
			if (LockscreenActivity.getPrefs(activity).getString("lockscreen_quizname", null) == null) {
				LockscreenActivity.getPrefs(activity).edit().putString("lockscreen_quizname", "history").commit();
			}
		} else {
			activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(LockscreenActivity.getReceiverName(activity), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}
	}
}
