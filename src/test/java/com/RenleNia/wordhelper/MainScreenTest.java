package com.RenleNia.wordhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;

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

        activity.findViewById(R.id.quiz_button).performClick();
        assertEquals(QuizActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.coins_button).performClick();
        assertEquals(CoinShopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
