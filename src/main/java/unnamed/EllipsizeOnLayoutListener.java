/*
 * One-shot layout listener that trims or pads a text view once it is laid out and its line count
 * is known.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.TextView;

class EllipsizeOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DefinitionRenderer owner;
	
	private final TextView view;
	EllipsizeOnLayoutListener(DefinitionRenderer definitionRenderer,
			TextView type) {
		owner = definitionRenderer;
		view = type;
	}
	@Override
	public void onGlobalLayout() {
		// Removing itself first stops the setText calls below from triggering it again on the next
		// layout.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (view.getLineCount() > 5) {
			// Line index 5 is the sixth line, so text longer than that is cut three characters
			// before the sixth line ends and "..." is appended; fewer than 3 lines get a blank
			// line added above and below.
			int lineEnd = view.getLayout().getLineEnd(5);
			String ellipsized = view.getText().subSequence(0, lineEnd - 3) + "...";
			view.setText(ellipsized);
		}else if (view.getLineCount() < 3) {
			view.setText("\n" + view.getText() + "\n");
		}
	}
};
