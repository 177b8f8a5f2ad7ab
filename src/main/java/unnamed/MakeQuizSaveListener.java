/*
 * Checks the typed quiz name and, if it passes, builds the quiz. A new table named after the quiz
 * is filled with every selected word, the name is appended to the "quiz_names" preference, and the
 * screen closes. The checks run in order and stop at the first failure with a Toast. Names are
 * normalised by trimming, turning spaces into underscores and dropping apostrophes, and that same
 * form is used for the existence check, the table and the preference.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.RenleNia.wordhelper.quiz.MakeQuizActivity;

import java.util.Set;

/**
 * OnClickListener for the save button in the Make Quiz page
 */
public class MakeQuizSaveListener implements OnClickListener {
	final MakeQuizActivity activity;
	
	/**
	 * Constructor only takes a reference to the MakeQuizActivity
	 * @param owner
	 */
	public MakeQuizSaveListener(MakeQuizActivity owner) {
		this.activity = owner;
	}
	
	/**
	 * First checks the quiz name for correctness. If it passes, it creates a new 
	 * table in the database with the quiz name, and adds all selected words to 
	 * the table. Sharedpreferences also gets updated.
	 */
	@Override
	public void onClick(View arg0) {
		// check for stuff first
		if (MakeQuizActivity.getWordInput(this.activity).getText().toString().replace("'", "").trim().equals("")) {
			// Reached when the name is blank once apostrophes are removed, so "' '" counts as
			// empty; this check comes first because the next one takes the first character of the
			// trimmed name.
			Toast.makeText(this.activity, "Input a name for your quiz!", Toast.LENGTH_SHORT).show();
		} else if (MakeQuizActivity.checkStartsWithDigit(this.activity, MakeQuizActivity.getWordInput(this.activity).getText().toString().trim().substring(0, 1))) {
			Toast.makeText(this.activity, "First letter cannot be a number!", Toast.LENGTH_SHORT).show();
		} else if (MakeQuizActivity.getWordInput(this.activity).getText().toString().contains("-") || MakeQuizActivity.getWordInput(this.activity).getText().toString().contains(".")) {
			Toast.makeText(this.activity, "Invalid name, cannot contain - or .", Toast.LENGTH_SHORT).show();
		} else if (MakeQuizActivity.getSelectedWords(this.activity).size() == 0) {
			// Reached when the selected-words map is empty; MakeQuizWordClickListener adds and
			// removes its keys.
			Toast.makeText(this.activity, "Click some words!", Toast.LENGTH_SHORT).show();
		} else if (MakeQuizActivity.getDbHelper(this.activity).tableExists(MakeQuizActivity.getWordInput(this.activity).getText().toString().trim().replace(" ", "_").replace("'", ""))) {
			// The existence check uses the same normalised name as the table created below, so "My
			// Quiz" and "My_Quiz" collide.
			Toast.makeText(this.activity, "This name is taken by something -- try another name!", Toast.LENGTH_LONG).show();
		} else {
			// we're good, create the table and populate it
			String quizName = MakeQuizActivity.getWordInput(this.activity).getText().toString().trim().replace(" ", "_").replace("'", "");
			// Underscores are removed before checkAlphanumeric runs, so the ones that replaced
			// spaces are not tested; "My Quiz" is checked as MyQuiz.
			boolean works = MakeQuizActivity.checkAlphanumeric(this.activity, quizName.replace("_", ""));
			if (works) {
				MakeQuizActivity.getDbHelper(this.activity).createTable(quizName);
				// Only the map's keys, the word texts, are stored in the table.
				Set<String> keys = MakeQuizActivity.getSelectedWords(this.activity).keySet();
				for (String s : keys) {
					MakeQuizActivity.getDbHelper(this.activity).addWordToTable(s, quizName);
				}
				SharedPreferences prefs = this.activity.getSharedPreferences("myQuizPref", 0);
				// The default "history,favorites," matches the one in DownloadConfirmListener, so
				// the presets head the list the first time a name is saved.
				String quiz_names = prefs.getString("quiz_names", "history,favorites,");
				quiz_names = quiz_names + quizName + ",";
				prefs.edit().putString("quiz_names", quiz_names).commit();
				Toast.makeText(this.activity, "Quiz \"" + quizName.replace("_", " ") + "\" was created!", Toast.LENGTH_LONG).show();
				this.activity.finish();
			} else {
				Toast.makeText(this.activity, "This name seems to have illegal characters -- try another name!", Toast.LENGTH_LONG).show();
			}
		}
		
		
	}
}
