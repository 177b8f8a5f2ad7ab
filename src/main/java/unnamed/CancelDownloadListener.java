/*
 * Cancel handler for the download progress dialog: it flags the shared download task as cancelled,
 * removes the words directory with its files, and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.RenleNia.wordhelper.WordHelperMainActivity;

import java.io.File;

class CancelDownloadListener implements DialogInterface.OnCancelListener {
	private final DownloadWordsTask task;

	CancelDownloadListener(DownloadWordsTask downloadWordsTask) {
		task = downloadWordsTask;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		//stop the task and delete output files
		task.cancelled = true;
		
		// The files go first because File.delete removes a directory only when it is empty.
		for (String s: new File(WordHelperMainActivity.getWordsDir(task.activity).getAbsolutePath() 
				+ "/words").list()) {
			new File(WordHelperMainActivity.getWordsDir(task.activity).getAbsoluteFile() + "/words/" + s).delete();
		}
		new File(WordHelperMainActivity.getWordsDir(task.activity).getAbsolutePath() 
				+ "/words").delete();
		task.activity.finish();
	}
}
