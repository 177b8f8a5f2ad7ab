/*
 * On each click, sends message code 4 to the renderer's handler through dispatchMessage, which
 * handles it immediately instead of queueing it; nothing happens while the handler is null.
 */
package unnamed;

import android.os.Message;
import android.view.View;

// The listener for the message focus dismiss
class MessageClickListener implements View.OnClickListener{
	final DefinitionRenderer entryView;

	MessageClickListener(final DefinitionRenderer entryView) {
		this.entryView = entryView;
	}
	@Override
	public void onClick(final View v) {
		if (entryView.handler != null) {
			final Message msg = Message.obtain(entryView.handler, 4, null);
			entryView.handler.dispatchMessage(msg);
		}

	}
}
