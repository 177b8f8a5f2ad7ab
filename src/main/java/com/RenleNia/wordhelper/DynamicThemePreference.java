/*
 * A list preference whose choices are built when its dialog opens, not taken from fixed XML
 * arrays. When the dialog view is created, the entries and entry values are both set to "Standard"
 * followed by the comma-separated names stored under "theme_names". The selection then moves to
 * the entry that equals the stored "current_theme".
 */
package com.RenleNia.wordhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Dynamises the ListPreference using Settings
 * 
 */

public class DynamicThemePreference extends ListPreference {

	/**
	 * Default shared preferences, read again each time the dialog opens, so theme names saved
	 * since the last opening appear.
	 */
	private SharedPreferences prefs;

	public DynamicThemePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
	}

	public DynamicThemePreference(Context context) {
		super(context);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
	}

	@Override
	protected View onCreateDialogView() {
		ListView listView = new ListView(getContext());
		listView.setAdapter(createThemeAdapter());
		setEntries(getThemeEntries());
		setEntryValues(getThemeEntryValues());
		// Entries and values have to be assigned first, because setValueIndex looks the index up
		// in the entry values just set.
		setValueIndex(getThemeIndex());
		return listView;
	}

	/**
	 * Example: theme_names "Dark,Ocean" with current_theme "Ocean" gives
	 * ["Standard","Dark","Ocean"] and index 2. A name that is absent gives 0, the Standard entry,
	 * and a duplicated name matches its first position.
	 */
	private int getThemeIndex() {

		String names = "Standard," + prefs.getString("theme_names", "");

		String[] themes = names.split(",");

		for (int i = 0; i < themes.length; i++) {
			if (themes[i].equals(prefs.getString("current_theme", "Standard"))) {
				return i;
			}
		}

		return 0;
	}

	private ListAdapter createThemeAdapter() {

		return new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_singlechoice);

	}

	private CharSequence[] getThemeEntries() {

		String names = "Standard," + prefs.getString("theme_names", "");

		String[] themes = names.split(",");

		return themes;

	}

	private CharSequence[] getThemeEntryValues() {

		String names = "Standard," + prefs.getString("theme_names", "");

		String[] themes = names.split(",");

		return themes;
	}
}
