/*
 * Updates the loading row to a one-based count: currentwiki 2 with total 5 shows "Loading 3 out of
 * 5".
 */
package unnamed;

	class WikiProgressRunnable implements Runnable {

		final WikiHandler owner;

		WikiProgressRunnable(WikiHandler owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			if (owner.fragment.selectedTitle != null && owner.data.getInt("currentwiki",0) != owner.data.getInt("total",0)) {
				owner.fragment.selectedTitle.setText("Loading " + (owner.data.getInt("currentwiki",0)+1) + " out of " + owner.data.getInt("total",0));
			} 
			// Cleared even when nothing changed, releasing WikiHandler's wait loop.
			owner.loading = false;
		}

	}
