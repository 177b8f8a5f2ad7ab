/*
 * Background task that fills a words directory from one downloaded text file, writing one output
 * file per line, while a progress dialog tracks it. onPreExecute shows the dialog on the UI
 * thread. doInBackground clears the directory, streams the file and publishes ProgressUpdate
 * objects, which onProgressUpdate applies to the dialog. onPostExecute dismisses the dialog and
 * tells the search page to refresh its dictionary availability. The cancelled flag is shared with
 * CancelDownloadListener and is also set on I/O failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.RenleNia.wordhelper.WordHelperMainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadWordsTask extends AsyncTask<Void, ProgressUpdate, Void> {
	private ProgressDialog progressDialog;
	WordHelperMainActivity context;
	/**
	 * Set by the cancel listener or after a failed download; while it is true, each word file is
	 * still created but nothing is written to it.
	 */
	boolean cancelled = false;
	final WordHelperMainActivity activity;
	public DownloadWordsTask(WordHelperMainActivity activity, WordHelperMainActivity context){
		this.activity = activity;
		this.context = context;
		progressDialog = new ProgressDialog(this.context);
	}

	/**
	 * Runs on the UI thread before doInBackground. The dialog uses a horizontal bar starting at 0,
	 * and setCancelable(false) keeps back presses from cancelling it.
	 */
	@Override
	protected void onPreExecute() {
		//show a progress dialog
		progressDialog.setMessage("Please wait for first Auto Text initialization -- about 2.5mb in data!\n\nDownloading files ..." );
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setOnCancelListener(new CancelDownloadListener(this));
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		File words = new File(WordHelperMainActivity.getWordsDir(activity).getAbsolutePath() 
				+ "/words");
		// mkdir returns false if the directory already exists; in either case the loop below then
		// removes the old files.
		words.mkdir();
		//clear any old word files
		for (String s: new File(WordHelperMainActivity.getWordsDir(activity).getAbsolutePath() 
				+ "/words").list()) {
			new File(WordHelperMainActivity.getWordsDir(activity).getAbsoluteFile() + "/words/" + s).delete();
		}
		try {
			URL url = new URL("http://downloads.example/words/output.txt");
			publishProgress(new ProgressUpdate(0, "Please wait for first initialization -- about 2.5mb in data! \n\nDownloading files ..."));
			BufferedReader in;
			in = new BufferedReader(new InputStreamReader(url.openStream()));
			String word;
			int count = 0;
			while ((word = in.readLine()) != null) {
				// Each line is "name word word ...". The first token names the file and the rest
				// go in one per line. Example: "ab abc abd" writes ab.txt containing "abc\nabd". A line
				// without a space, such as a blank one, names no words and is skipped.
				if (word.indexOf(" ") < 0)
					continue;
				String temp = word.substring(0, word.indexOf(" "));
				String name = temp + ".txt";
				// replaceFirst removes only the leading name and its space, so a later word equal
				// to the name stays in the list.
				word = word.replaceFirst(name.substring(0, name.length() - 4) + " ", "");
				word = word.replace(" ", "\n");
				File file = new File(words.getAbsolutePath() + "/" + name);
				// Canonical paths resolve "..", so a name such as "../x" that lands outside the
				// words directory is skipped instead of written.
				if (!isInsideDir(words, file)) {
					continue;
				}
				file.createNewFile();
				FileWriter fw = new FileWriter(file);
				if (!cancelled) {
					fw.write(word);
				}
				fw.flush();
				fw.close();
				count++;
				// Integer division gives one progress step per 13 files written: after 12 files it
				// is still 0, and after 26 it is 2.
				int progress = count / 13;
				publishProgress(new ProgressUpdate(progress, ""));
			}
			in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// On any read or write failure, the directory is emptied and removed, the error is
			// shown on the UI thread, and the task marks itself cancelled.
			e.printStackTrace();
			//remove the partial download
			for (String s: new File(WordHelperMainActivity.getWordsDir(activity).getAbsolutePath() 
					+ "/words").list()) {
				new File(WordHelperMainActivity.getWordsDir(activity).getAbsoluteFile() + "/words/" + s).delete();
			}
			new File(WordHelperMainActivity.getWordsDir(activity).getAbsoluteFile() + "/words").delete();
			// doInBackground runs on a worker thread, and the error dialog must be shown from the
			// UI thread, so the runnable is posted there.
			activity.runOnUiThread(new DownloadFailedRunnable(this));
			cancelled = true;
		}
		return null;
	}

	/**
	 * Returns true only when the file's canonical path starts with the directory's canonical path
	 * plus a separator; the separator keeps a sibling such as "words2" from matching "words".
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}

	@Override
	protected void onProgressUpdate(ProgressUpdate... values) {
		ProgressUpdate current = values[0];
		if (progressDialog != null) {
			progressDialog.setProgress(current.progress);
		}
		// An empty message leaves the dialog text unchanged, so the per-file updates move only the
		// bar.
		if (current != null && current.message != null && !current.message.equals("")) {
			progressDialog.setMessage(current.message);
		}
	}

	/**
	 * Runs on the UI thread after doInBackground returns, both after success and after the failure
	 * path, since both return null.
	 */
	@Override
	protected void onPostExecute(Void result) {
		if (progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// The adapter may not exist yet. Item 0 is the search fragment, which is told to refresh
		// its dictionary availability.
		if (WordHelperMainActivity.getPagerAdapter(activity) != null) {
			WordSearchFragment wordSearchFragment = (WordSearchFragment) WordHelperMainActivity.getPagerAdapter(activity).getItem(0);
			if (wordSearchFragment != null)
				wordSearchFragment.refreshDictionaryAvailability();
		}
	}
}
