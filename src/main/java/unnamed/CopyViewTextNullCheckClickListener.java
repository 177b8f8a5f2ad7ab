package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyViewTextNullCheckClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;

	CopyViewTextNullCheckClickListener(final DefinitionRenderer entryView) {
		this.entryView = entryView;
	}

	@Override
	public void onClick(final View v) {
		// Copies only the entry text, without the heading; unlike CopyViewTextClickListener, it
		// does nothing while handler is null.
		if (entryView.handler != null) {
			@SuppressWarnings("deprecation")
			final ClipboardManager cbmanager = (ClipboardManager) entryView.context.getSystemService(Context.CLIPBOARD_SERVICE);
			cbmanager.setText(entryView.entryText.getText());
			Toast.makeText(entryView.context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
		}
	}
}
