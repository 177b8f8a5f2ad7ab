/*
 * Releases the MediaPlayer when the wrong-answer sound for choice 2 ends, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class ThirdAnswerWrongSoundListener implements MediaPlayer.OnCompletionListener {
	final ThirdAnswerClickListener owner;
	
	ThirdAnswerWrongSoundListener(ThirdAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();
        }
	 
}
