/*
 * Plays the quiz features end to end under Robolectric against the stub server: the hub, choosing,
 * making, downloading and taking quizzes, the lockscreen setup and the unlock receiver. Most tests
 * begin with searched, which runs a first start so the word files download and the searched words
 * land in history. It then opens the hub, so the quiz list is seeded. Dialogs, toasts and started
 * activities are read from Robolectric shadows, and list rows exist only after row forces a
 * layout. After each test the server is started again, because some tests stop it.
 */
package com.RenleNia.wordhelper.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RenleNia.wordhelper.Host;
import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.lockscreen.WordUnlockReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import unnamed.HistoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Application context, shared by the database helpers and the preferences below.
     */
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; this is the same file the quiz screens use.
     */
    final SharedPreferences prefs = app.getSharedPreferences("myQuizPref", 0);

    @After
    public void restartServer() throws Exception {
        // Tests that stop the server to force failures would otherwise leave the next test without
        // a network.
        Host.start();
    }

    /** A user's first start (the word files download) and the words searched on the main screen. */
    static void searched(String... words) throws Exception {
        Host.start();
        WordHelperMainActivity main = Robolectric.setupActivity(WordHelperMainActivity.class);
        // The newest dialog right after setup is taken as the word download dialog, and its hiding
        // marks the end of the download.
        Dialog download = ShadowDialog.getLatestDialog();
        Host.waitUntil(() -> !download.isShowing());
        for (String word : words) {
            ((EditText) main.findViewById(R.id.searchInput)).setText(word);
            ((EditText) main.findViewById(R.id.searchInput)).onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Waits for each word's history row, which appears only after that search finishes.
            Host.waitUntil(() -> WordHelperMainActivity.getHistoryDatabase(main).containsWord(word));
        }
        // Opens the hub once, so quiz_names is seeded as on a user's first visit.
        Robolectric.buildActivity(QuizActivity.class).setup();
    }

    static View row(ListView list, int position) {
        // A ListView creates row views only during layout, so the list is first measured and
        // placed at 480 by 1600 px. getChildAt counts on-screen rows, which match adapter
        // positions only while the list starts at the top and all rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    static String toast() {
        // Text of the most recent toast shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Presses the positive button of the newest dialog, then idles the main looper so that any
     * work it posts has run.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hubSeedsTheQuizListAndOpensItsFourScreens() {
        QuizActivity hub = Robolectric.setupActivity(QuizActivity.class);
        // The seed is present right after creation.
        assertEquals("history,favorites,", prefs.getString("quiz_names", null));
        int[] entries = {R.id.take_quiz_tv, R.id.make_quiz_tv, R.id.download_quiz_tv, R.id.setup_lockscreen};
        Class<?>[] screens = {ChooseQuizActivity.class, MakeQuizActivity.class, DownloadQuizActivity.class, LockscreenActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The assertion consumes each click's start, so the next step of the loop sees the
            // next screen.
            hub.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void choosingAQuizStartsItAndRefusesBadSizes() throws Exception {
        // Three words give the history quiz a maximum of 3.
        searched("house", "water", "apple");
        ChooseQuizActivity choose = Robolectric.setupActivity(ChooseQuizActivity.class);
        View history = row((ListView) choose.findViewById(R.id.quiz_choices), 0);
        // The history row shows its name and its word count.
        assertTrue(Host.text(history).contains("history") && Host.text(history).contains("3"));
        EditText size = (EditText) history.findViewById(R.id.et_quizSize);
        View start = history.findViewById(R.id.tv_message);

        // Each pair is an input and the toast it must raise: empty, above the maximum of 3, zero,
        // and not a number.
        String[][] refused = {{"", "Enter a number to start!"}, {"4", "Number must be less than max size!"},
            {"0", "Number must be less greater than 0!"}, {"x", "Number format incorrect!"}};
        for (String[] bad : refused) {
            size.setText(bad[0]);
            start.performClick();
            assertEquals(bad[1], toast());
        }
        size.setText("0");
        // The keyboard's Go action runs its own check, with its own wording.
        size.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Number must be greater than 0!", toast());
        // None of the refused inputs above may have started a quiz.
        assertNull(shadowOf(choose).getNextStartedActivity());

        size.setText("2");
        start.performClick();
        // A valid size opens the quiz with the table name, the chosen size and the maximum.
        Intent quiz = shadowOf(choose).getNextStartedActivity();
        assertEquals(TakeQuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("history", quiz.getStringExtra("table_name"));
        assertEquals(2, quiz.getIntExtra("quiz_size", 0));
        assertEquals(3, quiz.getIntExtra("max_size", 0));
    }

    @Test
    public void aMadeQuizCanBeDeletedButThePresetsCannot() throws Exception {
        // Seeds the quiz list first.
        Robolectric.setupActivity(QuizActivity.class);
        HistoryDatabase db = new HistoryDatabase(app, "historyDatabase", null, 1);
        // A made quiz is a table in the history database plus its name in the list.
        db.createTable("My_words");
        prefs.edit().putString("quiz_names", "history,favorites,My_words,").commit();
        // The user leaves the chooser and comes back before deleting.
        ChooseQuizActivity choose = Robolectric.buildActivity(ChooseQuizActivity.class).setup()
                .pause().stop().restart().start().resume().get();
        ListView list = (ListView) choose.findViewById(R.id.quiz_choices);

        // Index 0 is the preset history row, which refuses deletion.
        row(list, 0).findViewById(R.id.tv_questionsLabel).performClick();
        assertEquals("Cannot delete preset history", toast());
        // Index 2 is the made quiz. Confirming the dialog removes both its name and its table, and
        // the adapter shrinks to the two presets.
        row(list, 2).findViewById(R.id.tv_questionsLabel).performClick();
        confirm();
        assertEquals("history,favorites,", prefs.getString("quiz_names", null));
        assertFalse(db.tableExists("My_words"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void takingAQuizScoresAnswersAndStoresTheCoins() throws Exception {
        searched("house", "water", "apple", "music");
        // Records each sound source in play order, so index 0 is the first answer's sound and
        // index 1 the second's.
        ArrayList<DataSource> sounds = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        // Two questions drawn from at most 4 history words.
        TakeQuizActivity quiz = Robolectric.buildActivity(TakeQuizActivity.class, new Intent(app, TakeQuizActivity.class)
                .putExtra("table_name", "history").putExtra("quiz_size", 2).putExtra("max_size", 4)).setup().get();
        int[] answers = {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four};
        assertEquals("Question 1 out of 2", ((TextView) quiz.findViewById(R.id.question_count)).getText().toString());
        String first = Host.text(TakeQuizActivity.getScrollView(quiz));
        quiz.findViewById(R.id.quiz_next).performClick();
        // Next shows another definition of the same word, unless the word has only one, in which
        // case a toast says so.
        assertTrue(!first.equals(Host.text(TakeQuizActivity.getScrollView(quiz)))
                || "There is only one definition, sorry!".equals(toast()));

        // Clicks whichever of the four buttons holds the right answer.
        quiz.findViewById(answers[TakeQuizActivity.getCorrectAnswerIndex(quiz)]).performClick();
        assertTrue(Host.text(TakeQuizActivity.getScrollView(quiz)).contains("Correct! Good job"));
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.correct_ding), sounds.get(0));
        ViewGroup panel = (ViewGroup) TakeQuizActivity.getScrollView(quiz).getChildAt(0);
        // The answer panel's second child moves on to the next question.
        panel.getChildAt(1).performClick();
        assertEquals("Question 2 out of 2", ((TextView) quiz.findViewById(R.id.question_count)).getText().toString());

        // Adding 1 modulo 4 always picks a different button, for example correct index 3 gives 0,
        // so this answer is wrong.
        quiz.findViewById(answers[(TakeQuizActivity.getCorrectAnswerIndex(quiz) + 1) % 4]).performClick();
        assertTrue(Host.text(TakeQuizActivity.getScrollView(quiz)).contains("You got 1 / 2 correct"));
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.incorrect_ding), sounds.get(1));
        // The coin total is stored in the quiz preferences file once the quiz ends.
        assertEquals(1 + 4, prefs.getInt("coins", 0));

        // Back raises a quit confirmation.
        quiz.onBackPressed();
        assertEquals("Are you sure you want to quit?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void makingAQuizFromHistoryWordsWithItsNameRules() throws Exception {
        // Two history words to build the quiz from.
        searched("house", "water");
        MakeQuizActivity make = Robolectric.setupActivity(MakeQuizActivity.class);
        EditText name = (EditText) make.findViewById(R.id.name_input);
        View save = make.findViewById(R.id.make_quiz_add);
        // Refused names with their toasts: empty, a leading digit, a dash, and a valid name with
        // no word picked yet.
        String[][] refused = {{"", "Input a name for your quiz!"}, {"1st", "First letter cannot be a number!"},
            {"a-b", "Invalid name, cannot contain - or ."}, {"My words", "Click some words!"}};
        for (String[] bad : refused) {
            name.setText(bad[0]);
            save.performClick();
            assertEquals(bad[1], toast());
        }
        // Picks the first history word, so only the name checks remain.
        row((ListView) make.findViewById(R.id.make_quiz_words), 0).findViewById(R.id.word_cell_text).performClick();
        // A preset's name is refused, also when it has a trailing space.
        for (String taken : new String[] {"history", "history "}) {
            name.setText(taken);
            save.performClick();
            assertEquals("This name is taken by something -- try another name!", toast());
        }
        name.setText("My words");
        save.performClick();
        assertEquals("Quiz \"My words\" was created!", toast());
        // The space in the name becomes an underscore in both the list and the table name.
        assertEquals("history,favorites,My_words,", prefs.getString("quiz_names", null));
        // The table holds the single word that was picked.
        assertEquals(1, new HistoryDatabase(app, "historyDatabase", null, 1).countEntries("My_words"));
        // A successful save closes the screen.
        assertTrue(make.isFinishing());
    }

    @Test
    public void downloadingAQuizFromTheServerOnceAndRollingBackAFailure() throws Exception {
        // First start only: the hub seed and the word files, with no searches.
        searched();
        DownloadQuizActivity download = Robolectric.setupActivity(DownloadQuizActivity.class);
        ListView list = (ListView) download.findViewById(R.id.download_quiz_choices);
        // The downloadable list arrives from the stub server in the background, and two entries
        // end the wait.
        Host.waitUntil(() -> list.getAdapter().getCount() == 2);
        // The loading view is hidden once the list is filled.
        assertEquals(View.GONE, download.findViewById(R.id.download_loading).getVisibility());
        assertTrue(Host.text(row(list, 1)).contains("Nature words"));

        // Clicking a row asks before downloading, and confirm accepts.
        row(list, 1).performClick();
        confirm();
        HistoryDatabase db = DownloadQuizActivity.getDbHelper(download);
        // The download fills the new table in the background; the wait ends when the table holds
        // all 5 entries.
        Host.waitUntil(() -> db.tableExists("Nature_words") && db.countEntries("Nature_words") == 5);
        assertEquals("history,favorites,Nature_words,", prefs.getString("quiz_names", null));
        // A second click on a quiz that is already saved is refused with a toast.
        row(list, 1).performClick();
        assertEquals("Quiz already exists!", toast());

        // With the server gone, the next download fails.
        Host.stop();
        row(list, 0).performClick();
        confirm();
        Host.waitUntil(() -> "Quiz download failed".equals(toast()));
        // The failure leaves no table behind and the quiz list unchanged.
        assertFalse(db.tableExists("Everyday_words"));
        assertEquals("history,favorites,Nature_words,", prefs.getString("quiz_names", null));
    }

    @Test
    public void lockscreenSetupTogglesTheReceiverAndStoresTheSpinners() {
        // Seeds the list that the quiz spinner reads.
        Robolectric.setupActivity(QuizActivity.class);
        LockscreenActivity setup = Robolectric.setupActivity(LockscreenActivity.class);
        ComponentName receiver = new ComponentName(app, WordUnlockReceiver.class);
        // The toggle enables the unlock receiver in the package manager and stores history as the
        // lockscreen quiz.
        setup.findViewById(R.id.lock_toggle).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        assertEquals("history", prefs.getString("lockscreen_quizname", null));

        Spinner frequency = (Spinner) setup.findViewById(R.id.lock_spinner);
        // Position 2 of the frequency choices is 15 minutes.
        assertEquals("15 minutes", frequency.getAdapter().getItem(2));
        frequency.setSelection(2);
        Spinner quizzes = (Spinner) setup.findViewById(R.id.quiz_spinner);
        quizzes.setSelection(1);
        // Spinner selections reach their listeners through the main looper, so the stored values
        // are awaited. 15 minutes is 15 × 60 × 1000 = 900000 ms, and position 1 of the quiz list
        // is favorites.
        Host.waitUntil(() -> prefs.getLong("lockscreen_timediff", 0) == 15 * 60 * 1000
                && "favorites".equals(prefs.getString("lockscreen_quizname", null)));

        // A second toggle disables the receiver again.
        setup.findViewById(R.id.lock_toggle).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        // The help view opens an explanation dialog.
        setup.findViewById(R.id.help_view).performClick();
        assertEquals("Lockscreen Explanation", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void unlockingOpensAOneQuestionQuizOnlyAfterTheInterval() throws Exception {
        searched("house", "water", "apple", "music");
        // A one-minute interval on the history quiz.
        prefs.edit().putLong("lockscreen_timediff", 60000).putString("lockscreen_quizname", "history").commit();
        // The receiver is called directly with the unlock broadcast rather than through the
        // system.
        new WordUnlockReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        Intent quiz = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TakeQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // An unlock quiz has one question.
        assertEquals(1, quiz.getIntExtra("quiz_size", 0));
        assertEquals("history", quiz.getStringExtra("table_name"));
        TakeQuizActivity taken = Robolectric.buildActivity(TakeQuizActivity.class, quiz).setup().get();
        assertEquals("Question 1 out of 1", ((TextView) taken.findViewById(R.id.question_count)).getText().toString());

        // A second unlock straight away falls inside the minute and starts nothing.
        new WordUnlockReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aQuizWordIsReadFromItsPrefixFileOrReportedMissing() throws Exception {
        // Needs only the downloaded word files.
        searched();
        HistoryDatabase db = new HistoryDatabase(app, "historyDatabase", null, 1);
        // Each pair is a table name and its one word: the first word has a definition in the word
        // files, the second has none.
        String[][] quizzes = {{"Land", "continent"}, {"Typo", "zebrq"}};
        for (String[] quiz : quizzes) {
            db.createTable(quiz[0]);
            db.addWordToTable(quiz[1], quiz[0]);
        }
        TakeQuizActivity land = Robolectric.buildActivity(TakeQuizActivity.class, new Intent(app, TakeQuizActivity.class)
                .putExtra("table_name", "Land").putExtra("quiz_size", 1)).setup().get();
        // The word's definition is read from the downloaded word files.
        assertTrue(Host.text(TakeQuizActivity.getScrollView(land)).contains("one of the large landmasses of the earth"));
        TakeQuizActivity typo = Robolectric.buildActivity(TakeQuizActivity.class, new Intent(app, TakeQuizActivity.class)
                .putExtra("table_name", "Typo").putExtra("quiz_size", 1)).setup().get();
        // A word that cannot be read raises a toast naming it and leaves the question area empty.
        assertEquals("Problem loading word: zebrq", toast());
        assertEquals("", Host.text(TakeQuizActivity.getScrollView(typo)));
    }

    @Test
    public void theFavouritesQuizTakesTheMarkedWords() throws Exception {
        searched("house", "water");
        HistoryDatabase db = new HistoryDatabase(app, "historyDatabase", null, 1);
        // Marks both searched words as favourites by their row ids.
        db.addFavorite(db.findByWord("house").id);
        db.addFavorite(db.findByWord("water").id);
        TakeQuizActivity quiz = Robolectric.buildActivity(TakeQuizActivity.class, new Intent(app, TakeQuizActivity.class)
                .putExtra("table_name", "favorites").putExtra("quiz_size", 1)).setup().get();
        // With marked words present, the favourites quiz does not close itself.
        assertFalse(quiz.isFinishing());
        assertEquals("Question 1 out of 1", ((TextView) quiz.findViewById(R.id.question_count)).getText().toString());
        String choices = ((TextView) quiz.findViewById(R.id.answer_one)).getText() + " " + ((TextView) quiz.findViewById(R.id.answer_two)).getText();
        // With two favourites, both words appear on the first two answer buttons.
        assertTrue(choices, choices.contains("house") && choices.contains("water"));

        // A row whose flag columns hold other text is listed too.
        db.insertEntry("apple", 1, 0, "x,", "x,");
        db.addFavorite(db.findByWord("apple").id);
        // The three marked rows, apple included, are counted through the history table and loaded
        // through the favourites quiz.
        assertEquals(3, db.countFavorites("history"));
        assertEquals(3, db.loadEntries(10, "favorites").size());
    }
}
