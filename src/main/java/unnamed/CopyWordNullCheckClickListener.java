/*
 * Copies a heading, a newline and the current entry text to the clipboard on click, then shows a
 * short toast. The heading is fixed at construction, while the text is read from the text view at
 * click time.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class CopyWordNullCheckClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;
	// The entry text view current when this listener was built; the renderer reuses its field for each entry.
	private final TextView entryText;

	CopyWordNullCheckClickListener(final DefinitionRenderer entryView, final String string) {
		this.entryView = entryView;
		entryText = entryView.entryText;
		heading = string;
	}

	private final String heading;

	@Override
	public void onClick(final View v) {
		// A null handler turns the whole click into a no-op, with no clipboard write and no toast.
		if (entryView.handler != null) {
			@SuppressWarnings("deprecation")
			final ClipboardManager cbmanager = (ClipboardManager) entryView.context.getSystemService(Context.CLIPBOARD_SERVICE);
			cbmanager.setText(heading + "\n" + entryText.getText());
			Toast.makeText(entryView.context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
		}
	}
}
