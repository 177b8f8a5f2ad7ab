/*
 * Lets the user name a new quiz and pick its words from the history table. onCreate opens the
 * shared database and loads entries into a MakeQuizWordAdapter. It also wires the name field and
 * both buttons to listener classes that receive this activity. Those listeners reach the helper,
 * the selectedWords map and the name field through the static getters, and can validate a name
 * with checkAlphanumeric and checkStartsWithDigit. The helper is closed on pause, stop and
 * destroy, and rebuilt on resume once onStop has cleared dbOpen.
 */
package com.RenleNia.wordhelper.quiz;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.FontTextView;
import unnamed.HistoryDatabase;
import unnamed.MakeQuizCancelListener;
import unnamed.MakeQuizEditorActionListener;
import unnamed.MakeQuizSaveListener;
import unnamed.MakeQuizWordAdapter;
import unnamed.RatingDialog;

public class MakeQuizActivity extends SherlockActivity {
	
	public static HistoryDatabase getDbHelper(MakeQuizActivity activity){
		return activity.dbHelper;
	}
	/**
	 * Returns the map itself; it starts empty in onCreate and nothing in this class adds to it.
	 */
	public static HashMap getSelectedWords(MakeQuizActivity activity){
		return activity.selectedWords;
	}
	public static EditText getWordInput(MakeQuizActivity activity){
		return activity.wordInput;
	}
	public static boolean checkAlphanumeric(MakeQuizActivity activity, String text){
		return activity.isAlphanumeric(text);
	}
	public static boolean checkStartsWithDigit(MakeQuizActivity activity, String text){
		return activity.startsWithDigit(text);
	}
	/**
	 * Defaults to false, so onCreate always opens the helper.
	 */
	private boolean dbOpen;
	private HistoryDatabase dbHelper;
	
	private HashMap selectedWords;

	private ListView listView;
	private ArrayList words;
	private MakeQuizWordAdapter wordAdapter;
	
	private TextView saveButton;
	private TextView addButton;
	private EditText wordInput;
	
	private LinearLayout layout;
	private FontTextView titleView;
	private float density;
	private Resources resources;
	
	@Override
	public void onCreate(Bundle bundle){			
		super.onCreate(bundle);
		setContentView(R.layout.activity_make_quiz);
		density = getResources().getDisplayMetrics().density;

		if(!dbOpen){
			dbHelper = new HistoryDatabase(this, "historyDatabase", null, 1);
			dbOpen = true;
		}	
		
		layout = (LinearLayout) findViewById(R.id.word_select_layout);
		titleView = new FontTextView(this, "agent_orange");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleView.setText("Choose a name and some words:");
		titleView.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(params);
		titleView.setPadding((int) (15 * density), (int) (15 * density), 
				(int) (15 * density), (int) (15 * density));
		layout.addView(titleView);
		
		selectedWords = new HashMap();
		// Passes 100 and the "history" table to loadEntries; the returned list goes to the adapter
		// as is.
		words = dbHelper.loadEntries(100, "history");
		wordAdapter = new MakeQuizWordAdapter(this, words);
		
		resources = getResources();
		// Density is read again from the same resources, giving the value already set above, and
		// is passed to the adapter's setTextSize.
		density = resources.getDisplayMetrics().density;
		wordAdapter.setResources(resources);
		wordAdapter.setTextSize(density);
		
		listView = (ListView)findViewById(R.id.make_quiz_words);
		listView.setAdapter(wordAdapter);
		listView.setDividerHeight((int) (5 * density));
		
		wordInput = (EditText)findViewById(R.id.name_input);
		wordInput.setOnEditorActionListener(new MakeQuizEditorActionListener(this));
		
		addButton = (TextView)findViewById(R.id.make_quiz_add);
		// The make_quiz_add view gets MakeQuizSaveListener, and make_quiz_save gets
		// MakeQuizCancelListener.
		addButton.setOnClickListener(new MakeQuizSaveListener(this));
		
		saveButton = (TextView)findViewById(R.id.make_quiz_save);
		saveButton.setOnClickListener(new MakeQuizCancelListener(this));
	}
	
	
	/**
	 * Uses Character.isLetterOrDigit, so letters outside ASCII also pass. "Unit1" gives true,
	 * while "sat_words" and "my quiz" give false because of the underscore or space. An empty
	 * string gives true, since the loop never runs.
	 */
	private boolean isAlphanumeric(String text){
		boolean result = true;
		int length = text.length();
		for(int i = 0; i < length; i++){
			if(! Character.isLetterOrDigit(text.charAt(i))){
				result = false;
				break;
			}
		}
		return result;
	}
	/**
	 * Text must be non-empty: "1abc" gives true and "abc1" gives false, while "" throws
	 * ArrayIndexOutOfBoundsException at temp[0].
	 */
	private boolean startsWithDigit(String text){
		char[] temp = text.toCharArray();
		return Character.isDigit(temp[0]);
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
    public boolean onOptionsItemSelected(MenuItem item) {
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
		// Closes without clearing dbOpen; only onStop clears it, and that is what lets onResume
		// rebuild the helper.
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
