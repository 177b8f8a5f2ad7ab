/*
 * Releases the MediaPlayer after the wrong-answer sound for choice 3 ends, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class FourthAnswerWrongSoundListener implements MediaPlayer.OnCompletionListener {
	final FourthAnswerClickListener owner;
	
	FourthAnswerWrongSoundListener(FourthAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();
        }
	 
}
