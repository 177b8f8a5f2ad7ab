/*
 * Wraps text in a SpannableString whose whole length carries one ListenerSpan, so a click anywhere
 * in it calls the given listener.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

public class ClickableText {
	public static SpannableString makeClickable(CharSequence text, View.OnClickListener listener) {
		SpannableString spanned = new SpannableString(text);
		spanned.setSpan(new ListenerSpan(listener), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanned;
	}
}
