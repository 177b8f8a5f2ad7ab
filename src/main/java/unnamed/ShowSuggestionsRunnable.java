package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switches to the suggestion view: column one shown, columns two and three hidden, and all three
 * emptied.
 */
class ShowSuggestionsRunnable implements Runnable {

	final WordSearchFragment fragment;

	ShowSuggestionsRunnable(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.column2Title.setBackgroundColor(0x66000000);
		fragment.column2Title.setClickable(false);
		fragment.column1Scroll.setVisibility(View.VISIBLE);
		fragment.column2Scroll.setVisibility(View.GONE);
		fragment.column3Scroll.setVisibility(View.GONE);
		// The inner layout is taken before the columns are cleared so it can be reused; a new
		// vertical one is built if column one was empty or held the bare message.
		LinearLayout ll = fragment.column1Scroll.getChildAt(0) instanceof LinearLayout ? (LinearLayout)fragment.column1Scroll.getChildAt(0) : null;
		if (ll == null) {
			ll = new LinearLayout(fragment.getActivity());
			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ll.setOrientation(LinearLayout.VERTICAL);
		}
		fragment.column1Scroll.removeAllViews();
		fragment.column2Scroll.removeAllViews();
		fragment.column3Scroll.removeAllViews();

		TextView column1Subtitle = new TextView(fragment.getActivity());
		column1Subtitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		column1Subtitle.setGravity(Gravity.CENTER);
		column1Subtitle.setTextSize(20);
		// With suggestions, each word becomes a link that searches it; with none, a plain message
		// goes straight into column one.
		if (fragment.suggestions.size() > 0) {
			column1Subtitle.setText("\nWord cannot be found, did you mean any of the following? \n");
			for (int i = 0; i < fragment.suggestions.size(); i++) {
				final String contents = fragment.suggestions.get(i);
				column1Subtitle.append(ClickableText.makeClickable(fragment.suggestions.get(i),new SuggestionClickListener(this,contents)));
				column1Subtitle.append("  ");
			}
			fragment.enableLinks(column1Subtitle);
			ll.addView(column1Subtitle);
			fragment.column1Scroll.addView(ll);
		} else {
			column1Subtitle.setText("\nWord cannot be found, try wikipedia or try another word!");
			fragment.column1Scroll.addView(column1Subtitle);
		}

		fragment.column1Title.setText("Suggestion");
	}
}
