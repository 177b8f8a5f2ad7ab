/*
 * Pager adapter for the coin shop: it holds a fixed array of fragment instances, returns the
 * instance at each position, and titles position 0 Themes and position 1 Colors.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.RenleNia.wordhelper.coinshop.CoinShopActivity;

public class CoinShopPagerAdapter extends FragmentStatePagerAdapter {
	final CoinShopActivity activity;
	final int pageCount;
	public Fragment[] fragments;
	public CoinShopPagerAdapter(CoinShopActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		// getCount returns this value, so with 1 the pager asks only for position 0, the themes
		// page.
		pageCount = 1;
		fragments = new Fragment[]{new ThemesFragment(), new ColorsFragment()};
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
			return "Themes";
		}else if (position == 1) {
			return "Colors";
		}
		// Any other position gets an empty title.
		return "";
	}

}
