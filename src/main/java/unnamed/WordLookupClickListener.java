package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class WordLookupClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;

	WordLookupClickListener(final DefinitionRenderer entryView, final String string) {
		this.entryView = entryView;
		word = string;
	}

	private final String word;

	@Override
	public void onClick(final View v) {
		if (entryView.handler != null) {
			final Message mess = Message.obtain(entryView.handler, WordSearchFragment.modeWildcard, null);
			final Bundle data = new Bundle();
			// Brackets are stripped from the entry text; the "word" value is word and text on two
			// lines, e.g. "cat" and "[feline]" give "cat" over "feline".
			final String tempText = entryView.entryText.getText().toString().replace("[", "").replace("]", "");
			data.putString("word", word + "\n" + tempText);
			mess.setData(data);
			entryView.handler.dispatchMessage(mess);
		}
	}
}
