/*
 * Theme shop page. On creation it reads the coin balance and text size from preferences. When the
 * view is created it builds the list of three themes and its adapter. It shares its preferences,
 * coins, text size and coin listener with the adapter and the purchase listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.RenleNia.wordhelper.R;
import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

//right now, 1st slot will be chalkboard theme
//2nd and 3rd slots will be ds_digib themes (green/white)
public class ThemesFragment extends SherlockFragment {
	private ListView themeList;
	private ArrayList themes;
	private ThemeAdapter adapter;
	private float density;
	SharedPreferences quizPrefs;
	SharedPreferences defaultPrefs;
	int coins;
	int textSize;
	CoinCountListener shopListener;
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement CoinCountListener, or this cast throws
		// ClassCastException.
		shopListener = (CoinCountListener) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Coins are kept in the "myQuizPref" file, separate from default preferences.
		quizPrefs = getActivity().getSharedPreferences("myQuizPref", Context.MODE_PRIVATE);
		coins = quizPrefs.getInt("coins", 0);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Text size is stored as a string, e.g. "15", so it is parsed; a non-number value would
		// throw NumberFormatException.
		textSize = Integer.parseInt(defaultPrefs.getString("text_size", "15"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container there is nowhere to attach a view, so none is inflated.
		if (container == null) {
			return null;
		}
		float scaleFactor = getActivity().getResources().getDisplayMetrics().density;
		View rootView = inflater.inflate(R.layout.theme_fragment, container, false);
		density = scaleFactor;
		themes = new ArrayList();
		// Prices are 400 and 250 coins. The two digital themes share a drawable and a font and
		// differ only by text color.
		themes.add(new ThemeItem(this, R.drawable.chalkdust, "chalkdust","ChalkBoard Theme", 400, Color.WHITE, 0xff3b653d));
		themes.add(new ThemeItem(this, R.drawable.ds_digib, "ds_digib", "Digital Theme (White)", 250, Color.WHITE, 0xdd222222));
		themes.add(new ThemeItem(this, R.drawable.ds_digib, "ds_digib", "Digital Theme (Green)", 250, Color.GREEN, 0xdd222222));
		adapter = new ThemeAdapter(this, themes);
		adapter.setDensity(scaleFactor);
		themeList = (ListView) rootView.findViewById(R.id.theme_list);
		themeList.setAdapter(adapter);
		// Leaves a 10 dp gap between rows, e.g. 20 px at density 2.
		themeList.setDividerHeight((int) (10 * scaleFactor));
		return rootView;
	}
}
