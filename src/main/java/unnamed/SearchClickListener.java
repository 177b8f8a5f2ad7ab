package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

class SearchClickListener implements View.OnClickListener {
	final DefinitionRenderer owner;
	// The entry text view current when this listener was built; the renderer reuses its field for each entry.
	private final TextView entryText;
	SearchClickListener(DefinitionRenderer definitionRenderer) {
		owner = definitionRenderer;
		entryText = definitionRenderer.entryText;
	}
	@Override
	public void onClick(View v) {
		// Sends the entry text, brackets stripped, to be shared. dispatchMessage handles
		// it synchronously on this thread.
		if (owner.handler != null) {
			Message msg = Message.obtain(owner.handler, WordSearchFragment.modeShare, null);
			Bundle bundle = new Bundle();
			bundle.putString("word", entryText.getText().toString().replace("[", "").replace("]", ""));
			msg.setData(bundle);
			owner.handler.dispatchMessage(msg);
		}
	}
}
