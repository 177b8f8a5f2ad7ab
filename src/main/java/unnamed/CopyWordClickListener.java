package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyWordClickListener implements View.OnClickListener {
	final DefinitionRenderer entryView;

	CopyWordClickListener(final DefinitionRenderer entryView, final String string) {
		this.entryView = entryView;
		heading = string;
	}

	private final String heading;

	@Override
	public void onClick(final View v) {
		// Uses the deprecated android.text ClipboardManager; the clip holds the heading and the
		// entry text on separate lines.
		@SuppressWarnings("deprecation")
		final ClipboardManager cbmanager = (ClipboardManager) entryView.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cbmanager.setText(heading + "\n" + entryView.entryText.getText());
		Toast.makeText(entryView.context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
	}
}
