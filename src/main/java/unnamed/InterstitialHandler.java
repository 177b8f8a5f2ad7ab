/*
 * Declares two boolean checks on an Activity, tryShow and isReady, for interstitial handlers.
 */
package unnamed;

import android.app.Activity;

public interface InterstitialHandler {
    public boolean tryShow(Activity activity);
    public boolean isReady(Activity activity);
}
