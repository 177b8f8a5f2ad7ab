/*
 * Shows and hides the renderer's progress bar as a page loads. Any progress report makes a hidden
 * bar visible, and a report of 100 hides it again.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final WikiTouchListener touchListener;

	ProgressWebChromeClient(final WikiTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		// The bar is read through the renderer field on each call, so it is whichever bar
		// WikiTouchListener stored last.
		if (touchListener.entryView.progressBar.getVisibility() == View.GONE) {
			touchListener.entryView.progressBar.setVisibility(View.VISIBLE);
		}
		if (progress >= 100) {
			touchListener.entryView.progressBar.setVisibility(View.GONE);
		}
	}
}
