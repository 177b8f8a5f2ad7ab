/*
 * Lists quizzes available for download and marks those already installed. onCreate gathers the
 * installed names from the "quiz_names" preference into a set and starts a FetchMappingTask with
 * this activity. It then gives an empty downloadedQuizzes list to a DownloadQuizAdapter, along
 * with the database helper, a toast context and the installed-name set. The static getters expose
 * the helper and that same list to outside classes. The dbOpen flag guards the helper: onPause and
 * onStop close it and clear the flag, and onResume builds a new one.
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
import java.util.HashSet;

import unnamed.AnalyticsTracker;
import unnamed.DownloadQuizAdapter;
import unnamed.FetchMappingTask;
import unnamed.FontTextView;
import unnamed.HistoryDatabase;
import unnamed.RatingDialog;

public class DownloadQuizActivity extends SherlockActivity{
	
	/**
	 * Returns whichever helper the field holds at call time; the field is replaced each time
	 * onResume reopens the database.
	 */
	public static HistoryDatabase getDbHelper(DownloadQuizActivity activity){
		return activity.dbHelper;
	}

	/**
	 * Returns the same list object the adapter was given in onCreate.
	 */
	public static ArrayList getDownloadedQuizzes(DownloadQuizActivity activity){
		return activity.downloadedQuizzes;
	}
	private float scale;
	private LinearLayout layout;
	private FontTextView titleView;
	private HistoryDatabase dbHelper;
	private boolean dbOpen = false;
	private ArrayList downloadedQuizzes;
	private DownloadQuizAdapter adapter;
	private ListView listView;
	private HashSet installedQuizNames;
	
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.activity_download_quiz);
		
		scale = getResources().getDisplayMetrics().density;		

		titleView = new FontTextView(this, "agent_orange");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		titleView.setText("Download a Quiz");
		titleView.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(params);
		titleView.setPadding((int) (15 * scale), (int) (15 * scale), 
				(int) (15 * scale), (int) (15 * scale));
		layout = (LinearLayout) findViewById(R.id.download_quiz_layout);
		titleView.setLayoutParams(params);
		layout.addView(titleView);
		
		if(!dbOpen){
			dbHelper = new HistoryDatabase(this, "historyDatabase", null, 1);
		}
		dbOpen = true;
				
		SharedPreferences prefs = getSharedPreferences("myQuizPref", 
				Context.MODE_PRIVATE);
		// A set makes the installed check a constant-time lookup. The preference must already hold
		// the names; "history,favorites" gives a two-element set.
		String[] quizNames = prefs.getString("quiz_names", null).split(",");
		installedQuizNames = new HashSet();
		for(String name : quizNames){
			installedQuizNames.add(name);
		}
		
		downloadedQuizzes = new ArrayList();
		FetchMappingTask fetchTask = new FetchMappingTask(this, this);
		// The task starts before the adapter exists and receives this activity, through which the
		// static getters reach downloadedQuizzes and dbHelper.
		fetchTask.execute();
		
		adapter = new DownloadQuizAdapter(this, downloadedQuizzes);
		adapter.setQuizStore(dbHelper);
		adapter.setToastContext(this);
		// Installed names keep their underscores here, unlike the spaced names shown on the
		// quiz-choosing and lockscreen screens.
		adapter.setDownloadedNames(installedQuizNames);
		listView = (ListView)findViewById(R.id.download_quiz_choices);
		listView.setAdapter(adapter);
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
		rateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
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
		if(!dbOpen){
			dbHelper = new HistoryDatabase(this, "historyDatabase", null, 1);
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
		// Pausing already clears the flag, so every onResume that follows builds a fresh helper.
		dbOpen = false;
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
