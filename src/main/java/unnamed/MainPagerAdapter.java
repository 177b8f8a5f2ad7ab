/*
 * Main pager adapter with two pages, search at position 0 and history at position 1, kept as fixed
 * instances that getItem returns by index.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	private final WordHelperMainActivity activity;
	final int pageCount;
	public Fragment[] fragments;
	public MainPagerAdapter(WordHelperMainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		pageCount = 2;
		// Other classes fetch these fragments by index and cast them, so the order here must match
		// those casts.
		fragments = new Fragment[]{new WordSearchFragment(), new HistoryFragment()};
	}
	@Override
	public Fragment getItem(int pos) {
		return fragments[pos];
	}

	@Override
	public int getCount() {
		return pageCount;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			return "Dictionary";
		}else if (position == 1) {
			return "History";
		}
		// Positions past 1 get a numbered title, e.g. position 2 gives "Page #3".
		return "Page #" + (position+1);
	}
}
