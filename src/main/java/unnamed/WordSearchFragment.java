/*
 * Fragment that looks up a typed or spoken word in dictionary files named by the word's leading
 * letters, showing matches or Soundex-based spelling suggestions across three scrolling columns.
 * onCreateView checks the downloaded words directory, builds a start screen with microphone and
 * speaker icons, and wires the input field and column titles to listener classes. It must run
 * after onAttach, because the start screen casts the attached callback to the main activity.
 * search() cancels running work, clears the columns and starts a SearchTask. lookupWord takes that
 * task so it can stop once it is cancelled, and sends each match through showResults to a
 * DefinitionRenderer posted on the UI thread. Package-visible fields such as keyboardShown and
 * listener are read by the listener classes that are handed this fragment.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.actionbarsherlock.app.SherlockFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.language.Soundex;

public class WordSearchFragment extends SherlockFragment{
	/**
	 * Starts empty; search() passes it as the first argument of each SearchRequest.
	 */
	String dictionaryName = "";
	WordSearchTask lookupHandle;
	WikiSearchTask resultsTask;
	ArrayList<String> matchedWords; 							// Collect all displayed words
	protected ArrayList suggestedWords = new ArrayList();
    boolean wikipediaEnabled, autoCompleteEnabled;
    /**
     * Filled in onCreateView. Each value is how many leading letters of the word name the file to
     * try first; for example, "inte" maps to 10.
     */
    protected HashMap<String, Integer> prefixLengths; 					// Map storing common prefixes and their lengths
    int speechRequestCode = 0; 							// Code for voice input result
    File wordDir;
    int drawableLeftWidth, drawableRightWidth; 			// AutoCompleteTextView icon width
    /**
     * A new list is built each time a lookup ends without a match, and collectSuggestions caps it
     * at 10 entries.
     */
    ArrayList<String> suggestions; 								// Dictionary suggestions arraylist
    protected TextView statusView;
    ArrayList<String> lookupHistory;
    Thread worker;
    AutoCompleteTextView searchInput; 					// AutoCompleteTextView for user input
    private LinearLayout headerLayout, buttonRow, contentLayout;
    LinearLayout resultContainer;
    public static int maxSuggestions = 20, modeSpeak = 2, modeShare = 3;
    /**
     * Entry count of wordDir. It is used both for the availability threshold and as the bound for
     * the random file pick.
     */
    private int wordFileCount;
    private SharedPreferences defaultPrefs,quizPrefs; 	// Preferences object
    TextView column1Title, column2Title;
    private TextView column3Title;
    private LinearLayout iconRow;
	protected boolean dictionaryAvailable;
	private float density;
	private int textSize;
	ScrollView column1Scroll, column2Scroll, column3Scroll;
	/**
	 * search() removes the shown results only while pendingClear is set and a row is selected.
	 */
	LinearLayout selectedRow = null;
	TextView selectedTitle = null, selectedSubtitle = null;
	/**
	 * keyboardShown starts true and is set true again in onResume. hideKeyboard clears it, and
	 * HideKeyboardTouchListener hides the keyboard only while it is true.
	 */
	boolean pendingClear = false, keyboardShown = true, resultsShown = false, speechPending = false;
	private RelativeLayout rootLayout;
	private File filesDir;
	private Random random;
	private SearchTask searchTask;
	SearchCallback listener;
	private DefinitionRenderer renderer;
	/**
	 * Screen size in pixels, measured in onCreateView.
	 */
	int screenWidth = 0;
	private int screenHeight = 0;

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		// listener must be set here before onCreateView, since buildSpeechLayout casts it to
		// WordHelperMainActivity. A host that does not implement SearchCallback fails at attach
		// time with a ClassCastException.
		try{
			listener = (SearchCallback) activity;
		}
		catch (ClassCastException e){
			throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		matchedWords=new ArrayList();
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Quiz settings live in a separate private preferences file (mode 0).
		quizPrefs = getActivity().getSharedPreferences("myQuizPref", 0);
		autoCompleteEnabled=defaultPrefs.getBoolean("auto_complete_text_enable", true);
        wikipediaEnabled=defaultPrefs.getBoolean("wikipedia_enable", true);
        // text_size is stored as a string preference and parsed here; the default gives 15.
        textSize=Integer.parseInt(defaultPrefs.getString("text_size", "15"));
	}
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container there is nothing to inflate into, so the fragment gets no view.
		if (container == null){
			return null;
		}
		else{
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			
			screenWidth = 0;
			screenHeight = 0;
			
			// Display.getSize exists from API 13; older releases fall back to the deprecated
			// getWidth and getHeight.
			if (Build.VERSION.SDK_INT>=13){
				display.getSize(size);
				
				screenWidth = size.x;
				screenHeight = size.y;
			}
			else{
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
			}

			// density must be set before setupViews, because buildSpeechLayout scales its paddings
			// and margins by it.
			density = getActivity().getResources().getDisplayMetrics().density;

			// Keys are lowercase four-letter word starts. "c0nt" is the escaped form lookupWord
			// gives words beginning with "cont". The value 8 for "comp" means a word such as
			// "computer" first tries the file named by its first 8 letters.
			prefixLengths = new HashMap();
			prefixLengths.put("comm",7);
			prefixLengths.put("comp",8);
			prefixLengths.put("anti",5);
			prefixLengths.put("poly",5);
			prefixLengths.put("c0nt",6);
			prefixLengths.put("tran",6);
			prefixLengths.put("genu",8);
			prefixLengths.put("over",5);
			prefixLengths.put("fami",8);
			prefixLengths.put("orde",7);
			prefixLengths.put("elec",8);
			prefixLengths.put("inte",10);
			prefixLengths.put("wate",6);

			// The downloaded dictionary counts as available only if the words directory lists more
			// than 1300 files. If list() returns null, the length access throws, and the catch
			// marks the dictionary unavailable and tells the user.
			try{
				filesDir = getActivity().getFilesDir();
				wordDir = new File(filesDir.getAbsolutePath()+"/words");
				wordFileCount = wordDir.list().length;
				if (wordDir.exists() && (wordFileCount > 1300))
					dictionaryAvailable = true;
				else
					dictionaryAvailable = false;
			}
			catch(Exception e){
				dictionaryAvailable = false;
				wordFileCount = 0;
				Toast.makeText(getActivity(), "Seems like we couldn't find directory for auto complete text, try to reload app or clear cache.", Toast.LENGTH_LONG).show();
			}
			
			random = new Random();
			
			// Order matters here: setupViews creates the column views and iconRow that
			// applyLandscapeLayout later pads.
			View contentView = inflater.inflate(R.layout.fragment_main_dummy, container, false);
			rootLayout = (RelativeLayout) contentView.findViewById(R.id.main_layout);
			// Touches on the bare layout hide the keyboard.
			rootLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
			setupViews(contentView);
			searchInput = (AutoCompleteTextView) contentView.findViewById(R.id.searchInput);

			((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);

			searchInput.addTextChangedListener(new SearchTextWatcher(this));

			searchInput.setFocusable(true);
			// With a threshold of 1, the drop-down can appear after a single typed character.
			searchInput.setThreshold(1);
			searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));

			searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
			
			// The layout must give searchInput both a left and a right compound drawable. Index 0
			// is the left one and index 2 the right one, and a missing drawable makes
			// getIntrinsicWidth throw.
			Drawable[] suggestionDrawables = searchInput.getCompoundDrawables();
			drawableLeftWidth = suggestionDrawables[0].getIntrinsicWidth();
			drawableRightWidth = suggestionDrawables[2].getIntrinsicWidth();
			searchInput.setOnTouchListener(new SpeechTouchListener(this));

			this.buttonRow = (LinearLayout) contentView.findViewById(R.id.actionRow);

			applyLandscapeLayout();

			return rootLayout;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		// Title sizing runs only once setupViews has found all three titles. iconRow is padded
		// regardless, so it must already exist from buildSpeechLayout.
		if (column1Title != null && column2Title != null && column3Title != null){
			int padding, height;
			
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
				padding = (int) getResources().getDimension(R.dimen.xlarge_padding);
				height = (int) getResources().getDimension(R.dimen.medium_button_height);
				// In landscape, the start-screen background is dropped only while all three
				// columns are empty, the same test applyLandscapeLayout uses.
				if (column1Scroll.getBackground() != null
						&& column1Scroll.getChildAt(0) == null
						&& column2Scroll.getChildAt(0) == null
						&& column3Scroll.getChildAt(0) == null){
					column1Scroll.setBackgroundDrawable(null);
				}
			}
			else{
				padding = (int) getResources().getDimension(R.dimen.xlarge_padding);
				height = (int) getResources().getDimension(R.dimen.large_button_height);
				// Back in portrait with empty columns, the start-screen look returns: the
				// background shows and only the first column is visible. The other two are GONE,
				// so they take no space.
				if (column1Scroll.getChildAt(0) == null
						&& column2Scroll.getChildAt(0) == null
						&& column3Scroll.getChildAt(0) == null){
					column1Scroll.setBackgroundDrawable(getResources().getDrawable(R.drawable.side_nav_bar));
					column1Scroll.setVisibility(ScrollView.VISIBLE);
					column2Scroll.setVisibility(ScrollView.GONE);
					column3Scroll.setVisibility(ScrollView.GONE);
				}
			}
			// Each title gets zero width and weight 1, so the three share the row equally. The
			// first two get a right margin equal to the padding to space them; the last gets none.
			LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(0, height, 1);
			paramsTitle.setMargins(0, 0, padding, 0);
			LinearLayout.LayoutParams paramsLast = new LinearLayout.LayoutParams(0, height, 1);

			column1Title.setLayoutParams(paramsTitle);
			column2Title.setLayoutParams(paramsTitle);
			column3Title.setLayoutParams(paramsLast);

			buttonRow.setPadding(padding, padding, padding, padding);
		}
		
		// The icon row's top padding is 30 dp in portrait (60 px at density 2) and none in
		// landscape.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			iconRow.setPadding(0, 0, 0, 0);
		}
		else{
			iconRow.setPadding(0, (int) (density * 30), 0, 0);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Apply changes that show an updated layout in landscape.
	 */
	public void applyLandscapeLayout(){
		// Acts only in landscape. In portrait the layout keeps the values buildSpeechLayout set,
		// including its 60 dp icon row padding.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			int padding = (int) getResources().getDimension(R.dimen.xlarge_padding);
			int height = (int) getResources().getDimension(R.dimen.medium_button_height);
			if (column1Scroll.getBackground() != null
					&& column1Scroll.getChildAt(0) == null
					&& column2Scroll.getChildAt(0) == null
					&& column3Scroll.getChildAt(0) == null){
				column1Scroll.setBackgroundDrawable(null);
			}

			LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(0, height, 1);
			paramsTitle.setMargins(0, 0, padding, 0);
			LinearLayout.LayoutParams paramsLast = new LinearLayout.LayoutParams(0, height, 1);

			column1Title.setLayoutParams(paramsTitle);
			column2Title.setLayoutParams(paramsTitle);
			column3Title.setLayoutParams(paramsLast);

			buttonRow.setPadding(padding, padding, padding, padding);
			iconRow.setPadding(0, 0, 0, 0);
		}
	}
	
	@SuppressLint("NewApi")
	public void setupViews(final View parent){
		this.headerLayout = (LinearLayout) parent.findViewById(R.id.action_layout);
		this.buttonRow = (LinearLayout) parent.findViewById(R.id.actionRow);

		this.resultContainer = (LinearLayout) parent.findViewById(R.id.results_container);

		this.column1Title = (TextView) parent.findViewById(R.id.col1_title);
		this.column2Title = (TextView) parent.findViewById(R.id.col2_title);
		this.column3Title = (TextView) parent.findViewById(R.id.col3_title_last);

		this.column1Scroll = (ScrollView) parent.findViewById(R.id.lookup_scroll_1);
		this.column2Scroll = (ScrollView) parent.findViewById(R.id.suggest_scroll_1);
		this.column3Scroll = (ScrollView) parent.findViewById(R.id.quiz_scroll_1);

		// Every column's scroll view gets a TouchDismissListener holding this fragment.
		bindScrollTouch(column1Scroll);
		bindScrollTouch(column2Scroll);
		bindScrollTouch(column3Scroll);

		this.column1Title.setOnClickListener(new FirstPanelClickListener(this));

		this.column2Title.setOnClickListener(new SecondPanelClickListener(this));

		this.column3Title.setOnClickListener(new ThirdPanelClickListener(this));

		// Runs last because it fills the scroll views looked up above.
		buildSpeechLayout();
	}
		
	@SuppressLint("NewApi")
	public void buildSpeechLayout(){
		((WordHelperMainActivity) listener).onStartScreenShown();
		
		// All three columns are emptied before the start screen is rebuilt. The titles stay
		// unclickable until resetResultButtons runs at the next search.
		column1Scroll.removeAllViews();
		column2Scroll.removeAllViews();
		column3Scroll.removeAllViews();

		column1Scroll.setBackgroundResource(R.drawable.side_nav_bar);
		column1Scroll.setVisibility(ScrollView.VISIBLE);
		// INVISIBLE keeps the space of the two empty columns in the layout, unlike the GONE used
		// in the portrait branch of onConfigurationChanged.
		column2Scroll.setVisibility(ScrollView.INVISIBLE);
		column3Scroll.setVisibility(ScrollView.INVISIBLE);

		column1Title.setClickable(false);
		column2Title.setClickable(false);
		column3Title.setClickable(false);

        Point size = new Point();
        WindowManager wm = getActivity().getWindowManager();
        int width = 0;

        // Width is measured again with the same API 13 split as in onCreateView, since
        // HONEYCOMB_MR2 is API 13.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
                wm.getDefaultDisplay().getSize(size);
                width = size.x;
        } else {
                Display display = wm.getDefaultDisplay();
                width = display.getWidth();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(params);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        
        // iconRow is kept in a field so onConfigurationChanged and applyLandscapeLayout can change
        // its top padding. A weight sum of 2 with two children of weight 1 splits it into halves.
        iconRow = new LinearLayout(getActivity());
        iconRow.setOrientation(LinearLayout.HORIZONTAL);
        iconRow.setWeightSum(2);
        iconRow.setLayoutParams(params);
        iconRow.setPadding(0, (int) (60 * density), 0, 0);

        // Icons are a third of the screen width, halved in landscape. A width of 1080 gives 360
        // px; a landscape width of 1920 gives 640, then 320.
        int imageSize = width / 3;
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			imageSize = imageSize / 2;
		}
		
		LinearLayout micLayout = new LinearLayout(getActivity());
		micLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		micLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		// The left icon gets a 15 dp left margin and the right icon a 15 dp right margin, keeping
		// both away from the screen edges.
		imageParams.setMargins((int) (15 * density), 0, 0, 0);

        ImageView micIcon = new ImageView(getActivity());
        micIcon.setImageResource(R.drawable.microphone_icon);
        micIcon.setLayoutParams(imageParams);
        // Microphone touches go to ButtonTouchListener. Speaker touches go to SpeakTouchListener,
        // which opens the quiz on release.
        micIcon.setOnTouchListener(new ButtonTouchListener(this));
        
        micLayout.addView(micIcon);
        
        iconRow.addView(micLayout);

        imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.setMargins(0, 0, (int) (15 * density), 0);
        
        LinearLayout speakLayout = new LinearLayout(getActivity());
        speakLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        ImageView speakIcon = new ImageView(getActivity());
        speakIcon.setImageResource(R.drawable.speaker_icon);
        speakIcon.setLayoutParams(imageParams);
        speakIcon.setOnTouchListener(new SpeakTouchListener(this));

        speakLayout.addView(speakIcon);
        speakLayout.setGravity(Gravity.CENTER);
        
        iconRow.addView(speakLayout);
        contentLayout.addView(iconRow);

        ImageView listenSpeakText = new ImageView(getActivity());
        listenSpeakText.setImageResource(R.drawable.speak_listen_text);

        // The text image is 2.5 icons wide and one icon high, so a 360 px icon gives 900 by 360
        // px.
        imageParams = new LinearLayout.LayoutParams((int) (imageSize * 2.5), imageSize);
        imageParams.setMargins((int) (15 * density), (int) (30 * density), (int) (15 * density), (int) (15 * density));

        listenSpeakText.setLayoutParams(imageParams);

        contentLayout.addView(listenSpeakText);

        // The whole start screen sits inside the first column's scroll view, so the next search's
        // removeAllViews clears it.
        column1Scroll.addView(contentLayout);
	}
	
	public void pickRandomWord() {
		try {
			// Takes a random index below wordFileCount into the current listing of wordDir. A
			// failed or shorter listing throws, and the catch below leaves the input unchanged.
			File randomFile = new File(wordDir.getAbsolutePath() + "/" + wordDir.list()[random.nextInt(wordFileCount)]);
			Scanner scanner = new Scanner(randomFile);
			// The first pass counts whitespace-separated tokens. The second pass reopens the file
			// and skips a random number of them, so each token is equally likely. For a file of 5
			// tokens, nextInt(5) might give 3, which skips three tokens and picks the fourth.
			int lines = 0;
			while (scanner.hasNext()){
				scanner.next();
				lines++;
			}

			scanner.close();
			scanner = new Scanner(randomFile);
			// An empty file gives a count of 0, and nextInt(0) throws IllegalArgumentException,
			// which is caught below.
			int pickedLine = random.nextInt(lines);
			for (int i = 0; i < pickedLine; i++)
				scanner.next();

			String pick = scanner.next();
			scanner.close();
			searchInput.setText(pick);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void bindScrollTouch(ScrollView scroll){
		scroll.setOnTouchListener(new TouchDismissListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the voice request code with RESULT_OK is handled. The first, highest-ranked
		// recognition result replaces the input and is searched right away.
		if (requestCode == speechRequestCode && resultCode == getActivity().RESULT_OK) {
			ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			searchInput.setText(words.get(0));
			search();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Looks up word in a dictionary file chosen by its leading letters and returns whether any
	 * line's first token equals it, ignoring case. size selects the file: -1 tries forceType
	 * first, 0 gives up with an empty suggestion list, and n uses the first n letters, stepping
	 * down one letter until a file exists. When nothing matches and expand is set, it retries once
	 * with a 4-letter (or whole-word) prefix. Every recursive call passes expand as false, so that
	 * retry happens at most once per top-level call.
	 */
	final boolean lookupWord(final SearchTask basicTask, String forceType, String word, int size, boolean expand){
		boolean matches=false;
		// A cancelled task returns before any file is opened, and each recursive step checks
		// again.
		if (basicTask.cancelled)
			return matches;
		else{
			// Escape characters and reserved names that can't be used as file names
			word = word.replace(".", "=");
			word = word.replace("/", "]");
			// These escapes run in this order before lowercasing, so "Contest" becomes "c0ntest".
			// collectSuggestions reverses them for display.
			word = word.replace("con", "c0n").replace("PRN", "PR0");
			word = word.replace("null", "n0ll");
			word = word.replace("Con", "c0n");
			word = word.replace("aux", "au0");
			word = word.replace(" ", "_");
			word = word.toLowerCase();
			InputStream wordList = null;
			final String prefix;
			try{
				// With the downloaded dictionary, a file's presence is tested in wordDir, but the
				// text is read from the bundled assets under dict/. Without it, opening the asset
				// is the test itself, and a missing asset throws into the fallback.
				if (dictionaryAvailable){
					String testPath = "";
					// A size of 0 means a prefix search ran out of letters: the suggestions are
					// emptied and shown.
					if (size == 0){
						suggestions = new ArrayList();
						clearSuggestions();
						return false;
					}
					// Words of three letters or fewer always use the file named by their first
					// letter, whatever size is. An empty word throws here, and the outer catch
					// returns false.
					if (word.length()<=3){
						testPath = word.substring(0,1);
						if (!new File(wordDir.getAbsolutePath()+"/"+testPath.toLowerCase()+".txt").exists()){
							suggestions = new ArrayList();
							clearSuggestions();
							return false;
						}
						wordList = getActivity().getAssets().open("dict/"+word.substring(0,1).toLowerCase()+".txt");
						prefix = word.substring(0,1);
					}
					else if(size == -1) { // Check if prefix file exists
						testPath = forceType;
						if (new File(wordDir.getAbsolutePath()+"/"+testPath.toLowerCase()+".txt").exists()){
							// If prefix file exists, continue
							wordList = getActivity().getAssets().open("dict/"+forceType.toLowerCase()+".txt");
							prefix = forceType;
						}
						else { // Check if the word starts with a known 4 letter prefix
							if (word.length()>=4&&prefixLengths.containsKey(word.substring(0, 4).toLowerCase()))
								// Use the longer file prefix stored for that prefix
								return lookupWord(basicTask, forceType, word,prefixLengths.get(word.substring(0, 4)),false);
							else if(word.length()>=4){
								return lookupWord(basicTask, forceType, word,4,false);
							}
							else
								return lookupWord(basicTask, forceType, word,word.length(),false);
						}
					}
					else { // Look for a file named by the first size letters of the word
						// size is clamped to the word length, and each missing file drops one
						// letter. For "c0ntest" with size 6, it tries c0ntes, then c0nte, then
						// c0nt, and so on until a file exists or size reaches 0.
						if (word.length()<size){
							size=word.length();
						}
						if (new File(wordDir.getAbsolutePath()+"/"+word.substring(0, size).toLowerCase()+".txt").exists()){
							wordList = getActivity().getAssets().open("dict/"+word.substring(0,size).toLowerCase()+".txt");
							prefix = word.substring(0,size);
						}
						else{
							return lookupWord(basicTask, forceType, word,size-1,false);
						}
					}
				}
				else{
					if (size == 0){
						suggestions = new ArrayList();
						clearSuggestions();
						return false;
					}
					if (word.length() <= 3){
						try{
							wordList = getActivity().getAssets().open("dict/"+word.substring(0,1).toLowerCase()+".txt");
						}
						catch(Exception e){
							suggestions = new ArrayList();
							clearSuggestions();
							return false;
						}
						// Without the downloaded dictionary the prefix stays empty; suggestions
						// are gathered only when dictionaryAvailable is true.
						prefix = "";
					}
					else if(size == -1){ // Check if prefix file exists
						try{
							wordList = getActivity().getAssets().open("dict/"+forceType.toLowerCase()+".txt");
							prefix = "";
						}
						catch(Exception e){
							if (word.length()>=4&&prefixLengths.containsKey(word.substring(0, 4).toLowerCase()))
								return lookupWord(basicTask, forceType, word,prefixLengths.get(word.substring(0, 4)),false);
							else if(word.length()>=4){
								return lookupWord(basicTask, forceType, word,4,false);
							}
							else
								return lookupWord(basicTask, forceType, word,word.length(),false);
						}
					}
					else{
						if (word.length()<size){
							size=word.length();
						}
						try{
							wordList = getActivity().getAssets().open("dict/"+word.substring(0, size).toLowerCase()+".txt");
							prefix = "";
						}
						catch(Exception e){
							return lookupWord(basicTask, forceType, word,size-1,false);
						}
					}
				}

				// Each non-blank line's first token is compared with the word, and every
				// case-insensitive match is stored and rendered. Reading stops at an exact match,
				// which, since word is lowercased, means an all-lowercase entry.
				BufferedReader r = new BufferedReader(new InputStreamReader(wordList));
				String buf = "";

				while ((buf = r.readLine()) != null) {
					String bufWord = "";

					if (buf.trim().equals(""))
						continue;

					Scanner wordScanner = new Scanner(buf);
					if (wordScanner.hasNext()){
						// The whole line, not just its first token, goes to showResults.
						String lineToPass = wordScanner.nextLine();
						bufWord = new Scanner(lineToPass).next();
						if (bufWord.length() == word.length() && word.equalsIgnoreCase(bufWord)){
							matches=true;
							// A task cancelled partway through the file still counts the match but
							// renders nothing more.
							if (!basicTask.cancelled){
								matchedWords.add(bufWord);
								showResults(lineToPass, "NORMAL", 0);
							}
							if (word.equals(bufWord))
								break;
						}
					}
				}

				wordList.close();
				System.gc();

				// A miss with expand set retries once. "c0ntest", for example, retries with size
				// 4, the file c0nt.
				if (!matches&&expand){
					if (word.length()>=4)
						return lookupWord(basicTask, forceType, word,4,false);
					else
						return lookupWord(basicTask, forceType, word,word.length(),false);
				}
				// Suggestions start from the prefix of the file just read, except that a
				// three-letter word with its own file uses that file. Each pass drops one letter
				// and reads any existing file, stopping at 10 suggestions or an empty prefix. For
				// example, "c0nt" reads c0nt, c0n, c0, then c.
				if (!matches&&dictionaryAvailable){
					String prefix2 = "";
					if (word.length() == 3 && new File(wordDir.getAbsolutePath()+"/"+word+".txt").exists())
						prefix2=word;
					else{
						prefix2=prefix;
					}
					

					suggestions = new ArrayList();
					Soundex wm = new Soundex();

					while (prefix2.length()>=1&&suggestions.size()<10){
						if (new File(wordDir.getAbsolutePath()+"/"+prefix2+".txt").exists())
							collectSuggestions(prefix2, word, wm);
						prefix2 = prefix2.substring(0, prefix2.length()-1);
					}
					// The new list is handed to the UI thread even when it is empty.
					clearSuggestions();
				}
				return matches;
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
		return matches;
	}

	
	/**
	 * Search for the word typed in the input field.
	 */
	public void search() {
		// Both null checks only warn the user; nothing is searched.
		if(searchInput == null){
			if(getActivity() != null){
				Toast.makeText(getActivity(), "TextView seems to be null, perhaps a reference has been lost, try typing manually!", Toast.LENGTH_LONG).show();
			}
		}
		else if(searchInput.getText() == null) {
				Toast.makeText(getActivity(), "Text seems to be null, try to type manually and click the search icon", Toast.LENGTH_LONG).show();
		}
		else {
			((WordHelperMainActivity) listener).onSearchStarted();

			if (!searchInput.getText().toString().equals("")){
				// Any renderer, result task or search still running is cancelled before the
				// columns are cleared.
				if (renderer != null)
					renderer.cancel();
				if (resultsTask != null){
					resultsTask.cancel();
					// A pending clear is used up here, and the selected row's results are removed
					// on the UI thread.
					if (pendingClear){
						pendingClear = false;
						if (selectedRow != null){
							getActivity().runOnUiThread(new RemoveResultsRunnable(this));
						}
					}
				}
				if (searchTask != null)
					searchTask.cancel();
				if (column1Scroll.getBackground() != null){
					column1Scroll.setBackgroundDrawable(null);
				}
				// More than one child means extra views were added to the result container, so it
				// is reset to hold only the third column, made visible.
				if (resultContainer.getChildCount() > 1){
					resultContainer.removeAllViews();
					resultContainer.addView(column3Scroll);
					column3Scroll.setVisibility(View.VISIBLE);
				}

				column1Scroll.removeAllViews();
				column2Scroll.removeAllViews();
				column3Scroll.removeAllViews();

				resetResultButtons();

				hideKeyboard();

				// The request takes the trimmed text, together with -1 and true, before the input
				// is cleared on the last line.
				SearchRequest request = new SearchRequest(dictionaryName, searchInput.getText().toString().trim(), -1, true);
				searchTask = new SearchTask(this, getActivity());
				searchTask.execute(request);
				
				searchInput.setText("");
			}
		}
	}
	

	private void resetResultButtons() {
		getResources();
		
    	// Restores the background and clickability that buildSpeechLayout turned off; only the
    	// first title's text is reset.
    	column1Title.setBackgroundResource(R.drawable.action_button);
		column1Title.setClickable(true);
		column1Title.setText("Wordnet");
		
		column2Title.setBackgroundResource(R.drawable.action_button);
		column2Title.setClickable(true);
		
		column3Title.setBackgroundResource(R.drawable.action_button);
		column3Title.setClickable(true);
	}
	

	/**
	 * Show a found result.
	 * 
	 * @param lineToPass the line returned from the dictionary
	 * @param text the result type passed to the renderer, such as "NORMAL"
	 * @param origin passed on to the renderer
	 */
	void showResults(String lineToPass, String text,int origin){
		// Each call builds a new DefinitionRenderer for one dictionary line and posts it to the UI
		// thread, so it can be called from a worker thread. If the fragment is detached, the
		// resulting NullPointerException is caught and nothing is posted. Only the latest renderer
		// stays in the field for search() and onStop to cancel.
		try{
			if (getActivity() != null)
				renderer =
					new DefinitionRenderer(column1Scroll, column2Scroll, column3Scroll, lineToPass,text,getActivity(),origin,textSize);
			renderer.setHandler(suggestionListener);
			renderer.setTabs(this.column1Title, column2Title, column3Title);
			renderer.setPrefs(defaultPrefs);
			getActivity().runOnUiThread(renderer);
		}
		catch(NullPointerException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Created together with this fragment; every renderer gets suggestionListener as its handler.
	 */
	DictHandler suggestionListener = new DictHandler(this);
	WikiHandler resultListener = new WikiHandler(this);
	protected ArrayAdapter suggestionAdapter;
	
	/**
	 * Posts a ShowSuggestionsRunnable for this fragment to the UI thread. lookupWord calls it each
	 * time it replaces the suggestions list.
	 */
	public void clearSuggestions(){
		getActivity().runOnUiThread(new ShowSuggestionsRunnable(this));
	}

	/**
	 * Switches to LinkMovementMethod only if the view allows clickable links and does not already
	 * use it, so a second call changes nothing.
	 */
	void enableLinks(TextView textView){
        MovementMethod m = textView.getMovementMethod();
        if ((m == null || !(m instanceof LinkMovementMethod))) {
                if (textView.getLinksClickable()) {
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
        }
	}
	
	/**
	 * Scans every whitespace-separated word in wordDir/prefix2.txt and adds, up to 10 in total,
	 * each one whose Soundex code fully matches the search (difference 4) and whose length is
	 * within 2 of it. A search longer than four letters also needs the same first four letters. So
	 * "definately" keeps "definitely" (both D153, both start with "defi"), but "recieve" drops
	 * "receive" because "reci" differs. Escapes are undone for display, and a missing file or an
	 * encoding failure is printed.
	 */
	public void collectSuggestions(String prefix2, String search, Soundex wm){
	    Scanner wordScanner;
		try {
			wordScanner = new Scanner(new File(wordDir.getAbsolutePath()+"/"+prefix2+".txt"));
			while (wordScanner.hasNext()){
		    	String next= wordScanner.next();
		    	if (next.equals(""))
		    		continue;
		    	if (wm.difference(search, next.toLowerCase())==4&&Math.abs(search.length()-next.length())<=2&&suggestions.size()<10){
		    		if (search.length()>4&&(search.length()<5||next.length()<4||!search.substring(0,4).equalsIgnoreCase(next.substring(0,4))))
		    			continue;
		    		suggestions.add(next.replace("=", ".").replace("]", "/").replace("c0n", "con").replace("PR0", "PRN").replace("n0ll", "null").replace("au0", "aux").replace("_", " "));
		    	}
			}
			wordScanner.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (EncoderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scales by display density: 10 dp at density 2.0 gives 20 px.
	 */
	float dpToPx(float dp){
		Resources resources = getActivity().getApplicationContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * metrics.density;
		return px;
	}
	
	public void hideKeyboard(){
		// With the flag cleared, HideKeyboardTouchListener ignores touches until onResume sets it
		// again.
		keyboardShown = false;
		((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
	
	@Override
	public void onResume(){
		keyboardShown = true;
		// The three settings are reread on every resume so changes made while the fragment was
		// away take effect; defaultPrefs is set in onCreate.
		if (defaultPrefs!=null){
			autoCompleteEnabled=defaultPrefs.getBoolean("auto_complete_text_enable", true);
			wikipediaEnabled=defaultPrefs.getBoolean("wikipedia_enable", true);
			textSize=Integer.parseInt(defaultPrefs.getString("text_size", "15"));
		}
		super.onResume();
	}
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onStop(){
		// Cancels the renderer, the result task and the search task when the fragment stops, as
		// search() does before each new query.
		if (renderer != null)
			renderer.cancel();
		if (resultsTask != null)
			resultsTask.cancel();
		if (searchTask != null)
			searchTask.cancel();
		super.onStop();
	}

	public void setSearchText(String string) {
		// Ignored until onCreateView has found the input field.
		if (searchInput != null){
			this.searchInput.setText(string);
		}
	}
	
	public void refreshDictionaryAvailability(){
		// Does nothing before onCreateView has set wordDir.
		if(wordDir != null){
			try{
				// Same file-count threshold as in onCreateView; the count is stored for the random
				// pick, and a failed listing counts as unavailable.
				wordFileCount = wordDir.list().length;
				if (wordFileCount > 1300)
					dictionaryAvailable = true;
				else
					dictionaryAvailable = false;
			}
			catch(Exception e){
				dictionaryAvailable = false;
			}
		}
	}
}
