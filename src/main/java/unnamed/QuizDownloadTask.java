/*
 * Fills the table for one confirmed download on a background thread, adding each line of the
 * quiz's file as one word inside a single transaction. On an IOException it undoes what
 * DownloadConfirmListener set up: it removes the name from downloadedNames, ends the transaction
 * without marking success, drops the table and takes the name out of "quiz_names". It then posts a
 * DownloadFailedNotifier to the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;

import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runnable class for downloading quizzes from the provided website
 */
class QuizDownloadTask implements Runnable {
	private final DownloadableQuiz quiz;
	final DownloadConfirmListener owner;
	
	/**
	 * Constructor takes a DownloadConfirmListener and a DownloadableQuiz
	 * @param owner
	 * @param quiz
	 */
	QuizDownloadTask(DownloadConfirmListener owner, DownloadableQuiz quiz) {
		this.owner = owner;
		this.quiz = quiz;
	}

	/**
	 * Opens a connection to the internet and downloads the files
	 * from the server. It downloads them into a specific table in the
	 * database with the quiz name. It goes through a transaction so that
	 * a table will either be completely populated or not at all; a failed download also takes
	 * the quiz's name back out of the quiz list.
	 */
	@Override
	public void run() {
		try {
			URL url = new URL("http://www.quizfiles.example/quizzes/" + quiz.fileName + ".txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			DownloadQuizActivity.getDbHelper(owner.owner.owner.activity).beginTransaction();
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				} else {
					// Each line, trimmed, is one word; blank lines are not skipped.
					String word = line.trim();
					DownloadQuizActivity.getDbHelper(owner.owner.owner.activity).addWordToTable(word, quiz.name.replace(" ", "_"));
				}
			}
			// Marking success before endTransaction is what commits the inserts; in the
			// IOException path endTransaction runs without it, so rows added so far are rolled
			// back.
			DownloadQuizActivity.getDbHelper(owner.owner.owner.activity).markTransactionSuccessful();
			DownloadQuizActivity.getDbHelper(owner.owner.owner.activity).endTransaction();
			reader.close();
		} catch (MalformedURLException m) {
			m.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			owner.owner.owner.downloadedNames.remove(quiz.name.replace(" ", "_"));
			DownloadQuizActivity.getDbHelper(owner.owner.owner.activity).endTransaction();
			// The table is dropped only after the transaction has ended.
			DownloadQuizActivity.getDbHelper(owner.owner.owner.activity).dropTable(quiz.name.replace(" ", "_"));
			SharedPreferences prefs = owner.owner.owner.activity.getSharedPreferences("myQuizPref", 0);
			// This is the same comma-bounded removal as in DeleteQuizConfirmListener:
			// ",Basic_Words," is replaced by ",".
			prefs.edit().putString("quiz_names", prefs.getString("quiz_names", "").replace("," + quiz.name.replace(" ", "_") + ",", ",")).commit();
			// The Toast must be shown from the UI thread, so it is posted rather than shown here.
			owner.owner.owner.activity.runOnUiThread(new DownloadFailedNotifier(this));
		}
	}
}
