/*
 * Completion listener that releases the media player as soon as its playback finishes, so the
 * finished player's resources are freed.
 */
package unnamed;

import android.media.MediaPlayer;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
	private final WordHelperMainActivity activity;
	
	public ReleasePlayerListener(WordHelperMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
		arg0.release();
	}

}
