// Stand-in for the ad network's app manager (start-up, exit ad, activity registration); it shows no ads.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AppManager {
	private static final AppManager instance = new AppManager();

	public static void initialize(Context context) {
	}

	public static void register(Activity activity) {
	}

	public static AppManager getInstance() {
		return instance;
	}

	public void onExit(Activity activity) {
	}
}
