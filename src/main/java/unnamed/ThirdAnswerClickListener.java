/*
 * Handles a tap on answer choice 2. It reveals the choice, locks the answers, counts a match,
 * plays a correct or wrong sound, then shows the per-question result or, on the final question,
 * the results.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class ThirdAnswerClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public ThirdAnswerClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			TakeQuizActivity.revealChoice(activity, 2);
			TakeQuizActivity.lockAnswers(activity);
			if (TakeQuizActivity.getCorrectAnswerIndex(activity) == 2) {
				// The score is bumped before any sound plays, so a failure after this point does
				// not undo it.
				TakeQuizActivity.setCorrectAnswers(activity, TakeQuizActivity.getCorrectAnswers(activity) + 1);
				// sound played for a right answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.correct_ding);
				mp.setVolume(0.66f,0.66f);
				mp.start();
				// Releasing is left to the completion listener, so the player lives until the
				// sound has fully played.
				mp.setOnCompletionListener(new ThirdAnswerCorrectSoundListener(this));
			} else {
				// sound played for a wrong answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.incorrect_ding);
				mp.setVolume(0.6f,0.6f);
				mp.start();
				mp.setOnCompletionListener(new ThirdAnswerWrongSoundListener(this));
			}
			
			// Before the final question, showAnswerResult gets whether index 2 matched; the final one
			// calls showResults.
			if (TakeQuizActivity.getQuestionNumber(activity) != TakeQuizActivity.getQuizSize(activity)) {
				// With a quiz size of 12, question 12 skips this call and goes to showResults;
				// earlier ones pass whether index 2 matched.
				activity.showAnswerResult(TakeQuizActivity.getScrollView(activity), TakeQuizActivity.getCorrectAnswerIndex(activity) == 2);
			} else {
				activity.showResults(TakeQuizActivity.getScrollView(activity));
			}
		}
	}
