/*
 * Posted by WikiHandler once Wikipedia loading finishes. On the UI thread it removes the loading
 * row from column three's inner layout.
 */
package unnamed;

import android.widget.LinearLayout;

	class WikiRemoveLoadingRunnable implements Runnable {

		final WikiHandler owner;

		WikiRemoveLoadingRunnable(WikiHandler owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			if (owner.fragment.column3Scroll.getChildAt(0) != null) ((LinearLayout)owner.fragment.column3Scroll.getChildAt(0)).removeView(owner.fragment.selectedRow);
		}
	}
