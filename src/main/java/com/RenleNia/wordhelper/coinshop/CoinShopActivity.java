/*
 * Shows the player's coin total, a rank label derived from it, and a swipeable set of shop pages.
 * On creation the total is read from the "coins" entry of the "myQuizPref" preferences, then
 * displayed and ranked. After that, setCoins, the CoinCountListener callback, is the path that
 * refreshes the field, the count text and the rank together. The pager adapter receives this
 * activity along with the fragment manager. The action bar offers Dict and Quiz items that open
 * those screens on top of this one.
 */
package com.RenleNia.wordhelper.coinshop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import unnamed.CoinCountListener;
import unnamed.CoinShopPagerAdapter;
import unnamed.FontTextView;

public class CoinShopActivity extends SherlockFragmentActivity implements CoinCountListener{
	private float scale;
	private LinearLayout layout;
	private FontTextView titleView;
	private TextView coinsView;
	private TextView rankView;
	private SharedPreferences prefs;
	private int coins;
	private ViewPager viewPager;
	private CoinShopPagerAdapter pagerAdapter;
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.activity_coinshop);
		
		// Screen density converts the dp sizes below to pixels; at density 2.0, 15 dp of padding
		// becomes 30 px.
		scale = getResources().getDisplayMetrics().density;
		
		//load layout
		layout = (LinearLayout) findViewById(R.id.coin_layout);
		// The title is built in code as a FontTextView and appended to coin_layout after any
		// children the XML layout already places there.
		titleView = new FontTextView(this, "agent_orange");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		titleView.setText("Coin Shop!");
		titleView.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins((int) (2 * scale), 0, 0, 0);
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(params);
		titleView.setPadding((int) (15 * scale), (int) (15 * scale), 
				(int) (15 * scale), (int) (15 * scale));
		layout.addView(titleView);
		
		coinsView = (TextView)findViewById(R.id.coin_count);
		rankView = (TextView)findViewById(R.id.rank_view);
		prefs = getSharedPreferences("myQuizPref", Context.MODE_PRIVATE);
		// A player with no stored entry starts at 0, which setRankText ranks as Beginner.
		coins = prefs.getInt("coins", 0);
		coinsView.setText(" " + coins + " ");
		
		setRankText(rankView, coins);
		
		viewPager = (ViewPager)findViewById(R.id.coin_pager);
		FragmentManager fm = getSupportFragmentManager();
		// Passing this gives the adapter the activity, which also implements CoinCountListener.
		pagerAdapter = new CoinShopPagerAdapter(this, fm);
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Each band includes its upper bound: 10 gives Beginner, 11 gives Novice, 701 and above give
	 * Albert Einstein. Negative counts fall in Beginner.
	 */
	private void setRankText(TextView view, int count){
		String text = "You are ";
		if (count <= 10)
			text += "a Beginner";
		else if (count <= 50)
			text += "a Novice!";
		else if (count <= 100)
			text += "a Student!";
		else if (count <= 200)
			text += "a Bookworm!";
		else if (count <= 300)
			text += "a Nerd!";
		else if (count <= 400)
			text += "a Vocab Wiz!";
		else if (count <= 500)
			text += "a Genius!";
		else if (count <= 600)
			text += "a Teacher!";
		else if (count <= 700)
			text += "a Professor!";
		else
			text += "Albert Einstein!!!";
		
		view.setText(text);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem dictItem = menu.add("Dict");
		dictItem.setIcon(R.drawable.book);
		dictItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | 
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		MenuItem quizItem = menu.add("Quiz");
		quizItem.setIcon(R.drawable.quiz);
		quizItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | 
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{		
		// Items are matched by title, so these strings must stay identical to those given to
		// menu.add. Neither branch calls finish, so Back returns to the shop, and every item,
		// matched or not, is reported as handled.
		if(item.getTitle().equals("Dict")){
			Intent intent = new Intent(this, WordHelperMainActivity.class);
			startActivity(intent);
		}
		if(item.getTitle().equals("Quiz")){
			Intent intent = new Intent(this, QuizActivity.class);
			startActivity(intent);
		}
		return true;
	}

	@Override
	public void setCoins(int coin_count) {
		// Updates only the in-memory total and both views; nothing is written to preferences here.
		coins = coin_count;
		coinsView.setText(" " + coins + " ");
		setRankText(rankView, coins);
		
	}
}
