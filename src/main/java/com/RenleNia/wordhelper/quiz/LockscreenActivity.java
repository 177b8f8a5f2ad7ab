/*
 * Configures the unlock quiz with a toggle showing whether WordUnlockReceiver is enabled, a
 * spinner of intervals and a spinner of quiz names. The activity only builds views and state. The
 * toggle, spinner and help listeners are separate classes that receive this activity and read
 * delayValues, quizNames, lockToggle, receiverName and prefs through the static getters.
 */
package com.RenleNia.wordhelper.quiz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.RenleNia.wordhelper.lockscreen.WordUnlockReceiver;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import unnamed.AnalyticsTracker;
import unnamed.FontTextView;
import unnamed.LockscreenFrequencyListener;
import unnamed.LockscreenHelpClickListener;
import unnamed.LockscreenQuizListener;
import unnamed.LockscreenToggleListener;
import unnamed.RatingDialog;

public class LockscreenActivity extends SherlockActivity {
	private Spinner timeSpinner;
	private Spinner quizSpinner;
	/**
	 * Milliseconds per interval, index-aligned with the labels in the time spinner, so position 4
	 * ("1 hour") maps to 3600000.
	 */
	private long[] delayValues;
	/**
	 * Quiz names as shown in the spinner, with underscores already replaced by spaces.
	 */
	private String[] quizNames;
	private ToggleButton lockToggle;
	
	private ComponentName receiverName;
	private SharedPreferences prefs;
	
	private TextView helpView;
	private LinearLayout layout;
	private TextView titleView;
	
	private float scale;
	
	/**
	 * Static getters let the separate listener classes read this activity's fields; each returns
	 * the field itself, so the arrays are shared rather than copied.
	 */
	public static long[] getDelayValues(LockscreenActivity activity){
		return activity.delayValues;
	}
	public static String[] getQuizNames(LockscreenActivity activity){
		return activity.quizNames;
	}
	public static ToggleButton getLockToggle(LockscreenActivity activity){
		return activity.lockToggle;
	}
	public static ComponentName getReceiverName(LockscreenActivity activity){
		return activity.receiverName;
	}
	public static SharedPreferences getPrefs(LockscreenActivity activity){
		return activity.prefs;
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lockscreen);	
		prefs = getSharedPreferences("myQuizPref", Context.MODE_PRIVATE);
		scale = getResources().getDisplayMetrics().density;
		
		helpView = (TextView)findViewById(R.id.help_view);
		helpView.setOnClickListener(new LockscreenHelpClickListener(this));
		
		layout = (LinearLayout) findViewById(R.id.lockscreen_layout);
		titleView = new FontTextView(this, "agent_orange");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		titleView.setText("Lockscreen Setup");
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.WHITE);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(params);
		titleView.setPadding((int) (15 * scale), (int) (15 * scale), 
				(int) (15 * scale), (int) (15 * scale));
		layout.addView(titleView);
		
		lockToggle = (ToggleButton)findViewById(R.id.lock_toggle);
		// Names the unlock receiver component so its enabled state can be read here and exposed to
		// the toggle listener.
		receiverName = new ComponentName(getApplicationContext(), 
				WordUnlockReceiver.class);;
		
		// Only an explicit ENABLED state checks the toggle; the DEFAULT state, which defers to the
		// manifest, leaves it unchecked.
		if(getApplicationContext().getPackageManager().
				getComponentEnabledSetting(receiverName) == 
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED){
			lockToggle.setChecked(true);
		}else{
			lockToggle.setChecked(false);
		}
		lockToggle.setOnClickListener(new LockscreenToggleListener(this));

		// These labels and delayValues are paired by index, so both arrays must keep the same
		// order and length.
		String[] timeNames = {"1 minute", "5 minutes", "15 minutes", "30 minutes",
				"1 hour", "2 hours", "3 hours", "6 hours", "12 hours", "24 hours"};
		
		// Each product stays within int range before widening to long; the largest is 24 * 60 * 60
		// * 1000 = 86400000.
		delayValues = new long[] 
		   	{60 * 1000, 5 * 60 * 1000, 15 * 60 * 1000, 30 * 60 * 1000,
			60 * 60 * 1000, 2 * 60 * 60 * 1000, 3 * 60 * 60 * 1000,
			6 * 60 * 60 * 1000, 12 * 60 * 60 * 1000, 24 * 60 * 60 * 1000};
		
		timeSpinner = (Spinner)findViewById(R.id.lock_spinner);
		timeSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, timeNames));
		timeSpinner.setOnItemSelectedListener(new LockscreenFrequencyListener(this));

		// Reads the preference again instead of going through prefs. It must already hold names;
		// "sat_words,history" becomes "sat words" and "history".
		quizNames = getSharedPreferences("myQuizPref", 
				Context.MODE_PRIVATE).getString("quiz_names", null).
				replace("_", " ").split(",");
		
		ArrayAdapter quizAdapter = new ArrayAdapter(this, 
				android.R.layout.simple_spinner_item, quizNames);
		quizSpinner = (Spinner)findViewById(R.id.quiz_spinner);
		// Only the quiz spinner gets the separate drop-down row layout; the time spinner uses
		// simple_spinner_item for both its closed and open rows.
		quizAdapter.setDropDownViewResource(android.R.layout.
				simple_spinner_dropdown_item);
		quizSpinner.setAdapter(quizAdapter);
		quizSpinner.setOnItemSelectedListener(new LockscreenQuizListener(this));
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
		// Dict and Coin finish this screen after launching; Rate us opens the dialog and leaves
		// the screen in place.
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
    protected void onStop(){
		super.onStop();
		AnalyticsTracker.getInstance().activityStop(this);
	}
	@Override
	public void onStart(){
		super.onStart();
		AnalyticsTracker.getInstance().activityStart(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
