/*
 * Listens for the device being unlocked and, at most once per stored interval, opens a
 * one-question quiz built from the quiz chosen in preferences.
 */
package com.RenleNia.wordhelper.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.RenleNia.wordhelper.quiz.TakeQuizActivity;

public class WordUnlockReceiver extends BroadcastReceiver{
	private SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction() != null){
			if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			    Intent openIntent = new Intent(context, TakeQuizActivity.class);
			    // The receiver's context is not an activity, so the quiz must start in a new task.
			    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    prefs = context.getSharedPreferences("myQuizPref", Context.MODE_PRIVATE);
			    // With no stored time, lastTime is 0 and the interval check passes on the first
			    // unlock.
			    long lastTime = prefs.getLong("lockscreen_lasttime", 0);
			    long timeDiff = prefs.getLong("lockscreen_timediff", 0);
			    String quizName = prefs.getString("lockscreen_quizname", "history");
			    Log.e("km", lastTime + " " + timeDiff + " " + quizName);
			    	
			    // only show a one-question quiz once the chosen interval has passed
			    if(System.currentTimeMillis() - lastTime > timeDiff) {
			    	// The time is saved before launching, so the next unlock measures from now.
			    	// With timeDiff 300000, an unlock 240000 ms later is skipped and one 360000 ms
			    	// later opens the quiz.
			    	prefs.edit().putLong("lockscreen_lasttime", System.currentTimeMillis()).commit();
				    openIntent.putExtra("table_name", quizName);
				    openIntent.putExtra("quiz_size", 1);
				    context.startActivity(openIntent);	    	
			    }
		    }
		}
	}	
}
