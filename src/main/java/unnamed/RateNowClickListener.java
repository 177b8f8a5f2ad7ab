/*
 * A dialog button listener that starts a view intent for the store's details page. The page is
 * chosen by the package name of the given context, so it follows the installed app.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rating dialog's "Rate now!": opens the app's page in the store.
 */
class RateNowClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	RateNowClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
