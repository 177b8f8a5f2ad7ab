package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import java.lang.ref.WeakReference;

// Wikipedia results. Handler
class WikiHandler extends Handler {
	Bundle data;
	boolean loading;
	WordSearchFragment fragment = null;
	WeakReference fragmentRef;

	WikiHandler(WordSearchFragment fragment) {
		this.fragmentRef = new WeakReference(fragment);
	}

	@Override
	public void handleMessage(Message msg) {

		// The field is refreshed on each message because the runnables read the fragment through
		// this handler.
		fragment = (WordSearchFragment)fragmentRef.get();
		if (fragment != null && fragment.getActivity() != null) {
			// 0 - One of the results has finished loading
			if (msg.what == 0) {
				// The results have been loaded for a word from wikipedia
				if (fragment.lookupHistory != null && fragment.lookupHistory.size() > 0) {
					data = msg.getData();
					if (fragment.selectedTitle != null) {
						// Do we need to adjust the loading text?
						loading = true;
						if (fragment.getActivity() != null) fragment.getActivity().runOnUiThread(new WikiProgressRunnable(this));
						while (loading) {
							// Wait until the loading text has been updated
							try {
								Thread.sleep(200);
							} catch (InterruptedException ex) { }
						}
					}
					// Only the newest history entry is shown, and only when the message's word
					// matches the current task's word, so replies for older searches are dropped.
					String pare = "";
					try {
						pare = fragment.lookupHistory.get(fragment.lookupHistory.size() - 1);
					} catch (ArrayIndexOutOfBoundsException ex) {
						// Not fatal, the result is just skipped
					}
					if (fragment.resultsTask != null && !pare.equals("") && data.getString("word").equals(fragment.resultsTask.getWord())) {
						fragment.showResults(pare, "WIKIPEDIA", fragment.lookupHistory.size());
					}
				}
			// 1 - Loading has finished, remove the loading row
			} else if (msg.what == 1) {
				// Resetting pendingClear lets the next search add a new loading row, and the row
				// is removed only once.
				if (fragment.pendingClear) {
					fragment.pendingClear = false;
					if (fragment.selectedRow != null) fragment.getActivity().runOnUiThread(new WikiRemoveLoadingRunnable(this));
				}
			// 2 - One result is being loaded
			} else if (msg.what == 2) {
				if (fragment.pendingClear) {
					data = msg.getData();
					if (fragment.selectedTitle != null) fragment.getActivity().runOnUiThread(new WikiLoadingOneRunnable(this));
				}
			// 4 - No results from wikipedia
			} else if (msg.what == 4) {
				fragment.selectedSubtitle = new TextView(fragment.getActivity());
				// Text size grows with screen width: 1080 px gives 1080/100 + 12 = 22.
				fragment.selectedSubtitle.setTextSize(fragment.screenWidth/100 + 12);
				fragment.selectedSubtitle.setText("No results from Wikipedia!");
				fragment.selectedSubtitle.setGravity(Gravity.CENTER);
				// The view is built here; the runnable attaches it on the UI thread only if column
				// three has an inner layout.
				if (fragment.column3Scroll.getChildAt(0) != null) fragment.getActivity().runOnUiThread(new WikiNoResultsRunnable(this));
			// 3 - No connection could be established, offer a retry
			} else if (msg.what == 3) {
				if (fragment.pendingClear) {
					fragment.pendingClear = false;
					if (fragment.selectedRow != null) fragment.getActivity().runOnUiThread(new WikiClearLoadingRunnable(this));
				}
				fragment.statusView = new TextView(fragment.getActivity());
				fragment.statusView.setText("\nNo connection could be established for Wikipedia results! Click to retry");
				// This local bundle shadows the field, so the retry listener keeps this message's
				// data.
				final Bundle data = msg.getData();
				fragment.statusView.setOnClickListener(new SearchClickListener2(this, data));
				if (fragment.column3Scroll.getChildAt(0) != null) fragment.getActivity().runOnUiThread(new AddResultsViewRunnable(this));
			}
		}

	}

}
