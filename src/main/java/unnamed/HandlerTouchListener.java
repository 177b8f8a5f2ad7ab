/*
 * On each touch-down, sends message code 0 to the renderer's handler when one is set;
 * dispatchMessage handles it at once on the calling thread.
 */
package unnamed;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

// The listener for the message focus
class HandlerTouchListener implements View.OnTouchListener {
	final DefinitionRenderer entryView;

	HandlerTouchListener(final DefinitionRenderer entryView) {
		this.entryView = entryView;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (entryView.handler != null) {
				final Message mess = Message.obtain(entryView.handler, 0, null);
				entryView.handler.dispatchMessage(mess);
			}
		}
		// Returning false leaves the event unconsumed, so the view's own click and gesture
		// handling still run.
		return false;
	}
}
