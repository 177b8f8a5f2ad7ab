package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontTextView extends TextView {
	private String fontName = "";

	/**
	* @param context the context of the project
	* @param pFontName the file name of the font
	*/
	
	public FontTextView(Context context, String pFontName) {
		super(context);
		fontName = pFontName;
		applyFont();
	}
	
	private void applyFont() {
		// Loads fonts/<name>.ttf from assets. Skipped for an empty name and in the layout editor
		// preview.
		if (!isInEditMode() && !fontName.equals("")) {
			Typeface fnt = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName + ".ttf");
			setTypeface(fnt);
		}
	}
}
