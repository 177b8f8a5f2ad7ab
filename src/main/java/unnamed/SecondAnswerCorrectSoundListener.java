/*
 * Releases the MediaPlayer when the correct-answer sound for choice 1 ends, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class SecondAnswerCorrectSoundListener implements MediaPlayer.OnCompletionListener {
	final SecondAnswerClickListener owner;
	
	SecondAnswerCorrectSoundListener(SecondAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();
        }
	 
}
