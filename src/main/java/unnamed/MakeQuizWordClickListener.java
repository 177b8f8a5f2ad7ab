/*
 * Toggles one word's selection on the Make Quiz screen. The word text is added to or removed from
 * the activity's selected-words map, and the row background switches to match, using the same two
 * drawables MakeQuizWordAdapter uses when it draws rows.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.MakeQuizActivity;

class MakeQuizWordClickListener implements OnClickListener {
	final MakeQuizWordAdapter owner;
	private final MakeQuizWordViews holder;
	
	MakeQuizWordClickListener(MakeQuizWordAdapter owner, MakeQuizWordViews holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View arg0) {
		if (!MakeQuizActivity.getSelectedWords(owner.activity).containsKey(holder.wordView.getText().toString())) {
			// Only a key's presence marks a word as selected; MakeQuizSaveListener uses just the
			// keys.
			MakeQuizActivity.getSelectedWords(owner.activity).put(holder.wordView.getText().toString(), "");
			holder.wordView.setBackgroundResource(R.drawable.button_selector_ready);
		} else {
			MakeQuizActivity.getSelectedWords(owner.activity).remove(holder.wordView.getText().toString());
			holder.wordView.setBackgroundResource(R.drawable.switch_background);
		}
	}
}
