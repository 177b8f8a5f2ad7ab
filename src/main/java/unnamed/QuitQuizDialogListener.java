/*
 * On any dialog button it passes the stored activity to TakeQuizActivity.callSuperBackPressed, and
 * the which index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class QuitQuizDialogListener implements DialogInterface.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public QuitQuizDialogListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			TakeQuizActivity.callSuperBackPressed(activity);
		}
}
