/*
 * Runs the app's main screen: a pager of pages from MainPagerAdapter, a search history kept in
 * HistoryDatabase, text-to-speech, a coin counter stored in the "myQuizPref" preferences and an
 * accelerometer listener for shakes. onCreate sets all of this up and starts a word download when
 * the words folder, or either of two files it checks, is missing. The databaseOpen flag pairs each
 * database close in onPause, onStop and onDestroy with a reopen in onCreate or onResume, so the
 * database is open while the activity is in the foreground. Callers reach the activity through its
 * SearchCallback and OnHistoryListener methods. UI changes from those calls are posted with
 * runOnUiThread.
 */
package com.RenleNia.wordhelper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.RenleNia.wordhelper.lockscreen.WordUnlockReceiver;
import com.RenleNia.wordhelper.quiz.QuizActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionViewClearListener;
import unnamed.AnalyticsTracker;
import unnamed.AppManager;
import unnamed.ButtonFadeListener;
import unnamed.ClearHistoryRunnable;
import unnamed.DownloadWordsTask;
import unnamed.HistoryDatabase;
import unnamed.HistoryEntry;
import unnamed.HistoryUpdater;
import unnamed.MainPagerAdapter;
import unnamed.OnHistoryListener;
import unnamed.RatingDialog;
import unnamed.RefreshRunnable;
import unnamed.ReleasePlayerListener;
import unnamed.SearchCallback;
import unnamed.ShakeListener;
import unnamed.WordSearchFragment;

public class WordHelperMainActivity extends SherlockFragmentActivity implements TextToSpeech.OnInitListener, SearchCallback, OnHistoryListener {

    private HistoryDatabase historyDatabase;
    private SharedPreferences quizPrefs;
    /**
     * True while historyDatabase is open. onCreate and onResume reopen only when it is false, and
     * the close paths check it so an already closed database is not closed again.
     */
    private boolean databaseOpen;
    private TextToSpeech tts;
    /**
     * Coin balance, written to the "coins" key of quizPrefs on every increment.
     */
    private int coins;
    private ImageView coinIcon;
    private Animation coinAnimation;
    private Animation pulseAnimation;
    private ArrayList<HistoryEntry> history;
    private MenuItem coinMenuItem;
    private File wordsDir;
    private ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    private SensorManager sensorManager;
    /**
     * Shake state, seeded in onCreate and otherwise changed only through the static accessors
     * below.
     */
    private float accelerationDelta;
    private float currentGravity;
    private float lastGravity;

    private SensorEventListener shakeListener;

    Animation.AnimationListener coinAnimationListener;
    Animation.AnimationListener pulseAnimationListener;

    /**
     * Constructor for WordHelperMainActivity.
     */
    public WordHelperMainActivity() {
        databaseOpen = false;
        tts = null;
        // These listeners take the activity itself, so they exist before onCreate registers or
        // attaches them.
        shakeListener = new ShakeListener(this);
        coinAnimationListener = new ButtonFadeListener(this);
        pulseAnimationListener = new ActionViewClearListener(this);
    }

    /**
     * Standard onCreate callback for WordHelperMainActivity.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.initialize(this);
        PackageManager pm = getApplicationContext().getPackageManager();
        // A receiver that has never been explicitly enabled or disabled is switched off here, so
        // it stays off until something enables it; an explicit state is left as it is.
        // DONT_KILL_APP keeps the process running through the change.
        ComponentName cn = new ComponentName(getApplicationContext(), WordUnlockReceiver.class);
        if (pm.getComponentEnabledSetting(cn) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        // Passing this as the listener means onInit later receives the engine's start-up status.
        tts = new TextToSpeech(this, this);
        try {
            File filesDir = getFilesDir();
            wordsDir = filesDir;
            File wordsFolder = new File(wordsDir.getAbsolutePath() + "/words");
            // A missing words folder triggers a full download. An existing folder is downloaded
            // again when either "-.txt" or "zoo.txt" is absent from it.
            if (!wordsFolder.exists()) {
                new DownloadWordsTask(this, this).execute();
            } else {
                boolean hasFirstFile = new File(wordsDir.getAbsolutePath() + "/words/-.txt").exists();
                if (!hasFirstFile || !new File(wordsDir.getAbsolutePath() + "/words/zoo.txt").exists()) {
                    Toast.makeText(this,
                            "Seems like you're missing some files, auto text complete will try to initialize once more.",
                            Toast.LENGTH_LONG).show();
                    new DownloadWordsTask(this, this).execute();
                }
            }
        } catch (Exception e) {
            // A failure while checking files is reported to the user but does not stop the rest of
            // setup.
            e.printStackTrace();
            Toast.makeText(this, "Error initializing some words -- consider clearing cache and data!",
                    Toast.LENGTH_LONG).show();
        }
        // On a freshly created activity the flag is false, so the database is created here.
        if (!databaseOpen) {
            historyDatabase = new HistoryDatabase(this, "historyDatabase", null, 1);
        }
        databaseOpen = true;
        // The history list is loaded once here and is what getItems returns.
        history = historyDatabase.loadEntries(100, "history");
        viewPager = ((ViewPager) findViewById(R.id.pager));
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MainPagerAdapter(this, fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        coinAnimation = AnimationUtils.loadAnimation(this, R.anim.coin_anim);
        coinAnimation.setAnimationListener(coinAnimationListener);
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
        pulseAnimation.setAnimationListener(pulseAnimationListener);
        quizPrefs = getSharedPreferences("myQuizPref", 0);
        // The balance starts from the saved value, or 0 when none is stored.
        coins = quizPrefs.getInt("coins", 0);
        // Inflated without a parent so that showCoinAnimation can attach it as the coin menu
        // item's action view.
        coinIcon = ((ImageView) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.coin_anim_icon, null));
        sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
        // Listening starts here; onPause stops it and onResume registers again.
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        accelerationDelta = 0.0F;
        // Seeded with standard gravity, so the first accelerometer comparison starts from a device
        // at rest rather than from 0.
        currentGravity = SensorManager.GRAVITY_EARTH;
        lastGravity = SensorManager.GRAVITY_EARTH;
    }

    @Override
    public void onBackPressed() {
        AppManager.getInstance().onExit(this);
        finish();
    }

    /**
     * Plays the coin sound, adds one coin and saves it, then animates the icon inside the coin
     * menu item. It needs onCreateOptionsMenu to have set coinMenuItem first. Example: a stored
     * balance of 4 becomes 5 and is committed before the animation starts.
     */
    public void showCoinAnimation() {
        MediaPlayer player = MediaPlayer.create(this, R.raw.coin_collect);
        player.setVolume(2.0F, 2.0F);
        player.start();
        // Each call creates a new player, and this completion listener receives it once the sound
        // ends.
        player.setOnCompletionListener(new ReleasePlayerListener(this));
        SharedPreferences.Editor editor = quizPrefs.edit();
        coins = (1 + coins);
        editor.putInt("coins", coins).commit();
        coinIcon.startAnimation(coinAnimation);
        coinMenuItem.setActionView(coinIcon);
    }

    @Override
    public void setItemFlag(int position, boolean setFlag) {
        if (setFlag) {
            historyDatabase.addFavorite(position);
        } else {
	        historyDatabase.removeFavorite(position);
	    }
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The coin item is kept for showCoinAnimation. The two items added below get titles that
        // onOptionsItemSelected matches by text.
        getSupportMenuInflater().inflate(R.menu.activity_main_actions, menu);
        coinMenuItem = menu.findItem(R.id.coins_button);
        menu.add("Rate us!").setIcon(getResources().getDrawable(android.R.drawable.ic_popup_reminder))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add("Settings").setIcon(getResources().getDrawable(android.R.drawable.ic_menu_preferences))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items are told apart by their title text, so renaming a title in the menu XML or in
        // onCreateOptionsMenu has to be matched here. Every branch hides the search keyboard
        // first, and unmatched titles still return true.
        if (menuItem.getTitle().equals("Coin")) {
            onFirstTouch();
            Intent coinShopIntent = new Intent(this, CoinShopActivity.class);
            startActivity(coinShopIntent);
        } else if (menuItem.getTitle().equals("Quiz")) {
            onFirstTouch();
            Intent quizIntent = new Intent(this, QuizActivity.class);
            startActivity(quizIntent);
        } else if (menuItem.getTitle().equals("Settings")) {
            onFirstTouch();
            Intent settingsIntent = new Intent(this, QuickPrefsActivity.class);
            startActivity(settingsIntent);
        } else if (menuItem.getTitle().equals("Rate us!")) {
            onFirstTouch();
            RatingDialog.show(this);
        }
        return true;
	}

    @Override
    public ArrayList getItems() {
        return history;
    }

    public synchronized void updateHistory(String word, boolean flag) {
        // Does nothing before the pager adapter exists. Otherwise HistoryUpdater runs on the UI
        // thread, so this method can be called from any thread.
        if (pagerAdapter != null) {
            runOnUiThread(new HistoryUpdater(this, word));
        }
    }

    @Override
    public void onWordSelected(String word) {
        runOnUiThread(new RefreshRunnable(this));
        // A known word has its search count raised and is passed the current time, while a new
        // word is inserted with a count of 1. Either way, the history receives the word with each
        // single quote doubled, as in SQL string literals: "don't" becomes "don''t".
        if (historyDatabase.containsWord(word)) {
            long now = System.currentTimeMillis();
            historyDatabase.incrementSearchCount(word, now);
            updateHistory(word.replace("'", "''"), true);
        } else {
            long now = System.currentTimeMillis();
            historyDatabase.insertEntry(word, 1, now, "", "");
            updateHistory(word.replace("'", "''"), true);
        }
    }

    @Override
    protected void onResume() {
        // Reopens the database after onPause or onStop closed it, before super.onResume runs.
        if (!databaseOpen) {
            historyDatabase = new HistoryDatabase(this, "historyDatabase", null, 1);
        }
        databaseOpen = true;
        registerShakeListener();
        super.onResume();
    }

    /**
     * Registers with the default accelerometer at normal delay; unregisterShakeListener undoes
     * this.
     */
    public void registerShakeListener() {
        sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterShakeListener() {
        sensorManager.unregisterListener(shakeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here and clearing the flag makes onResume reopen the database. Unregistering
        // stops sensor events while the screen is not in the foreground.
        if (databaseOpen) {
            historyDatabase.close();
            databaseOpen = false;
        }
        sensorManager.unregisterListener(shakeListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause has usually closed the database already, so this close runs only when the flag
        // is still set.
        if (databaseOpen) {
            historyDatabase.close();
        }
        databaseOpen = false;
        AnalyticsTracker.getInstance().activityStop(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping and shutting down the speech engine releases it. The null check covers an
        // activity destroyed before onCreate created the engine.
        if ((databaseOpen) && (historyDatabase != null)) {
            historyDatabase.close();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    public void showConnectionError() {
        Toast.makeText(getApplicationContext(),
                "There was a connection error, please try again later (preferably with wifi!)\nAuto text complete may not work.",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Hooks the search page calls when its start screen is built, when a search starts and after a
     * shake has searched a random word; the activity has nothing to do at these points.
     */
    public void onStartScreenShown() {
    }

    public void onSearchStarted() {
    }

    public void onShakeFinished() {
    }

    @Override
    public void onFirstTouch() {
        // Page 0 is assumed to be the search page. Any exception from hiding the keyboard is
        // ignored, so the menu action that called this still goes ahead.
        WordSearchFragment frag = (WordSearchFragment) pagerAdapter.getItem(0);
        if (frag != null) {
            try {
                frag.hideKeyboard();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void openWord(String word) {
        // Switches to page 0 with a smooth scroll, then fills in the search text there and runs
        // the search. The two checks are independent, so the search still runs when viewPager is
        // null.
        if (viewPager != null) {
            viewPager.setCurrentItem(0, true);
        } if (pagerAdapter != null) {
            Fragment frag = pagerAdapter.getItem(0);
            if (frag != null) {
                ((WordSearchFragment) frag).setSearchText(word);
                ((WordSearchFragment) frag).search();
            }
        }
    }

    @Override
    public void clearAll() {
        // The database is cleared first; the on-screen list is emptied on the UI thread only when
        // the pager exists.
        historyDatabase.clearHistory();
        if (pagerAdapter != null) {
            runOnUiThread(new ClearHistoryRunnable(this));
        }
    }

    @Override
    public void removeItem(int id) {
        historyDatabase.deleteEntry(id);
    }

    @Override
    public void onInit(int status) {
        // Called once the engine started in onCreate is ready. Status values other than SUCCESS
        // and ERROR are ignored.
        if (status == TextToSpeech.SUCCESS) {
            // Any other result leaves the engine's current language.
            if (tts.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_AVAILABLE) {
                tts.setLanguage(Locale.US);
            }
        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSpeakWord(String text) {
        // New text interrupts any speech in progress.
        if (tts != null)
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onShareText(String text) {
        // Sends the text as plain text through the system chooser, with a fixed subject line.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    @Override
    public void onOpenQuiz() {
        Intent intent = new Intent(this, QuizActivity.class);
        startActivity(intent);
    }

    /**
     * These static accessors take the activity as a parameter and let code outside the class read
     * or write its private fields.
     */
    public static float getAccelerationDelta(WordHelperMainActivity activity) {
        return activity.accelerationDelta;
    }

    public static void setAccelerationDelta(WordHelperMainActivity activity, float accelerationDelta) {
        activity.accelerationDelta = accelerationDelta;
    }

    public static float getCurrentGravity(WordHelperMainActivity activity) {
        return activity.currentGravity;
    }

    public static void setCurrentGravity(WordHelperMainActivity activity, float currentGravity) {
        activity.currentGravity = currentGravity;
    }

    public static void setLastGravity(WordHelperMainActivity activity, float lastGravity) {
        activity.lastGravity = lastGravity;
    }

    public static float getLastGravity(WordHelperMainActivity activity) {
        return activity.lastGravity;
    }

    public static MenuItem getCoinMenuItem(WordHelperMainActivity activity) {
        return activity.coinMenuItem;
    }

    public static Animation getPulseAnimation(WordHelperMainActivity activity) {
        return activity.pulseAnimation;
    }

    public static ImageView getCoinIcon(WordHelperMainActivity activity) {
        return activity.coinIcon;
    }

    public static File getWordsDir(WordHelperMainActivity main) {
        return main.wordsDir;
    }

    public static HistoryDatabase getHistoryDatabase(WordHelperMainActivity main) {
        return main.historyDatabase;
    }

    public static ArrayList<HistoryEntry> getHistory(WordHelperMainActivity main) {
        return main.history;
    }

    public static MainPagerAdapter getPagerAdapter(WordHelperMainActivity main) {
        return main.pagerAdapter;
    }
}
