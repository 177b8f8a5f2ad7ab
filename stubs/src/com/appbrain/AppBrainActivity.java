// Stand-in for the ad network's ad screen: takes its handler from AppBrainLauncher and closes, showing no ad.
package com.appbrain;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppBrainLauncher;

public class AppBrainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppBrainLauncher.createHelper(this).onAdClosed();
		finish();
	}
}
