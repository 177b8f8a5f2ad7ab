// Stand-in for the ad network's interstitial handler; it shows no ad.
package unnamed;

import android.app.Activity;

public class InterstitialAdHandler extends NoOpAdHandler {
	public InterstitialAdHandler(Activity activity) {
	}
}
