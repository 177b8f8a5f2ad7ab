/*
 * Turns a touch on an entry's Wikipedia row into an in-place mobile Wikipedia browser. Touch-down
 * highlights the row and sends message 0 to the renderer's handler. Touch-up restores the row,
 * hides the renderer's Wikipedia view, and fills its parent with a Back/Close bar, a new progress
 * bar and a web view loading the heading's article. Cancel only restores the background.
 * ProgressWebChromeClient reads the progress bar from the renderer, and RestoreViewClickListener
 * later clears the parent to undo this.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

// The listener for the Wikipedia view
class WikiTouchListener implements View.OnTouchListener {
	final DefinitionRenderer entryView;
	/**
	 * The row whose background shows the pressed state.
	 */
	private final LinearLayout view;

	WikiTouchListener(final DefinitionRenderer entryView, final LinearLayout Wikilayout) {
		this.entryView = entryView;
		view = Wikilayout;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundResource(R.drawable.holo_blue_light);
			if (entryView.handler != null) {
				final Message mess = Message.obtain(entryView.handler, 0, null);
				entryView.handler.dispatchMessage(mess);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The background goes back to the default drawable or, with a custom theme, to the
			// theme's background resource.
			if (!entryView.customTheme) {
				view.setBackgroundResource(R.drawable.edittext_default_holo_dark);
			} else if (entryView.customTheme) {
				view.setBackgroundResource(entryView.themeBackground);
			}
			entryView.wikipediaView.setVisibility(View.GONE);
			// The parent is made vertical so the button bar, progress bar and web view stack top
			// to bottom.
			final LinearLayout wparent = (LinearLayout) entryView.wikipediaView.getParent();
			wparent.setOrientation(LinearLayout.VERTICAL);
			String title = entryView.heading;
			// A bracketed part of the heading becomes the article title: for "run [Running]", "["
			// is at 4, so start is 5 and end is 12, giving "Running". A "[" with no later "]"
			// makes indexOf return -1, so the whole heading is used.
			if (entryView.heading.contains("[") && entryView.heading.indexOf("]", entryView.heading.indexOf("[")) > 0) {
				final int start = entryView.heading.indexOf("[") + 1;
				final int end = entryView.heading.indexOf("]", start);
				title = entryView.heading.substring(start, end);
			}
			// Wikipedia article paths use underscores, so "ice cream" becomes "ice_cream";
			// Uri.encode then escapes any remaining reserved characters.
			title = title.replace(" ", "_");
			final WebView wview = new WebView(entryView.context);
			wview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			wview.getSettings().setJavaScriptEnabled(true);
			wview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			wview.getSettings().setDomStorageEnabled(true);
			wview.setWebViewClient(new ErrorToastWebViewClient(this));
			// Each touch-up stores a new bar on the renderer so ProgressWebChromeClient can reach
			// it; it stays hidden until the first progress report.
			entryView.progressBar = new ProgressBar(entryView.context);
			entryView.progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			entryView.progressBar.setVisibility(View.GONE);
			// setScaleX and setScaleY exist only from API 11, so older devices show the bar at
			// full size.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				entryView.progressBar.setScaleX((float) .6);
				entryView.progressBar.setScaleY((float) .6);
			}
			wview.setWebChromeClient(new ProgressWebChromeClient(this));
			wview.loadUrl("http://en.m.wikipedia.org/wiki/" + Uri.encode(title));
			final LinearLayout wikilayout = new LinearLayout(entryView.context);
			wikilayout.setOrientation(LinearLayout.HORIZONTAL);
			// A weight sum of 2, with weight 1 for each button, gives Back and Close half the
			// width each.
			wikilayout.setWeightSum(2);
			final TextView wikiclose = new TextView(entryView.context);
			wikiclose.setBackgroundDrawable(entryView.context.getResources().getDrawable(R.drawable.alteregoblue));
			final LinearLayout.LayoutParams wparam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			// Margins of 2dp on the left, top and right: at density 2.0 these are 4 pixels, and
			// the 30dp button height is 60 pixels.
			wparam.setMargins((int) (2 * entryView.density), (int) (2 * entryView.density),
					(int) (2 * entryView.density), 0);
			wikiclose.setLayoutParams(wparam);
			wikiclose.setText("Close");
			wikiclose.setOnClickListener(new RestoreViewClickListener(this));
			wikiclose.setHeight((int) (30 * entryView.density));
			wikiclose.setTextColor(Color.WHITE);
			wikiclose.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			final TextView wikigoback = new TextView(entryView.context);
			wikigoback.setBackgroundDrawable(entryView.context.getResources().getDrawable(R.drawable.alteregogreen));
			// Both buttons share one LayoutParams object, so any change to wparam affects both.
			wikigoback.setLayoutParams(wparam);
			wikigoback.setText("Back");
			wikigoback.setOnClickListener(new GoBackClickListener(this, wview));
			wikigoback.setHeight((int) (30 * entryView.density));
			wikigoback.setTextColor(Color.WHITE);
			wikigoback.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			wikilayout.addView(wikigoback);
			wikilayout.addView(wikiclose);
			wparent.setGravity(Gravity.CENTER_HORIZONTAL);
			// Views are added in display order: buttons on top, then the progress bar, then the
			// web view.
			wparent.addView(wikilayout);
			wparent.addView(entryView.progressBar);
			wparent.addView(wview);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (!entryView.customTheme) {
				view.setBackgroundResource(R.drawable.edittext_default_holo_dark);
			}
			if (entryView.customTheme) {
				view.setBackgroundResource(entryView.themeBackground);
			}
		}
		// Returning true on touch-down is what makes the view deliver the later UP and CANCEL
		// events to this listener.
		return true;
	}
}
