/*
 * Releases the MediaPlayer when the wrong-answer sound for choice 1 ends, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class SecondAnswerWrongSoundListener implements MediaPlayer.OnCompletionListener {
	final SecondAnswerClickListener owner;
	
	SecondAnswerWrongSoundListener(SecondAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();
        }
	 
}
