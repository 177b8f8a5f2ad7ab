/*
 * On the UI thread, adds WikiHandler's "No results from Wikipedia!" text to column three's inner
 * layout. If the loading row is still pending, it is removed first.
 */
package unnamed;

import android.util.Log;
import android.widget.LinearLayout;

	class WikiNoResultsRunnable implements Runnable {

		final WikiHandler owner;

		WikiNoResultsRunnable(WikiHandler owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			if (owner.fragment.column3Scroll.getChildAt(0) != null) {
				if (owner.fragment.selectedTitle != null && owner.fragment.pendingClear) {
					// Clearing pendingClear lets the next SearchTask add a fresh loading row.
					owner.fragment.pendingClear = false;
					((LinearLayout)owner.fragment.column3Scroll.getChildAt(0)).removeView(owner.fragment.selectedRow);
				}
				Log.e("DictFragment", owner.fragment.selectedSubtitle.getParent() + " " + owner.fragment.column3Scroll + " " + owner.fragment.column3Scroll.getChildAt(0));
				((LinearLayout)owner.fragment.column3Scroll.getChildAt(0)).addView(owner.fragment.selectedSubtitle);
			}
		}

	}
