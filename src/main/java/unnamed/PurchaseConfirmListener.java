/*
 * Confirms a theme purchase. Unless the theme's label is already recorded, it deducts the price
 * from the fragment's coin count, the coin listener and the stored coins, records the theme in
 * default preferences, and then asks whether to make it the current theme.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
	final ThemeClickListener parent;
	private final ThemeItem theme;
	PurchaseConfirmListener(ThemeClickListener themeClickListener, ThemeItem item) {
		parent = themeClickListener;
		theme = item;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		String themeNames = parent.adapter.fragment.defaultPrefs.getString("theme_names", "");
		// This is a substring test on the comma-joined label list, e.g. "ChalkBoard Theme,"
		// contains "ChalkBoard Theme".
		if (themeNames.contains(theme.label)) {
			Toast.makeText(parent.adapter.fragment.getActivity(), "You already have this theme!", Toast.LENGTH_LONG).show();
		}else {
			parent.adapter.fragment.coins -= theme.price;
			parent.adapter.fragment.shopListener.setCoins(parent.adapter.fragment.coins);
			// The stored count is recomputed from the value in preferences rather than copied from
			// the field.
			parent.adapter.fragment.quizPrefs.edit().putInt("coins", parent.adapter.fragment.quizPrefs.getInt("coins", 0) - theme.price).commit();
			//add to shared preferences, first add the name to the current themes
			parent.adapter.fragment.defaultPrefs.edit().putString("theme_names", parent.adapter.fragment.defaultPrefs.getString("theme_names", "") + theme.label + ",")
					.putString(theme.label, theme.drawableId + "," + theme.textColor + "," + theme.fileName + "," + 
					theme.color).commit();
			// The record saved above joins drawable id, text color, font file name and board color
			// with commas, under the theme's label as key.
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.fragment.getActivity());
			builder.setTitle("Purchased");
			// The message shows the field after the deduction, e.g. 500 coins less a 400 price
			// gives 100.
			builder.setMessage("Theme purchased! You have " + parent.adapter.fragment.coins + " coins left. Would you like to set it as default now?");
			builder.setPositiveButton("Yes", new SetDefaultYesListener(this, theme));
			builder.setNegativeButton("No", new SetDefaultNoListener(this, theme));
			builder.create().show();
		}
	}
}
