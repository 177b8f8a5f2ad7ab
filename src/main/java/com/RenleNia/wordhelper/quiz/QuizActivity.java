/*
 * Builds the quiz hub screen. On creation it makes sure the shared quiz list exists, adds a scaled
 * title to the layout, and gives each entry a listener that opens its screen. The action bar
 * offers jumps to the dictionary and the coin shop, which close this screen, and a rating dialog,
 * which does not. onStart and onStop report each visible span of the screen to the analytics
 * tracker in pairs.
 */
package com.RenleNia.wordhelper.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import unnamed.AnalyticsTracker;
import unnamed.DownloadQuizClickListener;
import unnamed.FontTextView;
import unnamed.LockscreenClickListener;
import unnamed.OpenChooseQuizListener;
import unnamed.OpenMakeQuizListener;
import unnamed.RatingDialog;

/**
 * The quiz hub: opens the choose, make, download and lockscreen screens. Every route to those
 * screens passes here, so "quiz_names" is seeded with its default list when it is absent.
 */
public class QuizActivity extends SherlockActivity {
	/**
	 * Root of activity_quiz; the title view is appended after the layout's own children.
	 */
	private LinearLayout layout;
	private FontTextView titleView;
	/**
	 * Display density read in onCreate and used to turn dp into pixels: at density 2.0 the 15 dp
	 * padding becomes 30 px.
	 */
	private float scale;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		scale = getResources().getDisplayMetrics().density;

		// The same private preferences file that the quiz screens and the tests read. commit
		// writes synchronously, so the list exists before any entry can be clicked.
		SharedPreferences prefs = getSharedPreferences("myQuizPref", Context.MODE_PRIVATE);
		// Seeds only when the key is missing, so a list that already names made or downloaded
		// quizzes is kept. Every name in the list ends with a comma.
		if (!prefs.contains("quiz_names")) {
			prefs.edit().putString("quiz_names", "history,favorites,").commit();
		}

		layout = (LinearLayout) findViewById(R.id.quiz_layout);
		titleView = new FontTextView(this, "agent_orange");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		titleView.setText("Quiz");
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleView.setPadding((int) (15 * scale), (int) (15 * scale),
				(int) (15 * scale), (int) (15 * scale));
		layout.addView(titleView);

		findViewById(R.id.take_quiz_tv).setOnClickListener(new OpenChooseQuizListener(this));
		findViewById(R.id.make_quiz_tv).setOnClickListener(new OpenMakeQuizListener(this));
		findViewById(R.id.download_quiz_tv).setOnClickListener(new DownloadQuizClickListener(this));
		findViewById(R.id.setup_lockscreen).setOnClickListener(new LockscreenClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected matches items by these titles, so a title changed here must be
		// changed there too.
		MenuItem dictItem = menu.add("Dict");
		dictItem.setIcon(R.drawable.book);
		dictItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		MenuItem coinItem = menu.add("Coin");
		coinItem.setIcon(R.drawable.coin);
		coinItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		MenuItem rateItem = menu.add("Rate us!");
		rateItem.setIcon(getResources().
				getDrawable(android.R.drawable.ic_popup_reminder));
		// Unlike the two items above, this one is not forced into the bar, so it goes to the
		// overflow menu.
		rateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().equals("Dict")) {
			Intent intent = new Intent(this, WordHelperMainActivity.class);
			startActivity(intent);
			// Finishing here leaves this hub off the back stack; the Coin branch does the same.
			finish();
		} else if (item.getTitle().equals("Coin")) {
			Intent intent = new Intent(this, CoinShopActivity.class);
			startActivity(intent);
			finish();
		} else if (item.getTitle().equals("Rate us!")) {
			// Shows a dialog and stays on this screen.
			RatingDialog.show(this);
		}
		// Every item, matched or not, is reported as handled.
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.getInstance().activityStop(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees each span in which the screen is
		// visible.
		AnalyticsTracker.getInstance().activityStart(this);
	}
}
