/*
 * Runnable, posted to the UI thread, that shows the activity's connection error after a failed
 * download.
 */
package unnamed;

class DownloadFailedRunnable implements Runnable {
	private final DownloadWordsTask task;

	DownloadFailedRunnable(DownloadWordsTask downloadWordsTask) {
		task = downloadWordsTask;
	}

	@Override
	public void run() {
		task.context.showConnectionError();
	}

}
