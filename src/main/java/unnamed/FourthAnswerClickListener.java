/*
 * Handles a tap on answer choice 3. It reveals the choice, locks the answers, counts a match and
 * plays a matching sound, then moves to the next result view or the final results.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class FourthAnswerClickListener implements View.OnClickListener {
		
		final TakeQuizActivity activity;
		
		public FourthAnswerClickListener(TakeQuizActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			TakeQuizActivity.revealChoice(activity, 3);
			TakeQuizActivity.lockAnswers(activity);
			if (TakeQuizActivity.getCorrectAnswerIndex(activity) == 3) {
				// The score goes up before the sound starts; a wrong tap leaves it unchanged.
				TakeQuizActivity.setCorrectAnswers(activity, TakeQuizActivity.getCorrectAnswers(activity) + 1);
				// sound played for a right answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.correct_ding);
				// Both sounds use 0.55 on each channel, on the 0.0 to 1.0 scale MediaPlayer
				// expects.
				mp.setVolume(0.55f,0.55f);
				mp.start();
				mp.setOnCompletionListener(new FourthAnswerCorrectSoundListener(this));
			} else {
				// sound played for a wrong answer
				MediaPlayer mp = MediaPlayer.create(activity, R.raw.incorrect_ding);
				mp.setVolume(0.55f,0.55f);
				mp.start();
				// Each player gets its own completion listener, which releases it after playback
				// so every tap does not keep a player alive.
				mp.setOnCompletionListener(new FourthAnswerWrongSoundListener(this));
			}
			
			// Before the final question, showAnswerResult gets whether index 3 was correct; the last
			// one calls showResults.
			if (TakeQuizActivity.getQuestionNumber(activity) != TakeQuizActivity.getQuizSize(activity)) {
				// In a 5-question quiz, question 5 goes to showResults instead of this call.
				activity.showAnswerResult(TakeQuizActivity.getScrollView(activity), TakeQuizActivity.getCorrectAnswerIndex(activity) == 3);
			} else {
				activity.showResults(TakeQuizActivity.getScrollView(activity));
			}
		}
	}
