/*
 * Positive button of the set-default dialog: it turns themes on, makes the purchased theme current
 * in default preferences, and confirms with a long toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

class SetDefaultYesListener implements DialogInterface.OnClickListener {
	private final ThemeItem theme;
	final PurchaseConfirmListener parent;
	
	SetDefaultYesListener(PurchaseConfirmListener purchaseConfirmListener, ThemeItem item) {
		parent = purchaseConfirmListener;
		theme = item;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Both keys go through one editor, so a single commit saves them together.
		parent.parent.adapter.fragment.
			defaultPrefs.edit().
			putBoolean("theme_on", true).
			putString("current_theme", theme.label).commit();
		Toast.makeText(parent.parent.adapter.fragment.getActivity(), theme.label + " set. Go to Menu -> Settings to change dictionary themes or colors!", Toast.LENGTH_LONG).show();
	}
}
