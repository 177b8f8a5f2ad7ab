// Stand-in for the ad network's interstitial service: hands on to the app's own AppBrainLauncher.
package unnamed;

import android.app.Activity;

public class InterstitialAds {
	private static final InterstitialAds instance = new InterstitialAds();

	public static InterstitialAds getInstance() {
		return instance;
	}

	public void showInterstitial(Activity activity) {
		AppBrainLauncher.startInterstitial(activity, false, null);
	}
}
