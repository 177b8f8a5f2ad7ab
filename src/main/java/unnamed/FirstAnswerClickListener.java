/*
 * Handles a tap on answer choice 0. It locks the answers, reveals the choice, plays a correct or
 * wrong sound, and on a match raises the correct count by one. It then shows either the
 * per-question result or the final results.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class FirstAnswerClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public FirstAnswerClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {	
			TakeQuizActivity.lockAnswers(activity);
			TakeQuizActivity.revealChoice(activity, 0);
			if (TakeQuizActivity.getCorrectAnswerIndex(activity) == 0) {
				// sound played for a right answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.correct_ding);
				mp.setVolume(0.66f,0.66f);
				mp.start();
				// The sound keeps playing while the screen moves on; the listener releases the
				// player only when playback completes.
				mp.setOnCompletionListener(new FirstAnswerCorrectSoundListener(this));
				// The count is read and written back through the activity's static accessors, so
				// one right tap turns 3 into 4.
				TakeQuizActivity.setCorrectAnswers(activity, TakeQuizActivity.getCorrectAnswers(activity) + 1);
			} else {
				// sound played for a wrong answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.incorrect_ding);
				mp.setVolume(0.6f,0.6f);
				mp.start();
				mp.setOnCompletionListener(new FirstAnswerWrongSoundListener(this));
			}
			
			// Except on the last question, showAnswerResult gets the current question and whether
			// index 0 was correct.
			if (TakeQuizActivity.getQuestionNumber(activity) != TakeQuizActivity.getQuizSize(activity)) {
				// With a quiz size of 10, questions 1 to 9 come here, and only question 10 takes
				// the showResults branch.
				activity.showAnswerResult(TakeQuizActivity.getScrollView(activity), TakeQuizActivity.getCorrectAnswerIndex(activity) == 0);
			} else {
				activity.showResults(TakeQuizActivity.getScrollView(activity));
			}
		}
	}
