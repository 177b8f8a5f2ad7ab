/*
 * Carries out a confirmed quiz deletion in a fixed order: drop the quiz's table, strip its name
 * from the comma-separated "quiz_names" preference, show a Toast, then remove the row and refresh
 * the Choose Quiz list.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.RenleNia.wordhelper.quiz.ChooseQuizActivity;

/**
 * OnClickListener implementation for the confirm dialog box in the Choose Quiz menu.
 */
class DeleteQuizConfirmListener implements OnClickListener {
	private final QuizSetupViews views;
	private final int position;
	final DeleteQuizClickListener owner;
	
	/**
	 * Constructor takes DeleteQuizClickListener, QuizSetupViews with proper setup,
	 * and an associated position.
	 * @param owner
	 * @param views
	 * @param position
	 */
	DeleteQuizConfirmListener(DeleteQuizClickListener owner, QuizSetupViews views, int position) {
		this.owner = owner;
		this.views = views;
		this.position = position;
	}
	
	/**
	 * Drops the table (the quiz) from the database, removes the item from the list,
	 * and removes the name of the quiz from shared preferences.
	 * @param dialog dialog box
	 * @param whichButton which button was pressed
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Table names store spaces as underscores, so a shown name "My Quiz" maps back to the
		// table My_Quiz.
		String tableName = views.tableNameView.getText().toString().replace(" ", "_");
		owner.owner.database.dropTable(tableName);
		SharedPreferences prefs = owner.owner.activity.getSharedPreferences("myQuizPref", 0);
		String nameString = prefs.getString("quiz_names", "");
		// Names are stored as comma-separated entries, and matching with a comma on both sides
		// removes only a whole entry: ",My_Quiz,Other," becomes ",Other," while My_Quiz2 is left
		// alone.
		nameString = nameString.replace("," + tableName + ",", ",");
		prefs.edit().putString("quiz_names", nameString).commit();
		Toast.makeText(owner.owner.activity, "Quiz \"" + tableName.replace("_", " ") + "\" was deleted!", Toast.LENGTH_LONG).show();
		// The row is removed by the position captured at bind time, after the table is gone;
		// notifyDataSetChanged then redraws the list from the shortened items.
		owner.owner.items.remove(position);
		ChooseQuizActivity.getAdapter(owner.owner.activity).notifyDataSetChanged();
	}
}
