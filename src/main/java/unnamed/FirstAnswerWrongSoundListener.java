/*
 * Releases the MediaPlayer when the wrong-answer sound for choice 0 finishes, and keeps the click
 * listener that created it.
 */
package unnamed;

import android.media.MediaPlayer;

class FirstAnswerWrongSoundListener implements MediaPlayer.OnCompletionListener {
	final FirstAnswerClickListener owner;
	
	FirstAnswerWrongSoundListener(FirstAnswerClickListener owner) {
		this.owner = owner;
	}
	
	
	@Override
        public void onCompletion(MediaPlayer mp) {
                  mp.release();

        }
	 
}
