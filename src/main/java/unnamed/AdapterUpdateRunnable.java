/*
 * Runs on the UI thread after a WordSearchTask finishes. It wraps the fragment's suggestedWords in
 * a new dropdown ArrayAdapter for searchInput, and does nothing if the list is empty or the task
 * was cancelled.
 */
package unnamed;

import android.widget.ArrayAdapter;

class AdapterUpdateRunnable implements Runnable {

	final WordSearchTask owner;

	AdapterUpdateRunnable(WordSearchTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.fragment.suggestedWords.size() > 0 && !owner.cancelled) {
			owner.fragment.suggestionAdapter =  new ArrayAdapter<String>(owner.fragment.getActivity(), 
					android.R.layout.simple_dropdown_item_1line, owner.fragment.suggestedWords);
			owner.fragment.searchInput.setAdapter(owner.fragment.suggestionAdapter);
			owner.fragment.suggestionAdapter.notifyDataSetChanged();
		}
	}

}
