/*
 * Two public strings plus the quiz activity given at construction.
 */
package unnamed;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

/**
 * Class representing pair word->translation. 
 */
public class QuizEntry {
	public String word;
	public String translation;
	final TakeQuizActivity activity;
	
	/**
	 * Package-private, so only classes in this package, such as the entry subclasses, can build
	 * one.
	 */
	QuizEntry(TakeQuizActivity activity) {
		this.activity = activity;
	}
}
