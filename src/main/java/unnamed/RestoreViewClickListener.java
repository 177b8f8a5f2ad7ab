/*
 * Closes the Wikipedia panel. It empties the parent of the renderer's Wikipedia view, dropping the
 * button bar, progress bar and web view, then re-adds and shows that view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

class RestoreViewClickListener implements View.OnClickListener {
	final WikiTouchListener touchListener;

	RestoreViewClickListener(final WikiTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onClick(final View v) {
		final LinearLayout wparent = (LinearLayout) touchListener.entryView.wikipediaView.getParent();
		wparent.removeAllViews();
		wparent.addView(touchListener.entryView.wikipediaView);
		touchListener.entryView.wikipediaView.setVisibility(View.VISIBLE);
	}
}
