/*
 * Handles a tap on an autocomplete dropdown item: the item's text is put into the search field and
 * searched. A null adapter view or null item only shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

class SuggestionItemClickListener implements OnItemClickListener {
	
	final WordSearchFragment fragment;
	
	SuggestionItemClickListener(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView av, View v, int pos, long id) {
		if (av != null) {
			if (av.getItemAtPosition(pos) == null) {
				Toast.makeText(fragment.getActivity(), "Adapter was null -- sorry, try portrait or try to search manually (search icon button)!",
						Toast.LENGTH_LONG).show();
			} else {
				fragment.searchInput.setText(av.getItemAtPosition(pos).toString());
				fragment.search();
			}
		} else {
			Toast.makeText(fragment.getActivity(), "Adapter was null -- sorry, try portrait or try to search manually!", Toast.LENGTH_LONG).show();
		}
	}
	
}
