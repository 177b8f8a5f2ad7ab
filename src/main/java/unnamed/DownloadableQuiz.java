/*
 * Value object for one entry of the download mapping. The displayed name, with spaces made
 * underscores, becomes the table name, and QuizDownloadTask puts the file name into the download
 * URL.
 */
package unnamed;

import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;

/**
 * Just a class to store all the data of one quiz available to download.
 */
public class DownloadableQuiz {
	final DownloadQuizActivity activity;
	public String name;
	public String fileName;
	
	/**
	 * Constructor takes in a DownloadQuizActivity, the name of the quiz, and
	 * the name of the associated file that can be downloaded.
	 * @param activity
	 * @param name
	 * @param file
	 */
	public DownloadableQuiz(DownloadQuizActivity activity, String name, String file) {
		this.activity = activity;
		this.name = name;
		this.fileName = file;
	}
}
