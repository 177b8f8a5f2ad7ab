/*
 * Holds the three views of a theme row so they are looked up once.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class ThemeViewHolder {
	LinearLayout container;
	TextView sampleView;
	TextView priceView;
}
