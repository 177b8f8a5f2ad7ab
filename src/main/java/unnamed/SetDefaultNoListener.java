/*
 * Negative button of the set-default dialog: the theme stays owned but is not made current, and a
 * long toast names it and points to the settings menu.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

class SetDefaultNoListener implements DialogInterface.OnClickListener {
	private final ThemeItem theme;
	final PurchaseConfirmListener parent;
	SetDefaultNoListener(PurchaseConfirmListener purchaseConfirmListener, ThemeItem item) {
		parent = purchaseConfirmListener;
		theme = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(parent.parent.adapter.fragment.getActivity(), theme.label + " *not* set. Go to Menu -> Settings to change dictionary themes or colors!", Toast.LENGTH_LONG).show();
	}
}
