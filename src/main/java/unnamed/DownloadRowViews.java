/*
 * Holds the views of one download row, so a recycled row tagged with this object skips
 * findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class that just stores the TextView of the quiz name, and the green check
 * icon for downloaded quizzes in the DownloadQuiz activity.
 */
public class DownloadRowViews {

	TextView nameView;
	ImageView checkIcon;
	
	/**
	 * Does nothing!
	 */
	DownloadRowViews() {
		
	}
}
