/*
 * Negative-button handler for the purchase dialog: it shows a short toast saying the theme was not
 * purchased and changes no coins or preferences.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

class PurchaseCancelListener implements DialogInterface.OnClickListener {

	final ThemeClickListener parent;
	
	PurchaseCancelListener(ThemeClickListener themeClickListener) {
		parent = themeClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(parent.adapter.fragment.getActivity(), "Theme not purchased", Toast.LENGTH_SHORT).show();
	}

}
