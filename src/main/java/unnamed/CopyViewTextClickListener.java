package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class CopyViewTextClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;
	// The entry text view current when this listener was built; the renderer reuses its field for each entry.
	private final TextView entryText;

	CopyViewTextClickListener(final DefinitionRenderer entryView) {
		this.entryView = entryView;
		entryText = entryView.entryText;
	}

	@Override
	public void onClick(final View v) {
		@SuppressWarnings("deprecation")
		final ClipboardManager cbmanager = (ClipboardManager) entryView.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies only the entry text without the heading, and does so even while handler is null.
		cbmanager.setText(entryText.getText());
		Toast.makeText(entryView.context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
	}
}
