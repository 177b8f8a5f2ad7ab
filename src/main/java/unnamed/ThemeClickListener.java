/*
 * Click handler for a theme row: too few coins give a toast; otherwise a confirm dialog opens
 * whose Yes and No buttons lead to the purchase and cancel listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class ThemeClickListener implements View.OnClickListener {
	final ThemeAdapter adapter;
	private final ThemeItem theme;
	ThemeClickListener(ThemeAdapter themeAdapter, ThemeItem item) {
		adapter = themeAdapter;
		theme = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.fragment.coins < theme.price) {
			Toast.makeText(adapter.fragment.getActivity(), "Not enough coins", Toast.LENGTH_SHORT).show();
		}else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
			builder.setTitle("Purchase");
			// Shows the balance after purchase, e.g. 300 coins and a 250 price gives 50.
			builder.setMessage("Are you sure you want to purchase this theme? You will have " + (adapter.fragment.coins - theme.price) + " coins left. Your rank might change aswell!");
			builder.setPositiveButton("Yes", new PurchaseConfirmListener(this, theme));
			builder.setNegativeButton("No", new PurchaseCancelListener(this));
			builder.create().show();
		}
	}

}
