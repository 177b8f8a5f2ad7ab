package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class CopyViewTextNullCheckClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;
	// The entry text view current when this listener was built; the renderer reuses its field for each entry.
	private final TextView entryText;

	CopyViewTextNullCheckClickListener(final DefinitionRenderer entryView) {
		this.entryView = entryView;
		entryText = entryView.entryText;
	}

	@Override
	public void onClick(final View v) {
		// Copies only the entry text, without the heading; unlike CopyViewTextClickListener, it
		// does nothing while handler is null.
		if (entryView.handler != null) {
			@SuppressWarnings("deprecation")
			final ClipboardManager cbmanager = (ClipboardManager) entryView.context.getSystemService(Context.CLIPBOARD_SERVICE);
			cbmanager.setText(entryText.getText());
			Toast.makeText(entryView.context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
		}
	}
}
