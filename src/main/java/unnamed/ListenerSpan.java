/*
 * Clickable span that forwards each click on its text to the wrapped view click listener.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

class ListenerSpan extends ClickableSpan {
	private View.OnClickListener listener;
	
	public ListenerSpan(View.OnClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(View widget) {
		listener.onClick(widget);
	}

}
