/*
 * Runnable that moves a word to the front of the activity's history. It removes the first entry
 * with that word, inserts at index 0 the record the history database returns for it, then
 * refreshes the history page at pager position 1.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class HistoryUpdater implements Runnable {
	private final WordHelperMainActivity activity;
	private final String word;
	public HistoryUpdater(WordHelperMainActivity activity, String word) {
		this.activity = activity;
		this.word = word;
	}
	@Override
	public void run() {
		try{
			//remove old entry
			for (int i = 0; i < WordHelperMainActivity.getHistory(activity).size(); i++) {
				if (WordHelperMainActivity.getHistory(activity).get(i).word.equals(word)) {
					WordHelperMainActivity.getHistory(activity).remove(i);
					// The loop stops at the first match, so one old entry at most is removed per
					// call.
					break;
				}
			}
			WordHelperMainActivity.getHistory(activity).add(0, WordHelperMainActivity.getHistoryDatabase(activity).findByWord(word));
			Fragment baseFragment = WordHelperMainActivity.getPagerAdapter(activity).getItem(1);
			HistoryFragment historyFragment;
			if (baseFragment != null) {
				historyFragment = (HistoryFragment) baseFragment;
				historyFragment.refresh();
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
