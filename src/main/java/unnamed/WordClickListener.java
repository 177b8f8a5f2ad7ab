package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class WordClickListener implements View.OnClickListener {
	final DefinitionRenderer owner;
	private final String word;
	
	WordClickListener(DefinitionRenderer definitionRenderer, String string) {
		owner = definitionRenderer;
		word = string;
	}
	@Override
	public void onClick(View v) {
		if (owner.handler != null) {
			// Sends the word to be spoken with brackets stripped, e.g. "[cat]" becomes
			// "cat". It is handled synchronously.
			Message msg = Message.obtain(owner.handler, WordSearchFragment.modeSpeak, null);
			Bundle bundle = new Bundle();
			bundle.putString("word", word.replace("[", "").replace("]", ""));
			msg.setData(bundle);
			owner.handler.dispatchMessage(msg);
		}
	}
}
