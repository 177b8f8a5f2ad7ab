/*
 * Steps the given web view back one page in its history on each click, serving as the Back button
 * of the Wikipedia panel.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

class GoBackClickListener implements View.OnClickListener {
	GoBackClickListener(final WikiTouchListener touchListener, final WebView webView) {
		this.touchListener = touchListener;
		this.webView = webView;
	}

	final WikiTouchListener touchListener;
	private final WebView webView;

	@Override
	public void onClick(final View v) {
		webView.goBack();
	}

}
