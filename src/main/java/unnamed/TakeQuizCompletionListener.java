/*
 * Releases the MediaPlayer as soon as its playback completes, freeing its resources. It holds the
 * quiz activity it was built with.
 */
package unnamed;

import android.media.MediaPlayer;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class TakeQuizCompletionListener implements MediaPlayer.OnCompletionListener {
		
		final TakeQuizActivity activity;
		
		public TakeQuizCompletionListener(TakeQuizActivity activity) {
			this.activity = activity;
		}

		@Override
	        public void onCompletion(MediaPlayer mp) {
	                  mp.release();
	        }

	}
