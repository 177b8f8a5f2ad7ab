package unnamed;

import com.RenleNia.wordhelper.WordHelperMainActivity;

/**
 * Wraps activity.showCoinAnimation() so it can be posted as a Runnable.
 */
public class RefreshRunnable implements Runnable {

	private final WordHelperMainActivity activity;
	public RefreshRunnable(WordHelperMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showCoinAnimation();
	}
	
}
