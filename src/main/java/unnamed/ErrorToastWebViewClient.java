/*
 * Shows the description of each web view load error as a short toast, using the context of the
 * renderer reached through the touch listener that built the web view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ErrorToastWebViewClient extends WebViewClient {
	final WikiTouchListener touchListener;

	ErrorToastWebViewClient(final WikiTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		Toast.makeText(touchListener.entryView.context, description, Toast.LENGTH_SHORT).show();
	}
}
