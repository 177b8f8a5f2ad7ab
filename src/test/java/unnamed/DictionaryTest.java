package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.RenleNia.wordhelper.Host;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    ActivityController<WordHelperMainActivity> controller;
    WordHelperMainActivity activity;
    WordSearchFragment search;

    /** Starts the app as on a first start: the word files download from the stub server. */
    void start() throws Exception {
        open();
        Host.waitUntil(() -> search.dictionaryAvailable);
    }

    void open() throws Exception {
        Host.start();
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(WordHelperMainActivity.class).setup();
        activity = controller.get();
        search = (WordSearchFragment) WordHelperMainActivity.getPagerAdapter(activity).getItem(0);
    }

    @After
    public void restartServer() throws Exception {
        Host.start();
    }

    void lookUp(String word, String expected) {
        search.searchInput.setText(word);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.waitUntil(() -> Host.text(search.column1Scroll).contains(expected)
                || Host.text(search.column2Scroll).contains(expected));
    }

    static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    static void tap(View view, float x) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        touch(view, MotionEvent.ACTION_UP, x);
    }

    @Test
    public void lookUpFillsWordnetAndWebsterAddsHistoryAndAwardsACoin() throws Exception {
        start();
        lookUp("house", "A structure built for people to live in.");
        assertTrue(Host.text(search.column1Scroll).contains("a building in which people live"));
        assertEquals("house", WordHelperMainActivity.getHistory(activity).get(0).word);
        assertTrue(WordHelperMainActivity.getHistoryDatabase(activity).containsWord("house"));
        assertEquals(1, activity.getSharedPreferences("myQuizPref", 0).getInt("coins", 0));
        // The Webster entry's synonyms leave its part of speech and headword styled.
        Spanned webster = (Spanned) Host.textView(search.column2Scroll, "A structure built").getText();
        assertTrue(webster.getSpans(0, webster.length(), StyleSpan.class).length > 0);

        search.column2Title.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, search.column2Scroll.getVisibility());
        assertEquals(View.INVISIBLE, search.column1Scroll.getVisibility());
    }

    @Test
    public void lookUpReachesShortWordsPrefixTableFilesAndWebsterOnlyEntries() throws Exception {
        start();
        lookUp("cat", "a small domesticated carnivore");
        lookUp("water", "a clear liquid");
        lookUp("run", "To move swiftly on foot");
        assertFalse(search.column1Title.isClickable());
        assertTrue(search.column2Title.isClickable());
        assertEquals(View.VISIBLE, search.column2Scroll.getVisibility());
    }

    @Test
    public void wikipediaResultsRetryAndPageView() throws Exception {
        start();
        Host.stop();
        lookUp("house", "a building in which people live");
        Host.waitUntil(() -> Host.text(search.column3Scroll).contains("Click to retry"));

        Host.start();
        Host.textView(search.column3Scroll, "Click to retry").performClick();
        Host.waitUntil(() -> Host.text(search.column3Scroll).contains("House music is a genre"));
        assertTrue(Host.text(search.column3Scroll).matches("(?s).*heating systems\\.\\s*\n\\s*Houses use.*"));

        View result = Host.textView(search.column3Scroll, "A house is");
        touch(result, MotionEvent.ACTION_DOWN, 5);
        touch(result, MotionEvent.ACTION_UP, 5);
        WebView page = null;
        for (int i = 0; i < search.resultContainer.getChildCount(); i++) {
            if (search.resultContainer.getChildAt(i) instanceof WebView) {
                page = (WebView) search.resultContainer.getChildAt(i);
            }
        }
        assertEquals("http://en.m.wikipedia.org/wiki/House", shadowOf(page).getLastLoadedUrl());
        assertNotNull(Host.textView(search.resultContainer, "Back"));
        Host.textView(search.resultContainer, "Close").performClick();
        assertEquals(1, search.resultContainer.getChildCount());
        assertEquals(View.VISIBLE, search.column3Scroll.getVisibility());

        // A title with an ampersand fetches its own extract.
        search.searchInput.setText("fish");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.waitUntil(() -> Host.text(search.column3Scroll).contains("fried fish in batter"));
    }

    @Test
    public void wikipediaResultsShownStayWhenTheUserLeavesAsTheNextArrives() throws Exception {
        start();
        search.searchInput.setText("house");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The screen's work runs one step at a time until the second result's progress step has
        // run; that result is then drawn next.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean secondQueued = false;
        for (int i = 0; i < 3000 && !(secondQueued && !search.resultListener.loading); i++) {
            secondQueued |= search.lookupHistory != null && search.lookupHistory.size() == 2 && search.resultListener.loading;
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        Thread.sleep(600);
        controller.pause().stop();
        looper.idle();
        controller.restart().start().resume();
        assertTrue(Host.text(search.column3Scroll).contains("A house is"));
    }

    @Test
    public void unknownWordSuggestsWordsThatSearch() throws Exception {
        start();
        lookUp("musik", "did you mean");
        TextView suggestions = (TextView) ((ViewGroup) search.column1Scroll.getChildAt(0)).getChildAt(0);
        Spanned text = (Spanned) suggestions.getText();
        int at = text.toString().indexOf("music");
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(suggestions);
        Host.waitUntil(() -> Host.text(search.column1Scroll).contains("the art of arranging sounds"));

        // Its word file exists, and no word sounds like it.
        lookUp("zebrq", "Word cannot be found, try wikipedia or try another word!");
        assertEquals(View.VISIBLE, search.column1Scroll.getVisibility());
        // A second such search starts before the first one's message is drawn.
        ArrayList<Runnable> searches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(searches::add);
        for (String word : new String[] {"zebrqx", "zebrqy"}) {
            search.searchInput.setText(word);
            search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            Thread lookup = new Thread(searches.remove(0));
            lookup.start();
            lookup.join();
        }
        ShadowPausedAsyncTask.overrideExecutor(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.text(search.column1Scroll).contains("Word cannot be found"));
    }

    @Test
    public void typingOffersCompletionsAndPickingOneSearchesIt() throws Exception {
        start();
        search.searchInput.setText("zebr");
        Host.waitUntil(() -> search.searchInput.getAdapter() != null && search.searchInput.getAdapter().getCount() > 0);
        ArrayList<String> offered = new ArrayList<>();
        for (int i = 0; i < search.searchInput.getAdapter().getCount(); i++) {
            offered.add((String) search.searchInput.getAdapter().getItem(i));
        }
        assertTrue(offered.toString(), offered.contains("zebra"));
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(search.searchInput.getAdapter());
        search.searchInput.getOnItemClickListener().onItemClick(dropDown, null, offered.indexOf("zebra"), 0);
        Host.waitUntil(() -> Host.text(search.column1Scroll).contains("black-and-white striped African equines"));
    }

    @Test
    public void firstStartDownloadsTheWordFiles() throws Exception {
        start();
        File words = new File(activity.getFilesDir(), "words");
        assertTrue(words.list().length > 1300);
        assertTrue(new File(words, "-.txt").exists() && new File(words, "zoo.txt").exists());
        assertTrue(Arrays.asList(new String(Files.readAllBytes(new File(words, "hous.txt").toPath())).split("\n")).contains("house"));

        // A file went missing, so the next start downloads again, here a list with a blank line.
        String list = new String(new URL("http://downloads.example/words/output.txt").openStream().readAllBytes(), StandardCharsets.UTF_8);
        HttpServer edited = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        edited.createContext("/", exchange -> {
            byte[] body = ("\n" + list).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        edited.start();
        System.setProperty("http.proxyPort", String.valueOf(edited.getAddress().getPort()));
        new File(words, "zoo.txt").delete();
        Robolectric.setupActivity(WordHelperMainActivity.class);
        Host.waitUntil(() -> new File(words, "zoo.txt").exists());
        edited.stop(0);
    }

    @Test
    public void aFailedDownloadTellsOfTheConnectionAndLeavesNoFiles() throws Exception {
        Host.stop();
        activity = Robolectric.setupActivity(WordHelperMainActivity.class);
        Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("There was a connection error"));
        assertFalse(new File(activity.getFilesDir(), "words").exists());
    }

    @Test
    public void randomWordFromTheStartScreenIconAndFromAShake() throws Exception {
        // The page is built before the word files arrive, as on a slow first start.
        ArrayList<Runnable> download = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        open();
        ShadowPausedAsyncTask.overrideExecutor(null);
        new Thread(download.get(0)).start();
        Host.waitUntil(() -> search.dictionaryAvailable);
        View mic = ((ViewGroup) ((ViewGroup) ((ViewGroup) search.column1Scroll.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        touch(mic, MotionEvent.ACTION_UP, 5);
        Host.waitUntil(() -> search.resultsTask != null);
        assertTrue(search.resultsTask.getWord().length() > 0);
        Host.waitUntil(() -> Host.text(search.column1Scroll).contains("(Wordnet 3.0)")
                || Host.text(search.column2Scroll).contains("(Websters)"));

        search.resultsTask = null;
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30, 0, 0}).build());
        Host.waitUntil(() -> search.resultsTask != null);
    }

    @Test
    public void speechResultIsSearched() throws Exception {
        start();
        touch(search.searchInput, MotionEvent.ACTION_UP, 1);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("water", "waiter")));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, heard);
        Host.waitUntil(() -> Host.text(search.column1Scroll).contains("a clear liquid"));
    }

    @Test
    public void entryActionsSpeakShareCopyAndReturnToTheStartScreen() throws Exception {
        start();
        lookUp("house", "a building in which people live");
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) ((ViewGroup) search.column1Scroll.getChildAt(0)).getChildAt(0)).getChildAt(0);
        titleBar.getChildAt(0).performClick();
        assertEquals("house", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The first Wordnet entry's buttons act on that entry, not on the last one built.
        Host.textView(search.column1Scroll, "share").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("house\n") && shared.contains("a building in which people live"));

        Host.textView(search.column1Scroll, "copy all").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("house\n") && copied.contains("a building in which people live"));

        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        assertFalse(search.column1Title.isClickable());
        assertFalse(Host.text(search.column1Scroll).contains("a building"));
    }

    @Test
    public void historyOpensFavouritesDeletesAndClears() throws Exception {
        start();
        lookUp("house", "a building in which people live");
        lookUp("water", "a clear liquid");
        HistoryFragment history = (HistoryFragment) WordHelperMainActivity.getPagerAdapter(activity).getItem(1);
        ListView list = (ListView) history.getView().findViewById(com.RenleNia.wordhelper.R.id.lv_searchHistory);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        View waterRow = list.getChildAt(0);
        assertTrue(Host.text(waterRow).contains("water") && Host.text(waterRow).contains("Searches: 1"));

        tap(list.getChildAt(1), 240);
        Host.waitUntil(() -> WordHelperMainActivity.getHistory(activity).get(0).word.equals("house")
                && WordHelperMainActivity.getHistory(activity).get(0).searchCount == 2);

        View row = list.getChildAt(0);
        tap(row, row.getWidth() - 5);
        assertEquals(1, WordHelperMainActivity.getHistoryDatabase(activity).loadEntries(10, "favorites").size());
        // A press on the flag that is lifted over the word still flags it.
        touch(list.getChildAt(1), MotionEvent.ACTION_DOWN, row.getWidth() - 5);
        touch(list.getChildAt(1), MotionEvent.ACTION_UP, 240);
        assertEquals(2, WordHelperMainActivity.getHistoryDatabase(activity).loadEntries(10, "favorites").size());

        tap(list.getChildAt(1), 5);
        assertEquals(1, WordHelperMainActivity.getHistoryDatabase(activity).loadEntries(10, "history").size());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals((int) activity.getResources().getDimension(com.RenleNia.wordhelper.R.dimen.medium_button_height),
                history.getView().findViewById(com.RenleNia.wordhelper.R.id.ll_clearContainer).getLayoutParams().height);

        history.getView().findViewById(com.RenleNia.wordhelper.R.id.ll_clearContainer).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> WordHelperMainActivity.getHistory(activity).isEmpty());
        assertEquals(0, WordHelperMainActivity.getHistoryDatabase(activity).loadEntries(10, "history").size());
    }
}
