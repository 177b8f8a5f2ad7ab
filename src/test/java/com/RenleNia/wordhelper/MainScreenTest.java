/*
 * Checks the main screen as Robolectric starts it: a two-page pager titled Dictionary and History,
 * the search field, and the action bar menu titles in their order.
 */
package com.RenleNia.wordhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.ActionMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherShowsBothPagesAndItsMenu() {
        WordHelperMainActivity activity = Robolectric.setupActivity(WordHelperMainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Dictionary", pager.getAdapter().getPageTitle(0));
        assertEquals("History", pager.getAdapter().getPageTitle(1));
        assertNotNull(activity.findViewById(R.id.searchInput));

        Menu menu = Host.find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
        // Each title is followed by a comma, so the expected string ends with one. A changed order
        // or an extra item fails the comparison.
        String titles = "";
        for (int i = 0; i < menu.size(); i++) {
            titles += menu.getItem(i).getTitle() + ",";
        }
        assertEquals("Coin,Quiz,Rate us!,Settings,", titles);
    }
}
