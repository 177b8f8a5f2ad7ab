/*
 * Opens the settings screen built from the preference XML in preferencesResId, choosing how to
 * show it by what the platform offers. onCreate uses reflection to ask whether getFragmentManager
 * exists. When it does, SettingsFragment replaces the window's content view; otherwise the XML is
 * added directly and the default shared preferences are fetched. onStart and onStop report the
 * activity's visibility to AnalyticsTracker.
 */
package com.RenleNia.wordhelper;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import unnamed.AnalyticsTracker;
import unnamed.SettingsFragment;

/**
 * This class helps open quick preferences.
 */
public class QuickPrefsActivity extends PreferenceActivity {

    private static int preferencesResId = R.xml.hello_world_preference_screen;
    /**
     * Set only on the path that loads the XML directly.
     */
    private SharedPreferences prefs;

    public static int getPreferencesResId() {
        return preferencesResId;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getMethod throws NoSuchMethodException when the activity has no public
            // getFragmentManager, which sends control to the catch branch.
            getClass().getMethod("getFragmentManager");
            showFragmentPreferences();
        } catch (NoSuchMethodException e) { // Api level < 11
            loadPreferences();
        }
    }

    @SuppressWarnings("deprecation")
    protected void loadPreferences() {
        addPreferencesFromResource(preferencesResId);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void showFragmentPreferences() {
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.getInstance().activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().activityStart(this);
    }
}
