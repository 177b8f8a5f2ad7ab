package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class CopyWordClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;
	// The entry text view current when this listener was built; the renderer reuses its field for each entry.
	private final TextView entryText;

	CopyWordClickListener(final DefinitionRenderer entryView, final String string) {
		this.entryView = entryView;
		entryText = entryView.entryText;
		heading = string;
	}

	private final String heading;

	@Override
	public void onClick(final View v) {
		// Uses the deprecated android.text ClipboardManager; the clip holds the heading and the
		// entry text on separate lines.
		@SuppressWarnings("deprecation")
		final ClipboardManager cbmanager = (ClipboardManager) entryView.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cbmanager.setText(heading + "\n" + entryText.getText());
		Toast.makeText(entryView.context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
	}
}
