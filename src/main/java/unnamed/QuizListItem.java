/*
 * Value object for one row of the Choose Quiz list, holding the quiz name as shown and a numeric
 * id, with the owning activity kept alongside.
 */
package unnamed;

import com.RenleNia.wordhelper.quiz.ChooseQuizActivity;

/**
 * Just a class to store all the data in every item of the Quiz list.
 */
public class QuizListItem  {
	final ChooseQuizActivity activity;
	public String name;
	public long id;
	
	/**
	 * Constructor takes a ChooseQuizActivity, name of the quiz, and id of the quiz
	 * @param activity
	 * @param name name of the quiz item
	 * @param id id of the quiz item
	 */
	public QuizListItem(ChooseQuizActivity activity, String name, long id) {
		this.activity = activity;
		this.name = name;
		this.id = id;
	}
}
