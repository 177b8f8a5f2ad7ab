/*
 * Drives the settings screen and the menus that move between screens. Settings are changed through
 * the real preference screen and checked on the dictionary's output. The theme list is read from
 * stored preferences. Each menu title is clicked and matched to the activity it starts. The
 * helpers read the started activity from the Robolectric shadow, which consumes it, so each check
 * sees only the latest start.
 */
package com.RenleNia.wordhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.RenleNia.wordhelper.quiz.ChooseQuizActivity;
import com.RenleNia.wordhelper.quiz.DownloadQuizActivity;
import com.RenleNia.wordhelper.quiz.LockscreenActivity;
import com.RenleNia.wordhelper.quiz.MakeQuizActivity;
import com.RenleNia.wordhelper.quiz.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMenusTest {
    /**
     * The application's default shared preferences; the theme test seeds values here for the
     * preference screen to read.
     */
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    static String opened(Activity from) {
        // Takes the next start off the shadow's queue, so a second call with no new start in
        // between returns null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static PreferenceFragment settingsScreen() {
        QuickPrefsActivity prefs = Robolectric.setupActivity(QuickPrefsActivity.class);
        // The preference fragment sits in the activity's content container.
        return (PreferenceFragment) prefs.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsChangesTakeEffectOnTheDictionary() throws Exception {
        Host.start();
        ActivityController<WordHelperMainActivity> controller = Robolectric.buildActivity(WordHelperMainActivity.class).setup();
        WordHelperMainActivity main = controller.get();
        // The first start downloads the word files. Waiting for words/zoo.txt lets the searches
        // below find their definitions.
        Host.waitUntil(() -> new java.io.File(main.getFilesDir(), "words/zoo.txt").exists());
        Host.clickMenu(main, "Settings");
        assertEquals(QuickPrefsActivity.class.getName(), opened(main));

        // The main screen is paused while the settings are edited and resumed afterwards, as on a
        // visit to the settings screen and back.
        controller.pause();
        PreferenceFragment screen = settingsScreen();
        ((CheckBoxPreference) screen.findPreference("auto_complete_text_enable")).setChecked(false);
        ((CheckBoxPreference) screen.findPreference("wikipedia_enable")).setChecked(false);
        ((EditTextPreference) screen.findPreference("text_size")).setText("22");
        controller.resume();

        AutoCompleteTextView input = (AutoCompleteTextView) main.findViewById(R.id.searchInput);
        input.setText("hous");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ScrollView wordnet = (ScrollView) main.findViewById(R.id.lookup_scroll_1);
        // Either outcome ends the wait. The check for this search is only that, with autocomplete
        // off, the field has no adapter.
        Host.waitUntil(() -> Host.text(wordnet).contains("a building in which people live") || Host.text(wordnet).contains("Word cannot"));
        assertNull(input.getAdapter());

        input.setText("house");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The full word must produce its definition.
        Host.waitUntil(() -> Host.text(wordnet).contains("a building in which people live"));
        // With the wikipedia_enable box cleared, this panel gets no views.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.quiz_scroll_1)).getChildCount());
        TextView entry = Host.textView(wordnet, "a building in which people live");
        // Converts 22 sp with the screen's metrics, for example 22 px at a scaled density of 1.0.
        // The tolerance absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                main.getResources().getDisplayMetrics()), entry.getTextSize(), 0.01);
    }

    @Test
    public void themePreferenceListsStandardAndTheOwnedThemes() {
        // Names end with commas; the trailing comma must not produce an empty entry.
        settings.edit().putString("theme_names", "ChalkBoard Theme,Digital Theme (White),")
                .putString("current_theme", "Digital Theme (White)").commit();
        DynamicThemePreference theme = (DynamicThemePreference) settingsScreen().findPreference("current_theme");
        // Builds the entries, as opening the dialog does.
        theme.onCreateDialogView();
        // Standard always comes first, then the owned themes in their stored order.
        assertArrayEquals(new CharSequence[] {"Standard", "ChalkBoard Theme", "Digital Theme (White)"}, theme.getEntries());
        assertEquals("Digital Theme (White)", theme.getValue());
    }

    @Test
    public void rateUsThenRateNowOpensTheStorePage() {
        // The rating path is checked with the server stopped.
        Host.stop();
        WordHelperMainActivity main = Robolectric.setupActivity(WordHelperMainActivity.class);
        Host.clickMenu(main, "Rate us!");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from the app's package name.
        assertEquals("market://details?id=com.RenleNia.wordhelper", store.getDataString());
    }

    @Test
    public void menusMoveBetweenTheScreens() throws Exception {
        Host.stop();
        // Seeds the quiz list before the quiz screens are built.
        Robolectric.setupActivity(QuizActivity.class);
        Class<?>[] screens = {QuizActivity.class, ChooseQuizActivity.class, MakeQuizActivity.class,
            DownloadQuizActivity.class, LockscreenActivity.class};
        for (Class<?> screen : screens) {
            // A fresh instance for each click, because Dict and Coin finish the screen they are
            // chosen from.
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            Host.clickMenu(activity, "Dict");
            assertEquals(WordHelperMainActivity.class.getName(), opened(activity));
            activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            Host.clickMenu(activity, "Coin");
            assertEquals(CoinShopActivity.class.getName(), opened(activity));
        }
        // One shop serves both clicks, and each opened call consumes only its own start.
        CoinShopActivity shop = Robolectric.setupActivity(CoinShopActivity.class);
        Host.clickMenu(shop, "Dict");
        assertEquals(WordHelperMainActivity.class.getName(), opened(shop));
        Host.clickMenu(shop, "Quiz");
        assertEquals(QuizActivity.class.getName(), opened(shop));

        WordHelperMainActivity main = Robolectric.setupActivity(WordHelperMainActivity.class);
        // Titles and targets pair by index.
        String[] titles = {"Quiz", "Coin", "Settings"};
        String[] targets = {QuizActivity.class.getName(), CoinShopActivity.class.getName(), QuickPrefsActivity.class.getName()};
        for (int i = 0; i < titles.length; i++) {
            Host.clickMenu(main, titles[i]);
            assertEquals(targets[i], opened(main));
        }
    }
}
