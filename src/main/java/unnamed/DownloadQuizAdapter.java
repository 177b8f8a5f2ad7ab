/*
 * Feeds the Download Quiz ListView from a list of DownloadableQuiz objects. Each row is drawn as
 * downloaded (dark background, visible check) or not, based on the shared downloadedNames set.
 * setDownloadedNames must be called before the list is drawn, because getView reads the set
 * without a null check, and setToastContext must be called before a row is tapped. Every getView
 * call attaches a fresh DownloadItemClickListener, and the dialog listeners reach this adapter's
 * fields through it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Adapter class for the list of available / downloaded quizzes in the Download quiz screen.
 */
public class DownloadQuizAdapter extends BaseAdapter {
	final DownloadQuizActivity activity;
	/**
	 * Raw list; getView casts each element to DownloadableQuiz, so it may hold only that type.
	 */
	private ArrayList quizzes;
	DownloadQuizActivity toastContext;
	/**
	 * Holds underscore-form quiz names. DownloadConfirmListener adds to it, QuizDownloadTask
	 * removes from it on failure, and getView reads it to pick each row's look.
	 */
	HashSet downloadedNames;
	private HistoryDatabase quizStore;
	
	/**
	 * Constructor takes in a DownloadQuizActivity, and an ArrayList for the list of quizzes
	 * @param activity
	 * @param quizzes
	 */
	public DownloadQuizAdapter(DownloadQuizActivity activity, ArrayList quizzes) {
		this.activity = activity;
		this.quizzes = quizzes;
	}
	
	/**
	 * Sets what activity to display Toasts on when downloading quizzes
	 * @param activity
	 */
	public void setToastContext(DownloadQuizActivity activity) {
		this.toastContext = activity;
	}
	
	/**
	 * Sets the hashset that stores the downloaded quiz names in this activity
	 * @param hs
	 */
	public void setDownloadedNames(HashSet hs) {
		this.downloadedNames = hs;
	}
	
	/**
	 * Sets the reference to the database on the phone.
	 * @param database
	 */
	public void setQuizStore(HistoryDatabase database) {
		this.quizStore = database;
	}
	
	/**
	 * Gets the total number of quizzes in the list currently
	 * @return number of quizzes
	 */
	@Override
	public int getCount() {
		return quizzes.size();
	}

	/**
	 * Defaulted, does nothing
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/**
	 * Defaulted, does nothing
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Process to get / update a view on the list of downloadable quizzes. Creates
	 * a new DownloadItemClickListener for the newly created view.
	 * @param position position of the quiz to get the view of
	 * @param convert the view to update
	 * @param parent the parent of the view
	 */
	@Override
	public View getView(int position, View convert, ViewGroup parent) {
		DownloadRowViews views;
		// A recycled row already carries its DownloadRowViews in its tag, so only a freshly
		// inflated row needs the findViewById lookups.
		if (convert == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convert = inflater.inflate(R.layout.download_row_layout, parent, false);
			views = new DownloadRowViews();
			views.nameView = (TextView) convert.findViewById(R.id.download_name);
			views.checkIcon = (ImageView) convert.findViewById(R.id.download_check);
			convert.setTag(views);
		} else {
			views = (DownloadRowViews) convert.getTag();
		}
		DownloadableQuiz quiz = (DownloadableQuiz) quizzes.get(position);
		views.nameView.setText("" + quiz.name);
		// Both branches set the background and the icon because a recycled row may still show the
		// previous quiz's state.
		if (downloadedNames.contains(quiz.name.replace(" ", "_"))) {
			convert.setBackgroundResource(R.drawable.switch_dark_background);
			views.checkIcon.setVisibility(View.VISIBLE);
		} else {
			convert.setBackgroundResource(R.drawable.switch_background);
			views.checkIcon.setVisibility(View.INVISIBLE);
		}
		// Replacing the listener on every bind ties the row to the quiz now at this position, not
		// the one it was first inflated for.
		convert.setOnClickListener(new DownloadItemClickListener(this, quiz, views));
		return convert;
	}
}
