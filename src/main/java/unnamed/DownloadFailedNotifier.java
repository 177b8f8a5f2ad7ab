/*
 * Shows the download-failure Toast. QuizDownloadTask posts it with runOnUiThread because that task
 * runs on a background thread and Toasts are shown from the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * Just a simple Runnable class to display a Toast notifying download failures.
 */
class DownloadFailedNotifier implements Runnable {
	final QuizDownloadTask task;

	/**
	 * Constructor takes a QuizDownloadTask
	 * @param owner
	 */
	DownloadFailedNotifier(QuizDownloadTask owner) {
		this.task = owner;
	}
	
	/**
	 * Displays the Toast
	 */
	@Override
	public void run() {
		Toast.makeText(task.owner.owner.owner.toastContext, "Quiz download failed", Toast.LENGTH_LONG).show();
	}
}
