/*
 * Immutable pair of a progress value and an optional message for the download dialog.
 */
package unnamed;

public class ProgressUpdate {
	final int progress;
	final String message;
	ProgressUpdate(int progress, String message) {
		this.progress = progress;
		this.message = message;
	}
}
