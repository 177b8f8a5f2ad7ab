/*
 * Feeds the Make Quiz word list from HistoryEntry objects, drawing each word as selected or not by
 * checking the activity's selected-words map. Each bound row gets a fresh
 * MakeQuizWordClickListener that toggles that map. The map is the only selection state, so rows
 * redrawn after scrolling rebuild their look from it.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.MakeQuizActivity;

import java.util.ArrayList;

/**
 * Adapter class for the make_quiz page that takes a list of words in its constructor
 */
public class MakeQuizWordAdapter extends BaseAdapter {
	
	private ArrayList words;
	final MakeQuizActivity activity;
	private float textSize;
	private Resources resources;
	
	public MakeQuizWordAdapter(MakeQuizActivity activity, ArrayList words) {
		this.activity = activity;
		this.words = words;
	}
	
	public void setTextSize(float f) {
		this.textSize = f;
	}
	
	public void setResources(Resources r) {
		this.resources = r;
	}

	@Override
	public int getCount() {
		// A null word list gives zero rows instead of an exception.
		return words == null ? 0 : words.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convert, ViewGroup parent) {
		MakeQuizWordViews holder = null;
		// Recycled rows carry their MakeQuizWordViews in the tag, so only freshly inflated rows
		// look up the TextView.
		if (convert == null) {
			LayoutInflater inflater = this.activity.getLayoutInflater();
			convert = inflater.inflate(R.layout.word_cell_layout, parent, false);
			holder = new MakeQuizWordViews();
			holder.wordView = (TextView) convert.findViewById(R.id.word_cell_text);
			convert.setTag(holder);
		} else {
			holder = (MakeQuizWordViews) convert.getTag();
		}
		HistoryEntry entry = (HistoryEntry) this.words.get(position);
		String word = entry.getWord();
		// Both branches set a background because a recycled row may still show another word's
		// selection.
		if (MakeQuizActivity.getSelectedWords(this.activity).containsKey(entry.getWord())) {
			holder.wordView.setBackgroundResource(R.drawable.button_selector_ready);
		} else {
			holder.wordView.setBackgroundResource(R.drawable.switch_background);
		}
		holder.wordView.setText(word);
		// The listener reads the word from the TextView at click time, so it acts on whatever word
		// this row currently shows.
		holder.wordView.setOnClickListener(new MakeQuizWordClickListener(this, holder));
		return convert;
	}

}
