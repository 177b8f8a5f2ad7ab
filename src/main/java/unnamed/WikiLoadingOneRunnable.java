/*
 * Shows "Loading 1 out of N" in the loading row, where N is the message's total, or 0 if absent.
 */
package unnamed;

	class WikiLoadingOneRunnable implements Runnable {

		final WikiHandler owner;

		WikiLoadingOneRunnable(WikiHandler owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			if (owner.fragment.selectedTitle != null) owner.fragment.selectedTitle.setText("Loading 1 out of " + owner.data.getInt("total",0));
		}

	}
