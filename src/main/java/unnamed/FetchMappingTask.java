/*
 * Loads the list of downloadable quizzes off the UI thread. onPreExecute shows the loading view.
 * doInBackground reads the mapping file two lines at a time and appends one DownloadableQuiz per
 * pair to the activity's quiz list. onPostExecute hides the loading view and tells the list's
 * adapter to redraw. Errors are only printed, so a failed fetch leaves the list holding whatever
 * was read before the failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * AsyncTask class that fetches the mapping of available quizzes in the Download quizzes section.
 * Displays a loading screen while doing so.
 */
public class FetchMappingTask extends AsyncTask<Void, Void, Void> {
	final DownloadQuizActivity owner;
	private View loadingView;
	private DownloadQuizActivity activity;
	private boolean cancelled = false;
	private ProgressDialog progressDialog;
	
	/**
	 * Constructor takes the owning DownloadQuizActivity and the activity showing the loading view
	 * @param owner
	 * @param activity
	 */
	public FetchMappingTask(DownloadQuizActivity owner, DownloadQuizActivity activity) {
		this.owner = owner;
		this.activity = activity;
		progressDialog = new ProgressDialog(this.activity);
	}

	/**
	 * Assigns loadingView to be visible 
	 */
	@Override
	protected void onPreExecute() {
		loadingView = activity.findViewById(R.id.download_loading);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens a connection to a server and fetches the data to display on the screen
	 * @param args not used
	 * @return null
	 */
	@Override
	protected Void doInBackground(Void... args) {
		try {
			URL url = new URL("http://www.quizfiles.example/quizzes/mapping.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			while (true) {
				String name = reader.readLine();
				// The mapping alternates a name line and a file line; reading stops at end of
				// input or once cancelled is set.
				if (name == null || cancelled) {
					break;
				} else {
					name = name.trim();
					String fileTo = reader.readLine();
					// A final name with no file line after it is dropped, so five lines give two
					// quizzes and the fifth line is ignored.
					if (fileTo != null) {
						fileTo = fileTo.trim();
						// The list grows on the background thread, and the adapter learns of the
						// change only in onPostExecute.
						DownloadQuizActivity.getDownloadedQuizzes(owner).add(new DownloadableQuiz(owner, name, fileTo));
					}
				}
			}
			reader.close();
		} catch (MalformedURLException m) {
			m.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			cancelled = true;
		}
		return null;
	}

	/**
	 * Hides the loading screen
	 */
	@Override
	protected void onPostExecute(Void result) {
		hideProgress(result);
	}
	
	/**
	 * Hides the loading view
	 * @param result (not used)
	 */
	protected void hideProgress(Void result) {
		// Hiding is skipped when onPreExecute never assigned loadingView.
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		((BaseAdapter) ((ListView) activity.findViewById(R.id.download_quiz_choices)).getAdapter()).notifyDataSetChanged();
	}
}
