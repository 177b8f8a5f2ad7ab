/*
 * On click, while the renderer's handler is set, sends it a message with code
 * WordSearchFragment.modeShare. Its bundle holds, under "word", the stored word, a newline and the
 * entry text.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

class WordLookupClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;
	// The entry text view current when this listener was built; the renderer reuses its field for each entry.
	private final TextView entryText;

	WordLookupClickListener(final DefinitionRenderer entryView, final String string) {
		this.entryView = entryView;
		entryText = entryView.entryText;
		word = string;
	}

	private final String word;

	@Override
	public void onClick(final View v) {
		if (entryView.handler != null) {
			final Message mess = Message.obtain(entryView.handler, WordSearchFragment.modeShare, null);
			final Bundle data = new Bundle();
			// All square brackets are stripped from the text, so "[noun] a dog" is sent as "noun a
			// dog".
			final String tempText = entryText.getText().toString().replace("[", "").replace("]", "");
			data.putString("word", word + "\n" + tempText);
			mess.setData(data);
			entryView.handler.dispatchMessage(mess);
		}
	}
}
