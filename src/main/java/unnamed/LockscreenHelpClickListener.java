/*
 * Opens a one-button dialog explaining the lockscreen feature; its Ok button gets a
 * LockscreenHelpDismissListener that only closes it. A new dialog is built on every tap, so
 * nothing is kept between taps.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.RenleNia.wordhelper.quiz.LockscreenActivity;

public class LockscreenHelpClickListener implements OnClickListener {
	final LockscreenActivity activity;
	
	public LockscreenHelpClickListener(LockscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// The activity is the dialog's context, so the dialog appears over that screen.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
		alertDialog.setTitle("Lockscreen Explanation");
		alertDialog.setMessage("Lockscreen is a feature that allows you to answer a question from your Quiz section upon waking up / unlocking your phone. It's essentially a reminder for you to study! This feature can be set at different time intervals (also called frequencies). It can range from a minute to a day -- however much you feel is comfortable.");
		alertDialog.setPositiveButton("Ok", new LockscreenHelpDismissListener(this));
		AlertDialog helpAlert = alertDialog.create();
		helpAlert.show();
	}
}
