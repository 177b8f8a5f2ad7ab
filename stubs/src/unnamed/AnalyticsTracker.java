// Stand-in for the analytics service the app reports screen starts and stops to; it records nothing.
package unnamed;

import android.app.Activity;

public class AnalyticsTracker {
	private static final AnalyticsTracker instance = new AnalyticsTracker();

	public static AnalyticsTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public void startTracking(Activity activity) {
	}

	public void stopTracking(Activity activity) {
	}
}
