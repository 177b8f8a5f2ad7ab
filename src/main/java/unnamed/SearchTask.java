/*
 * Runs one dictionary lookup on a background thread behind a non-cancelable progress dialog.
 * onPreExecute shows the dialog. doInBackground fills the fragment's matchedWords through
 * lookupWord and reports each match to the listener. onPostExecute then sets up a loading row in
 * column three, starts WikiSearchTask on its own thread when Wikipedia is enabled, and dismisses
 * the dialog. The fragment's lookupHistory, pendingClear, selectedRow and resultsTask are shared
 * with WikiHandler and the runnables it posts.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

import java.util.ArrayList;

/*************************************
 * Class for Background Process that Searches the Dict
 ************************************/
class SearchTask extends AsyncTask<SearchRequest,Integer,Void> {

	private SearchRequest request;
	private AlertDialog progressDialog;
	final WordSearchFragment fragment;
	boolean cancelled = false;
	private FragmentActivity activity;

	public SearchTask(WordSearchFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	public void cancel() {
		cancelled = true;
	}

	// Perform searching in background
	protected Void doInBackground(SearchRequest... searches) { 
		request = searches[0];
		// This is a fresh list for lookupWord to fill; the listener callbacks below run on this
		// background thread.
		fragment.matchedWords = new ArrayList<String>();
		if (fragment.lookupWord(this,fragment.dictionaryName,request.word,-1,true)) {
			for (String word : fragment.matchedWords) {
				fragment.listener.onWordSelected(word);
			}
			return null;
		}
		return null;
	}

	// Called when publishProgress(Integer) called from doInBackground
	protected void onProgress(Integer... val) {
		val[0].intValue();
	}

	// Called when doInBackground finishes
	protected void showResults(Void errors) {
		// Replaced before WikiSearchTask is created, so each search starts with an empty history
		// that the task and WikiHandler share.
		fragment.lookupHistory = new ArrayList<String>();
		
		if (request != null && fragment.wikipediaEnabled) {
			// pendingClear marks a loading row already in column three, so the row is added only
			// once until WikiHandler clears the flag.
			if (!fragment.pendingClear) {
				fragment.pendingClear = true;
				fragment.selectedRow = (LinearLayout)fragment.getActivity().getLayoutInflater().inflate(R.layout.custom_layout_dialog, null);
				fragment.selectedTitle = (TextView)fragment.selectedRow.findViewById(R.id.dialogtext);
				fragment.selectedTitle.setText("Connecting to Wikipedia...");
				// The inner layout is fetched before column three is emptied. A ScrollView holds
				// only one child, and the detached layout is re-added with the loading row.
				LinearLayout ll = getOrCreateLayout(fragment.column3Scroll);
				fragment.column3Scroll.removeAllViews();
				ll.addView(fragment.selectedRow);
				fragment.column3Scroll.addView(ll);
			}
			
			fragment.resultsTask = new WikiSearchTask(fragment.lookupHistory, request.word, fragment.resultListener);
			new Thread(fragment.resultsTask).start();
		}
		// The dialog may not be showing if show() failed in onPreExecute.
		if (progressDialog.isShowing()) progressDialog.dismiss();
	}

	private LinearLayout getOrCreateLayout(ScrollView sv) {
		LinearLayout ll = (LinearLayout)sv.getChildAt(0);
		if (ll == null) {
			ll = new LinearLayout(fragment.getActivity());
			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ll.setOrientation(LinearLayout.VERTICAL);
		}
		return ll;
	}

	@Override
	protected void onPreExecute() {
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
		builder.setView(inflater.inflate(R.layout.custom_layout_dialog, null));
		progressDialog=builder.create();
		progressDialog.setCancelable(false);
		try {
			progressDialog.show();
		} catch(Exception ex) { }
	}

	@Override
	protected void onPostExecute(Void errors) {
		showResults(errors);
	}

	@Override
	protected void onProgressUpdate(Integer... val) {
		onProgress(val);
	}
}
