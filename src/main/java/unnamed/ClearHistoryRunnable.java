/*
 * Runnable that empties the activity's history list, then refreshes the history page so its list
 * shows no entries.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class ClearHistoryRunnable implements Runnable {

	private final WordHelperMainActivity activity;
	
	public ClearHistoryRunnable(WordHelperMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		WordHelperMainActivity.getHistory(activity).clear();
		// Page 1 of the pager adapter holds the history fragment, and the cast relies on that
		// order.
		Fragment baseFragment = WordHelperMainActivity.getPagerAdapter(activity).getItem(1);
		HistoryFragment historyFragment;
		if (baseFragment != null) {
			historyFragment = (HistoryFragment) baseFragment;
			historyFragment.refresh();
		}
	}
}
