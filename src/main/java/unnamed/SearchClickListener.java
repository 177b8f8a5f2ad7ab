package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final DefinitionRenderer owner;
	SearchClickListener(DefinitionRenderer definitionRenderer) {
		owner = definitionRenderer;
	}
	@Override
	public void onClick(View v) {
		// Sends the entry text, brackets stripped, as a wildcard search. dispatchMessage handles
		// it synchronously on this thread.
		if (owner.handler != null) {
			Message msg = Message.obtain(owner.handler, WordSearchFragment.modeWildcard, null);
			Bundle bundle = new Bundle();
			bundle.putString("word", owner.entryText.getText().toString().replace("[", "").replace("]", ""));
			msg.setData(bundle);
			owner.handler.dispatchMessage(msg);
		}
	}
}
