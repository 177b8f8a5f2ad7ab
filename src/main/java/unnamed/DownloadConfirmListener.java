/*
 * Starts a confirmed quiz download. It creates the empty table, then records the name as
 * downloaded both in the adapter's set and in the "quiz_names" preference. Filling the table is
 * handed to a QuizDownloadTask on a new thread. The row is marked downloaded at once, before any
 * data arrives; if the download fails, QuizDownloadTask takes back the set entry, the table and
 * the preference entry.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;

/**
 * OnClickListener implementation for the confirm button in the download dialog builder
 * when you're downloading a quiz.
 */
class DownloadConfirmListener implements OnClickListener {
	private final DownloadableQuiz quiz;
	private final DownloadRowViews row;
	final DownloadItemClickListener owner;
	
	/**
	 * Constructor takes a DownloadItemClickListener, a DownloadableQuiz and
	 * a DownloadRowViews
	 * @param owner
	 * @param quiz
	 * @param views
	 */
	DownloadConfirmListener(DownloadItemClickListener owner, DownloadableQuiz quiz, DownloadRowViews views) {
		this.owner = owner;
		this.quiz = quiz;
		this.row = views;
	}
	
	/**
	 * Creates a table in the database for the quiz, and adds it to the hashset that keeps
	 * track of downloaded quizzes. Shared preferences is updated, then a QuizDownloadTask
	 * is started on a new thread and the notification Toast is displayed. The icon for the quiz is updated.
	 * @param dialog dialog box
	 * @param whichButton which button was pressed
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// The underscore form is the key used everywhere, for the table name, the downloadedNames
		// entry and the preference entry; for example, "Basic Words" becomes Basic_Words.
		String tableName = quiz.name.replace(" ", "_");
		DownloadQuizActivity.getDbHelper(owner.owner.activity).createTable(tableName);
		owner.owner.downloadedNames.add(quiz.name.replace(" ", "_"));
		SharedPreferences prefs = owner.owner.activity.getSharedPreferences("myQuizPref", 0);
		// When the preference is absent the list starts as "history,favorites,", and each appended
		// name keeps a trailing comma, giving "history,favorites,Basic_Words,".
		String quizNames = prefs.getString("quiz_names", "history,favorites,");
		quizNames = quizNames + quiz.name.replace(" ", "_") + ",";
		prefs.edit().putString("quiz_names", quizNames).commit();
		// The table must exist before this thread starts, since QuizDownloadTask inserts into it;
		// the Toast below appears while the download is still running.
		new Thread(new QuizDownloadTask(this, quiz)).start();
		Toast.makeText(owner.owner.activity, "Quiz \"" + quiz.name + "\" was created!", Toast.LENGTH_LONG).show();
		row.checkIcon.setVisibility(View.VISIBLE);
		((RelativeLayout) row.checkIcon.getParent()).setBackgroundResource(R.drawable.switch_dark_background);
	}
}
