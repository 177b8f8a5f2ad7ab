/*
 * Holds a word row's TextView, so recycled rows tagged with it skip findViewById.
 */
package unnamed;

import android.widget.TextView;

public class MakeQuizWordViews {
	TextView wordView;
	
	MakeQuizWordViews() {
		
	}
}
