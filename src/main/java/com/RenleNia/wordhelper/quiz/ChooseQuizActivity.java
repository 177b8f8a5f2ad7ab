/*
 * Lists every quiz named in the comma-separated "quiz_names" preference, each with a count from
 * the shared history database, and hands that list and the database helper to a ChooseQuizAdapter.
 * The dbOpen flag tracks whether dbHelper may be used: onCreate opens it, onPause and onStop close
 * it, and onStop clears the flag. Once the flag is cleared, onResume builds a new helper and gives
 * it to the adapter. Menu items open the dictionary or coin shop and finish this screen, or show
 * the rating dialog.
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
import android.widget.ListView;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import unnamed.ChooseQuizAdapter;
import unnamed.FontTextView;
import unnamed.HistoryDatabase;
import unnamed.AnalyticsTracker;
import unnamed.QuizListItem;
import unnamed.RatingDialog;

public class ChooseQuizActivity extends SherlockActivity{	
	/**
	 * Static accessor so classes outside this activity can reach its adapter.
	 */
	public static ChooseQuizAdapter getAdapter(ChooseQuizActivity activity){
		return activity.adapter;
	}
	private boolean dbOpen = false;
	private HistoryDatabase dbHelper;
	private ArrayList quizzes;
	private ChooseQuizAdapter adapter;
	private ListView listView;
	private float scale;
	private LinearLayout layout;
	private FontTextView titleView;
	
	@Override 
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.activity_choose_quiz);
		
		scale = getResources().getDisplayMetrics().density;		
		
		titleView = new FontTextView(this, "agent_orange");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		titleView.setText("Choose a Quiz!");
		titleView.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(params);
		titleView.setPadding((int) (15 * scale), (int) (15 * scale), 
				(int) (15 * scale), (int) (15 * scale));
		layout = (LinearLayout) findViewById(R.id.choose_quiz_layout);
		titleView.setLayoutParams(params);
		layout.addView(titleView);
		
		if(!dbOpen){
			dbHelper = new HistoryDatabase(this, "historyDatabase", null, 1);
		}
		dbOpen = true;
		
		SharedPreferences prefs = getSharedPreferences("myQuizPref", 
				Context.MODE_PRIVATE);
		// The preference must already hold at least one name; splitting "history,favorites" yields
		// two entries.
		String[] quizNames = prefs.getString("quiz_names", null).split(",");
		quizzes = new ArrayList();
		for(String name : quizNames){
			// Display names swap underscores for spaces, so "sat_words" shows as "sat words",
			// while countEntries receives the raw name. The favorites entry instead counts
			// favorites within "history".
			if(name.equals("favorites"))
				quizzes.add(new QuizListItem(this, name.replace("_", " "), 
						dbHelper.countFavorites("history")));
			else
				quizzes.add(new QuizListItem(this, name.replace("_", " "), 
					dbHelper.countEntries(name)));
		}
		
		adapter = new ChooseQuizAdapter(this, quizzes);
		adapter.setDatabase(dbHelper);
		listView = (ListView)findViewById(R.id.quiz_choices);
		listView.setAdapter(adapter);
		// Ten dp between rows, for example 20 px at density 2.0.
		listView.setDividerHeight((int) (10 * scale));
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem dictItem = menu.add("Dict");
		dictItem.setIcon(R.drawable.book);
		dictItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | 
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		MenuItem quizItem = menu.add("Coin");
		quizItem.setIcon(R.drawable.coin);
		quizItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | 
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		MenuItem rateItem = menu.add("Rate us!");
		rateItem.setIcon(getResources().
				getDrawable(android.R.drawable.ic_popup_reminder));
		// With neither ALWAYS nor IF_ROOM set, the rating item goes to the overflow menu.
		rateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
		// Finishing after each launch keeps this screen off the back stack, while the rating
		// dialog leaves it in place.
		if(item.getTitle().equals("Dict")){
			Intent intent = new Intent(this, WordHelperMainActivity.class);
			startActivity(intent);
			finish();
		}else if(item.getTitle().equals("Coin")){
			Intent intent = new Intent(this, CoinShopActivity.class);
			startActivity(intent);
			finish();
		}else if(item.getTitle().equals("Rate us!")){
			RatingDialog.show(this);
		}
		return true;
	}
	
	@Override
	protected void onResume(){
		// After onStop the old helper is closed and the flag is cleared, so a new helper is built
		// and the adapter is pointed at it before the list is used again.
		if(!dbOpen){
			dbHelper = new HistoryDatabase(this, "historyDatabase", null, 1);
			adapter.setDatabase(dbHelper);
			dbOpen = true;
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		if(dbOpen)dbHelper.close();
		super.onDestroy();
	}
	
	@Override
	protected void onPause(){
		if(dbOpen)dbHelper.close(); 
		super.onPause();
	}
	
	@Override
	protected void onStop(){
		if(dbOpen)dbHelper.close(); 
		dbOpen = false;	
		// Pairs with the activityStart call in onStart.
		AnalyticsTracker.getInstance().activityStop(this);
		super.onStop();
	}
	
	@Override
	public void onStart(){
		super.onStart();
		AnalyticsTracker.getInstance().activityStart(this);
	}
}
