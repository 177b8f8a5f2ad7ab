/*
 * A QuizEntry that keeps its own copy of the quiz activity, built only through a public
 * constructor that ignores its second argument.
 */
package unnamed;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

/**
 * The private constructor passes the activity to QuizEntry and also stores it in this subclass
 * field.
 */
public class ReadingQuizEntry extends QuizEntry {
	final TakeQuizActivity quizActivity;

	private ReadingQuizEntry(TakeQuizActivity quizActivity) {
		super(quizActivity);
		this.quizActivity = quizActivity;
	}	

	public ReadingQuizEntry(TakeQuizActivity quizActivity, ReadingQuizEntry unused) {
		this(quizActivity);
	}
}
