/*
 * Handles a tap on answer choice 1. It reveals the choice, locks the answers, raises the correct
 * count on a match, plays the right or wrong sound, then shows the next result view or the final
 * results.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class SecondAnswerClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public SecondAnswerClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			TakeQuizActivity.revealChoice(activity, 1);
			TakeQuizActivity.lockAnswers(activity);
			if (TakeQuizActivity.getCorrectAnswerIndex(activity) == 1) {
				// The count only grows here, by exactly one per right tap, through the activity's
				// get and set helpers.
				TakeQuizActivity.setCorrectAnswers(activity, TakeQuizActivity.getCorrectAnswers(activity) + 1);
				// sound played for a right answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.correct_ding);
				// The right sound plays slightly louder, at 0.66 against 0.6 for the wrong one, on
				// MediaPlayer's 0.0 to 1.0 scale.
				mp.setVolume(0.66f,0.66f);
				mp.start();
				// The player is released by this listener when the sound ends, not when the click
				// handler returns.
				mp.setOnCompletionListener(new SecondAnswerCorrectSoundListener(this));
			} else {
				// sound played for a wrong answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.incorrect_ding);
				mp.setVolume(0.6f,0.6f);
				mp.start();
				mp.setOnCompletionListener(new SecondAnswerWrongSoundListener(this));
			}

			// The last question goes to showResults; the others go to showAnswerResult with
			// whether index 1 was right.
			if (TakeQuizActivity.getQuestionNumber(activity) != TakeQuizActivity.getQuizSize(activity)) {
				// Given a quiz size of 8, question numbers 1 to 7 reach this call, while 8 shows
				// the results.
				activity.showAnswerResult(TakeQuizActivity.getScrollView(activity), TakeQuizActivity.getCorrectAnswerIndex(activity) == 1);
			} else {
				activity.showResults(TakeQuizActivity.getScrollView(activity));
			}
		}
	}
