package unnamed;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class ListeningQuizEntry extends QuizEntry {
	final TakeQuizActivity activity2;
	private ListeningQuizEntry(TakeQuizActivity activity2) {
		super(activity2);
		this.activity2 = activity2;
	}	

	/**
	 * Public entry point; the second argument is never read and may be null.
	 */
	public ListeningQuizEntry(TakeQuizActivity activity2, ListeningQuizEntry unused) {
		this(activity2);
	}
}
