package unnamed;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class ReadingQuizEntry extends QuizEntry {
	final TakeQuizActivity activity3;

	private ReadingQuizEntry(TakeQuizActivity activity3) {
		super(activity3);
		this.activity3 = activity3;
	}	

	/**
	 * Only the activity is kept; the second argument is never read.
	 */
	public ReadingQuizEntry(TakeQuizActivity activity3, ReadingQuizEntry unused) {
		this(activity3);
	}
}
