package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.RenleNia.wordhelper.Host;
import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.coinshop.CoinShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinShopTest {
    final SharedPreferences quizPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("myQuizPref", 0);
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View buyButton(CoinShopActivity shop, int theme) {
        ListView themes = (ListView) shop.findViewById(R.id.theme_list);
        themes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 480, 2400);
        return themes.getChildAt(theme).findViewById(R.id.sample_text_view);
    }

    @Test
    public void shopShowsTheStoredCoinsAndTheirRank() {
        quizPrefs.edit().putInt("coins", 260).commit();
        CoinShopActivity shop = Robolectric.setupActivity(CoinShopActivity.class);
        TextView coins = (TextView) shop.findViewById(R.id.coin_count);
        TextView rank = (TextView) shop.findViewById(R.id.rank_view);
        assertEquals(" 260 ", coins.getText().toString());
        assertEquals("You are a Nerd!", rank.getText().toString());
        int[] counts = {10, 11, 50, 51, 1000, 1001};
        String[] ranks = {"You are a Beginner", "You are a Novice!", "You are a Novice!", "You are a Student!",
            "You are Albert Einstein!!!", "You are Albert Einstein!!!"};
        for (int i = 0; i < counts.length; i++) {
            shop.setCoins(counts[i]);
            assertEquals(ranks[i], rank.getText().toString());
        }
    }

    @Test
    public void buyingAThemeTakesItsPriceOnceAndItsDefaultRendersTheDictionary() throws Exception {
        quizPrefs.edit().putInt("coins", 600).commit();
        CoinShopActivity shop = Robolectric.setupActivity(CoinShopActivity.class);
        // A row that scrolls out is bound again to another theme and shows only that one's sample.
        ListView themes = (ListView) shop.findViewById(R.id.theme_list);
        View row = themes.getAdapter().getView(1, themes.getAdapter().getView(0, null, themes), themes);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.theme_item_linear_layout)).getChildCount());

        buyButton(shop, 0).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Theme not purchased", ShadowToast.getTextOfLatestToast());

        buyButton(shop, 2).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(350, quizPrefs.getInt("coins", 0));
        assertEquals(" 350 ", ((TextView) shop.findViewById(R.id.coin_count)).getText().toString());
        assertEquals("Digital Theme (Green),", settings.getString("theme_names", null));
        assertEquals(R.drawable.ds_digib + "," + Color.GREEN + ",ds_digib," + 0xdd222222, settings.getString("Digital Theme (Green)", null));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Digital Theme (Green)", settings.getString("current_theme", null));

        buyButton(shop, 2).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("You already have this theme!", ShadowToast.getTextOfLatestToast());
        assertEquals(350, quizPrefs.getInt("coins", 0));
        buyButton(shop, 0).performClick();
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());

        Host.start();
        WordHelperMainActivity main = Robolectric.setupActivity(WordHelperMainActivity.class);
        WordSearchFragment search = (WordSearchFragment) WordHelperMainActivity.getPagerAdapter(main).getItem(0);
        search.searchInput.setText("house");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.waitUntil(() -> Host.text(search.column1Scroll).contains("a building in which people live"));
        TextView entry = Host.textView(search.column1Scroll, "a building in which people live");
        assertEquals(Color.GREEN, entry.getCurrentTextColor());
    }
}
