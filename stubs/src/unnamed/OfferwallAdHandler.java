// Stand-in for the ad network's offerwall handler; it loads no offers.
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

public class OfferwallAdHandler extends NoOpAdHandler {
	View loadingView;
	ProgressDialog progressDialog;

	public OfferwallAdHandler(Activity activity) {
		loadingView = new View(activity);
		progressDialog = new ProgressDialog(activity);
	}
}
