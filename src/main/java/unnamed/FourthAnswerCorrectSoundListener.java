/*
 * Releases the MediaPlayer after the correct-answer sound for choice 3 ends, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class FourthAnswerCorrectSoundListener implements MediaPlayer.OnCompletionListener {
	final FourthAnswerClickListener owner;
	
	FourthAnswerCorrectSoundListener(FourthAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();
        }
	 
}
