// Stand-in for the ad network's display options; it carries none.
package unnamed;

import android.content.Intent;

public class AdOptions {
	public void writeToIntent(Intent intent) {
	}
}
