/*
 * Releases the MediaPlayer when the correct-answer sound for choice 0 finishes, and keeps the
 * click listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class FirstAnswerCorrectSoundListener implements MediaPlayer.OnCompletionListener {
	
	final FirstAnswerClickListener owner;
	
	FirstAnswerCorrectSoundListener(FirstAnswerClickListener owner) {
		this.owner = owner;
	}
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();
        }
	 
}
