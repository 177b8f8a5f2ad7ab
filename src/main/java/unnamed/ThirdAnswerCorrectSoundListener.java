/*
 * Releases the MediaPlayer when the correct-answer sound for choice 2 ends, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class ThirdAnswerCorrectSoundListener implements MediaPlayer.OnCompletionListener {
	final ThirdAnswerClickListener owner;
	
	ThirdAnswerCorrectSoundListener(ThirdAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();

        }
	 
}
