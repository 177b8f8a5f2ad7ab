/*
 * A QuizEntry built from a quiz activity. It keeps its own copy of that activity, and the public
 * constructor ignores its second argument.
 */
package unnamed;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

/**
 * Same-package code reaches the private constructor only through the two-argument form, where the
 * second argument can be null.
 */
public class ListeningQuizEntry extends QuizEntry {
	final TakeQuizActivity quizActivity;
	private ListeningQuizEntry(TakeQuizActivity quizActivity) {
		super(quizActivity);
		this.quizActivity = quizActivity;
	}	

	public ListeningQuizEntry(TakeQuizActivity quizActivity, ListeningQuizEntry unused) {
		this(quizActivity);
	}
}
