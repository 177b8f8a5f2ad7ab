/*
 * Cancels the dialog on any button press; the button index in which is never checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public CancelDialogListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
}
