/*
 * Attached to each clickable suggestion shown by ShowSuggestionsRunnable; a tap copies that word
 * into the search field and searches for it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class SuggestionClickListener implements OnClickListener {

	final ShowSuggestionsRunnable parent;
	private final String word;

	SuggestionClickListener(ShowSuggestionsRunnable parent, String word) {
		this.parent = parent;
		this.word = word;
	}

	@Override
	public void onClick(View view) {
		parent.fragment.searchInput.setText(word);
		parent.fragment.search();
	}
}
