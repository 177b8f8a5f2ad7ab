/*
 * Runs a multiple-choice vocabulary quiz. onCreate loads word entries from a history-database
 * table, or from the favorites marked in the history table. Each question shows one word's
 * definitions and asks the user to pick that word from up to four words drawn from the same list.
 * For each question, showNextQuestion picks a word not yet asked; loadWordEntry finds the word's
 * raw line in a dictionary asset chosen by its leading characters, loadDefinitions parses that
 * line into the definitions list, and showDefinition and showChoices fill the screen. Taps are
 * handled by listener classes that call back through the static methods, and showResults scores
 * the quiz and adds one coin per correct answer to the saved total.
 */
package com.RenleNia.wordhelper.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.RenleNia.wordhelper.R;
import com.RenleNia.wordhelper.WordHelperMainActivity;
import com.RenleNia.wordhelper.coinshop.CoinShopActivity;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;

import unnamed.RatingDialog;
import unnamed.HistoryEntry;
import unnamed.HistoryDatabase;
import unnamed.FontTextView;
import unnamed.TakeQuizAnimationEndListener;
import unnamed.TakeQuizCompletionListener;
import unnamed.TakeQuizClickListener;
import unnamed.ExitQuizClickListener;
import unnamed.ActionViewClearListener2;
import unnamed.TakeQuizNextClickListener;
import unnamed.FirstAnswerClickListener;
import unnamed.SecondAnswerClickListener;
import unnamed.ThirdAnswerClickListener;
import unnamed.FourthAnswerClickListener;
import unnamed.QuitQuizDialogListener;
import unnamed.CancelDialogListener;
import unnamed.QuizEntry;
import unnamed.ListeningQuizEntry;
import unnamed.ReadingQuizEntry;
import unnamed.AppManager;
import unnamed.AnalyticsTracker;

/**
 * Keeps all quiz state in instance fields. showNextQuestion resets the per-question fields
 * (choices, correctAnswerIndex, definitions, definitionIndex), and the answer and navigation
 * listeners read them afterwards through the static accessors.
 */
public class TakeQuizActivity extends SherlockActivity {


	private File filesDir;
	private File wordsDir;
	/**
	 * Display density, multiplied into every dp size below, so 15 dp on a density-2.0 screen
	 * becomes 30 pixels.
	 */
	private float density;
	/**
	 * Running count of correct answers. This class only reads it; listeners change it through
	 * setCorrectAnswers. The final value is also the number of coins awarded.
	 */
	private int correctAnswers = 0;
	/**
	 * Slot 0 to 3 holding the right answer for the current question; it is -1 between the reset in
	 * showNextQuestion and the draw in showChoices.
	 */
	private int correctAnswerIndex;
	/**
	 * Questions shown so far. showNextQuestion pre-increments it, so it is 1 during the first
	 * question.
	 */
	private int questionNumber;
	private int quizSize;
	/**
	 * HistoryEntry rows loaded in onCreate; both the asked word and the wrong choices are drawn
	 * from this list.
	 */
	private ArrayList entries;
	private Random generator;
	/**
	 * Raw dictionary line for the current word as found by loadWordEntry, or empty when no line
	 * matched.
	 */
	private String definition;
	private String tableName;
	/**
	 * Number of rows to load; zero from the intent means the whole table, which onCreate then
	 * counts.
	 */
	private int maxSize;
	/**
	 * QuizEntry objects parsed from the current word's line; showDefinition displays them one at a
	 * time.
	 */
	private ArrayList definitions;
	private HistoryDatabase historyDatabase;
	/**
	 * Tracks whether historyDatabase is open, so the lifecycle methods open and close it at most
	 * once each.
	 */
	private boolean databaseOpen;
	private ScrollView scrollView;
	/**
	 * Maps a lowercase four-letter word prefix to how many leading characters name that word's
	 * dictionary file.
	 */
	private HashMap prefixLengths;
	private LinearLayout definitionLayout;
	private TextView questionView;
	private FontTextView definitionText;
	private TextView nextView;
	private TextView firstAnswerView;
	private TextView secondAnswerView;
	private TextView thirdAnswerView;
	private TextView fourthAnswerView;
	/**
	 * Words already asked in this run, used as a set; its values are empty strings that nothing
	 * reads.
	 */
	private HashMap askedWords;
	/**
	 * Words already placed as choices for the current question, rebuilt for each question.
	 */
	private HashMap usedChoices;
	/**
	 * Coin total loaded from the myQuizPref preferences and written back by awardCoins.
	 */
	private int coins;
	/**
	 * Index of the definition that the next showDefinition call will display.
	 */
	private int definitionIndex = 0;
	private ImageView coinIcon;
	private Animation coinZoom;
	private Animation pulseAnimation;
	private MenuItem coinButton;
	private SharedPreferences quizPrefs;
	/**
	 * Set only by showResults from the final score; listeners read it through getFraction, which
	 * returns 0.0 before then.
	 */
	private double fraction;
	Animation.AnimationListener takeQuizAnimationEndListener = new TakeQuizAnimationEndListener(this);
    Animation.AnimationListener actionViewClearListener = new ActionViewClearListener2(this);

	// accessors used by the quiz listeners
	public static void callSuperBackPressed(TakeQuizActivity activity)
	{
		// Goes straight to the inherited back handling, bypassing the confirmation dialog that
		// onBackPressed shows.
		activity.superOnBackPressed();
	}

	public static int getQuestionNumber(TakeQuizActivity activity)
	{
		return activity.questionNumber;
	}

	public static int getQuizSize(TakeQuizActivity activity)
	{
		return activity.quizSize;
	}

	/**
	 * The only writer of correctAnswers. The tally on both result screens and the coins awarded
	 * come from whatever value was set last.
	 */
	public static void setCorrectAnswers(TakeQuizActivity activity, int correctAnswers)
	{
		activity.correctAnswers = correctAnswers;
	}

	public static int getCorrectAnswers(TakeQuizActivity activity)
	{
		return activity.correctAnswers;
	}

	public static ScrollView getScrollView(TakeQuizActivity activity)
	{
		return activity.scrollView;
	}

	public static int getCorrectAnswerIndex(TakeQuizActivity activity)
	{
		return activity.correctAnswerIndex;
	}

	public static MenuItem getCoinButton(TakeQuizActivity activity)
	{
		return activity.coinButton;
	}

	public static Animation getPulseAnimation(TakeQuizActivity activity)
	{
		return activity.pulseAnimation;
	}

	public static ImageView getCoinIcon(TakeQuizActivity activity)
	{
		return activity.coinIcon;
	}

	public static double getFraction(TakeQuizActivity activity)
	{
		return activity.fraction;
	}

	/**
	 * Order matters. The database and the prefix table come first because loading entries and
	 * drawing the first question need them, and every view must be found before disableAnswers,
	 * adjustLayout and showNextQuestion touch it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_screen);
		AppManager.register(this);
		density = getResources().getDisplayMetrics().density;
		
		// Connect to database
		if (!databaseOpen)
		{
			// Opened here so entries can load before onResume; the flag stops onResume from
			// opening a second handle.
			historyDatabase = new HistoryDatabase(this, "historyDatabase", null,1);
			databaseOpen = true;
		}
		
		// volume keys adjust the media stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The prefix table must exist before the first showNextQuestion call picks a dictionary
		// file.
		initPrefixLengths();
		
		// program's file data directory 
		filesDir = getFilesDir();
		// loadWordEntry only checks for prefix files under this directory; the dictionary text
		// itself is read from assets.
		wordsDir = new File(filesDir.getAbsolutePath() + "/words");

		
		askedWords = new HashMap();
		scrollView = (ScrollView) findViewById(R.id.quiz_scroll);
		questionNumber = 0;
		// quiz_size defaults to 0. With 0, showNextQuestion only updates the counter and asks
		// nothing.
		quizSize = getIntent().getIntExtra("quiz_size",0);
		tableName = getIntent().getStringExtra("table_name");
		
		// max size determines how many words to load from the table
		maxSize = getIntent().getIntExtra("max_size",0);

		
		// Example: max_size 0 for an existing table of 120 rows loads all 120, and for favorites
		// it counts the marked history rows. An unknown name only toasts here, and the check below
		// then fails as well.
		if (maxSize == 0)
			if(historyDatabase.tableExists(tableName))
				maxSize = (int) historyDatabase.countEntries(tableName);
			else if (tableName.equals("favorites"))
				maxSize = (int) historyDatabase.countFavorites("history");
			else
				Toast.makeText(this,"No words in quiz name: " + tableName + ".",Toast.LENGTH_LONG).show();
		
		// Load entries from database; favorites are the marked rows of the history table
		if(historyDatabase.tableExists(tableName) || tableName.equals("favorites"))
		{
			// An empty result ends the activity at once, so none of the views below are set up.
			entries = historyDatabase.loadEntries(maxSize,tableName);
			if (entries.size() == 0)
			{
				if (tableName.equals("history"))
					Toast.makeText(this, "Please make sure you searched a word before setting up lockscreen!", Toast.LENGTH_LONG).show();
				else
					Toast.makeText(this, "Please make sure you selected 1 or more favorite word(s) before using it with lockscreen!", Toast.LENGTH_LONG).show();
				// finish only schedules the close; skipping the else branch keeps the rest of
				// onCreate away from the empty list.
				finish();
			}
			else
			{
				// Pick random "question"
				generator = new Random();

				
				// definition layout
				definitionLayout = (LinearLayout) findViewById(R.id.definition_layout);

				// Header above the definition area, sized in sp and padded by 15 dp on each side;
				// adjustLayout and onConfigurationChanged resize it later.
				definitionText = new FontTextView(this,"agent_orange");
				definitionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
				definitionText.setText("Definition: ");
				definitionText.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams definitionParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				definitionText.setTextColor(Color.WHITE);
				definitionText.setLayoutParams(definitionParams);
		        definitionText.setPadding((int) (15*density),(int) (15*density),(int) (15*density),(int) (15*density));
				definitionLayout.addView(definitionText);
			
				questionView = (TextView) findViewById(R.id.question_count);
		
				nextView = (TextView) findViewById(R.id.quiz_next);

				nextView.setOnClickListener(new TakeQuizNextClickListener(this));
				
				firstAnswerView = (TextView) findViewById(R.id.answer_one);
				secondAnswerView = (TextView) findViewById(R.id.answer_two);
				thirdAnswerView = (TextView) findViewById(R.id.answer_three);
				fourthAnswerView = (TextView) findViewById(R.id.answer_four);

				// Answers start locked; showNextQuestion unlocks them through enableAnswers once
				// choices exist.
				disableAnswers();
				adjustLayout();
				showNextQuestion();
				

				// The animations and the coin icon are prepared after the first question is drawn;
				// only awardCoins uses them, at the end of the quiz.
				coinZoom = AnimationUtils.loadAnimation(this, R.anim.coin_zoom);
				coinZoom.setAnimationListener(takeQuizAnimationEndListener);

				pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
				pulseAnimation.setAnimationListener(actionViewClearListener);
				quizPrefs = getSharedPreferences("myQuizPref",MODE_PRIVATE);
				coins = quizPrefs.getInt("coins",0);
				// Inflated without a parent so awardCoins can hand it to the coin menu item as its
				// action view.
				coinIcon = (ImageView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coin_show,null);
			}
		}
		else
			Toast.makeText(this, "Quiz not found!", Toast.LENGTH_LONG).show();
	}
	
	public static void nextQuestion(TakeQuizActivity activity)
	{
		activity.showNextQuestion();
	}
	
	/**
	 * Advances the counter and, while questions remain, picks an unasked word, loads and shows its
	 * definitions, and lays out fresh choices. Past quizSize it only changes the counter text.
	 */
	private void showNextQuestion()
	{		
		// Restores the question background, because result screens put a solid colour on the same
		// scroll view.
		scrollView.setBackgroundResource(R.drawable.scroll_background);

		questionView.setText("Question " + ++questionNumber + " out of " + quizSize);
		if (questionNumber <= quizSize)
		{
			definitionIndex = 0; // for cycling through the word's definitions
			definition = "";
			String word = ((HistoryEntry) entries.get(generator.nextInt(entries.size()))).word;
			// Redraws at random until an unasked word comes up, so the list must hold at least
			// quizSize distinct words for this loop to finish.
			while (askedWords.containsKey(word))
				word = ((HistoryEntry) entries.get(generator.nextInt(entries.size()))).word;
			askedWords.put(word, "");

			// Picks how many leading characters name the dictionary file. "international" matches
			// prefix "inte" and starts at 10, other words of four or more letters start at 4, and
			// shorter words use their full length.
			if (word.length() >= 4 && prefixLengths.containsKey(word.substring(0, 4).toLowerCase()))
				loadWordEntry(word,(Integer)prefixLengths.get(word.substring(0, 4).toLowerCase()));
			else if (word.length() >= 4)
				loadWordEntry(word,4);
			else
				loadWordEntry(word,word.length());
			// definition now holds the matched line, or stays empty; in that case loadDefinitions
			// toasts and leaves an empty list.
			loadDefinitions(definition,word);
			showDefinition(true);

			// With only 3 loaded words a question gets 3 choices; any number above 4 still gives
			// 4.
			int numChoices = entries.size();
			if (numChoices > 4)
				numChoices = 4;
			usedChoices = new HashMap();								
			// Cleared before showChoices draws a new slot, so highlightChoice never sees the
			// previous question's answer.
			correctAnswerIndex = -1;
			enableAnswers();

			showChoices(word,numChoices);
		}	
	}
	
	/**
	 * Puts the correct word in a random slot and fills each remaining slot with a different random
	 * word. With numChoices 4 and the answer in slot 2, three distinct other words land in slots
	 * 0, 1 and 3 in random order.
	 */
	private void showChoices(String correct, int numChoices)
	{

    	boolean[] occupied = new boolean[numChoices];
		String[] choices = new String[numChoices];
		// Marking the answer as used keeps it from showing up again as a wrong choice.
		usedChoices.put(correct, "");

		correctAnswerIndex = generator.nextInt(numChoices);
    	choices[correctAnswerIndex] = correct;
    	occupied[correctAnswerIndex] = true;
    	for (int i=1; i < numChoices; i++)
    	{
    		String word = ((HistoryEntry) entries.get(generator.nextInt(entries.size()))).word;
    		// Redraws until the word is new to this question, so no choice appears twice.
    		while (usedChoices.containsKey(word))
    			word = ((HistoryEntry) entries.get(generator.nextInt(entries.size()))).word;

     		// Before pass i, i slots are filled, which leaves numChoices minus i free, so a free
     		// slot always exists.
     		int index = generator.nextInt(numChoices);
    		while (occupied[index] )
    			index = generator.nextInt(numChoices);
    		choices[index] = word;
    		occupied[index] = true;
    		usedChoices.put(word, "");
    	}

    	firstAnswerView.setText(choices[0]);
    	firstAnswerView.setOnClickListener(new FirstAnswerClickListener(this));

    	// Views past numChoices are not filled here; they keep whatever text and listener they had
    	// before.
    	if (numChoices > 1)
		{
    	secondAnswerView.setText(choices[1]);
    	secondAnswerView.setOnClickListener(new SecondAnswerClickListener(this));
		}
    	if (numChoices > 2)
		{
    	thirdAnswerView.setText(choices[2]);
    	thirdAnswerView.setOnClickListener(new ThirdAnswerClickListener(this));
		}
    	if (numChoices > 3)
		{
    	fourthAnswerView.setText(choices[3]);
    	fourthAnswerView.setOnClickListener(new FourthAnswerClickListener(this));
		}
	}
	
	
	@Override
	public void onBackPressed()
	{
    	// Back never leaves directly; it opens a Yes/No dialog whose listeners decide what happens
    	// next.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Are you sure you want to quit?");

    	builder.setPositiveButton("Yes",new QuitQuizDialogListener(this));
    	builder.setNegativeButton("No",new CancelDialogListener(this));
    	builder.create().show();		
	}
	
	

	
	/**
	 * Plays the reward sound, adds one coin per correct answer to the stored total, and animates
	 * the coin icon into the coin menu item. coinButton is assigned in onCreateOptionsMenu, so the
	 * options menu must exist before this runs.
	 */
	public void awardCoins()
	{
		MediaPlayer mp= MediaPlayer.create(this, R.raw.cash_awarded);
		mp.setVolume(2,2);
		mp.start();
		mp.setOnCompletionListener(new TakeQuizCompletionListener(this));

		coins += correctAnswers;

		// commit writes synchronously, so the new total is saved before the animation starts.
		quizPrefs.edit().putInt("coins",coins).commit();
		coinIcon.startAnimation(coinZoom);
		coinButton.setActionView(coinIcon);
	}

	/**
	 * Replaces the question screen with the outcome of the last answer and a Next Question button.
	 * The tally uses correctAnswers and questionNumber as they stand, for example 3 / 4 after the
	 * fourth question.
	 */
	public void showAnswerResult(ScrollView scrollView,boolean result)
	{

		
		// A ScrollView holds only one direct child, so the old content must go before the
		// container is added.
		scrollView.removeAllViews();
		scrollView.setBackgroundColor(0xcc4169e1);

		LinearLayout container = new LinearLayout(this);
		container.setGravity(Gravity.CENTER);
		container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		container.setBackgroundColor(0x00000000);
		container.setPadding((int) (10*density),(int) (10*density),(int) (10*density),(int) (10*density));
		container.setOrientation(LinearLayout.VERTICAL);
		
		TextView resultText = new TextView(this);
		resultText.setGravity(Gravity.CENTER);
		resultText.setTextColor(Color.WHITE);
		resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		// Landscape gets smaller text so the result and the button fit the shorter screen.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		
        String resultStr = "";
        
        if (result)
        	resultStr +=  "Correct! Good job";
		else
			resultStr += "Incorrect :(";
		
        resultStr += "\n\n" + correctAnswers + " / " + questionNumber + " correct so far!\n";
      
        // If building the bold span throws, the text view is left empty instead of the screen
        // failing.
        Spannable resultSpan = null;
		try
	    {	    	
			resultSpan = new SpannableString(resultStr);
			resultSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, resultStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		}
		catch (Exception e)
		{	
		}		
		if (resultSpan != null)
			resultText.append(resultSpan);

		container.addView(resultText);
				
		TextView nextQuestionButton = new TextView(this);
		nextQuestionButton.setText("Next Question");
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int) (60*density));
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			buttonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int) (40*density));

		buttonParams.setMargins((int) (25*density),(int) (15*density),(int) (25*density),(int) (35*density));
		nextQuestionButton.setLayoutParams(buttonParams);
		nextQuestionButton.setClickable(true);
		nextQuestionButton.setGravity(Gravity.CENTER);
		nextQuestionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);		
		nextQuestionButton.setBackgroundResource(R.drawable.next_question_button);
		nextQuestionButton.setTextColor(Color.WHITE);
		
		// The listener, not this method, decides what follows the tap.
		nextQuestionButton.setOnClickListener(new TakeQuizClickListener(this));
		
		container.addView(nextQuestionButton);
		
		scrollView.addView(container);

	}
	/**
	 * Builds the final screen. Coins are awarded first, then the score is worded by band and
	 * fraction is set for that band.
	 */
	public void showResults(ScrollView scrollView)
	{


		scrollView.removeAllViews();
		scrollView.setBackgroundColor(0xcc4169e1);

		awardCoins();		
			
			
			
		LinearLayout container = new LinearLayout(this);
		container.setGravity(Gravity.CENTER);
		container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		container.setBackgroundColor(0x00000000);
		container.setPadding((int) (10*density),(int) (10*density),(int) (10*density),(int) (10*density));
		container.setOrientation(LinearLayout.VERTICAL);
		
		TextView resultText = new TextView(this);
		resultText.setGravity(Gravity.CENTER);
		resultText.setTextColor(Color.WHITE);
		resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        String resultStr = "";
        
        fraction = 0.0;

		// Example: 7 of 10 gives 0.7, which the #.##% pattern formats as 70%; 2 of 3 gives 66.67%.
		double scoreCheck = ((double) correctAnswers) / (quizSize);
		
        String percentage = MessageFormat.format("{0,number,#.##%}", scoreCheck);
        // A one-question quiz skips the bands: a right answer leaves fraction at 0.0 and a wrong
        // one sets 0.4.
        if (quizSize == 1)
        {
        	if (correctAnswers == 1)
        		resultStr += "Good job! You got your quiz question correct."+"\n\n";
        	if (correctAnswers == 0)
        	{
        		resultStr += "Sorry, your answer is incorrect."+"\n\n";
        		fraction = 0.4;
        	}
        }
        else if (scoreCheck > 0.8)
        {
        	// Above 80 percent, fraction stays at 0.0.
        	resultStr += "Amazing job! You got " + correctAnswers + " / " + quizSize + " correct!!";  
        	resultStr	+= " (" + percentage + ")"+"\n\n";
        }
        else if (scoreCheck > 0.6)
        {
        	resultStr += "Not bad! You got " + correctAnswers + " / " + quizSize + " correct!"; 
        	resultStr	+= " (" + percentage + ")"+"\n\n";
        	// Between 60 and 80 percent: 7 of 10 gives 1 minus 0.7 plus 0.10, which is 0.4.
        	// Exactly 8 of 10 falls in this band too and gives about 0.3.
        	fraction = 1 - ((double) correctAnswers)/quizSize + 0.10;
        }
        else
        {
        	resultStr += "Try harder next time! :) You got " + correctAnswers + " / " + quizSize + " correct"; 
        	resultStr	+= " (" + percentage + ")"+"\n\n";
        	// At 60 percent or below, including exactly 6 of 10, fraction is 1.0.
        	fraction = 1.0;
        }
        
        // Matches awardCoins, which added exactly correctAnswers coins above.
        resultStr += "You gained " + correctAnswers + " coins!";
        Spannable resultSpan = null;
		try
	    {	    	
			resultSpan = new SpannableString(resultStr);
			resultSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, resultStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		}
		catch (Exception e)
		{	
		}
		
		if (resultSpan != null)
			resultText.append(resultSpan);

		container.addView(resultText);
				

		TextView nextQuestionButton = new TextView(this);
		nextQuestionButton.setText("Finish Quiz");
		
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int) (60*density));
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			buttonParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int) (40*density));

		buttonParams.setMargins((int) (25*density),(int) (15*density),(int) (25*density),(int) (35*density));
		nextQuestionButton.setLayoutParams(buttonParams);
		nextQuestionButton.setClickable(true);
		nextQuestionButton.setGravity(Gravity.CENTER);
		nextQuestionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);		
		nextQuestionButton.setBackgroundResource(R.drawable.next_question_button);
		nextQuestionButton.setTextColor(Color.WHITE);
		
		// Unlike the button in showAnswerResult, this one is wired to the exit listener.
		nextQuestionButton.setOnClickListener(new ExitQuizClickListener(this));
		
		container.addView(nextQuestionButton);
		
		scrollView.addView(container);
	}
	

	public static void revealChoice(TakeQuizActivity activity, int choiceChosen)
	{
		activity.highlightChoice(choiceChosen);
	}
	
	/**
	 * Gives the correct slot the correct drawable and every other slot the disabled one; if the
	 * chosen slot differs, it then gets the wrong drawable instead. For example, answer 2 and
	 * choice 0 leave slot 2 correct, slot 0 wrong, and slots 1 and 3 disabled. With
	 * correctAnswerIndex at -1 nothing changes.
	 */
	private void highlightChoice(int choiceChosen)
	{
		if (correctAnswerIndex == 0)
		{
			firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_correct);
			secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			if (choiceChosen != correctAnswerIndex)
			{
				if (choiceChosen == 1)
					secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 2)
					thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 3)
					fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);	
			}
		}
		if (correctAnswerIndex == 1)
		{
			secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_correct);
			firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			if (choiceChosen != correctAnswerIndex)
			{
				if (choiceChosen == 0)
					firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 2)
					thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 3)
					fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);	
			}
		}
		if (correctAnswerIndex == 2)
		{
			thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_correct);
			firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			if (choiceChosen != correctAnswerIndex)
			{
				if (choiceChosen == 1)
					secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 0)
					firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 3)
					fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);	
			}
		}
		if (correctAnswerIndex == 3)
		{
			fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button_correct);
			firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_disabled);
			if (choiceChosen != correctAnswerIndex)
			{
				if (choiceChosen == 1)
					secondAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 2)
					thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);
				if (choiceChosen == 0)
					firstAnswerView.setBackgroundResource(R.drawable.takequiz_button_wrong);	
			}
		}
		
	}
	
	/**
	 * Unlocks the four answers and the next view and resets their backgrounds, clearing
	 * highlightChoice's marks from the previous question.
	 */
	private void enableAnswers()
	{
		nextView.setClickable(true);
		
		firstAnswerView.setClickable(true);
		firstAnswerView.setBackgroundResource(R.drawable.takequiz_button);
		
		secondAnswerView.setClickable(true);
		secondAnswerView.setBackgroundResource(R.drawable.takequiz_button);
		
		thirdAnswerView.setClickable(true);
		thirdAnswerView.setBackgroundResource(R.drawable.takequiz_button);
		
		fourthAnswerView.setClickable(true);
		fourthAnswerView.setBackgroundResource(R.drawable.takequiz_button);
	}
	

	public static void lockAnswers(TakeQuizActivity activity)
	{
		activity.disableAnswers();
	}
	
	/**
	 * Only clickability changes, so the backgrounds set by highlightChoice stay visible.
	 */
	private void disableAnswers()
	{
		nextView.setClickable(false);
		firstAnswerView.setClickable(false);
		secondAnswerView.setClickable(false);
		thirdAnswerView.setClickable(false);
		fourthAnswerView.setClickable(false);
	}
	
	public static void cycleDefinition(TakeQuizActivity activity, boolean firstTime)
	{
		activity.showDefinition(firstTime);
	}
		
	/**
	 * Each call shows the next definition and wraps around, so three definitions show in the order
	 * 0, 1, 2, 0. With a single definition, only the first call shows it and later calls only
	 * toast. With none, for a word that could not be loaded, the definition area is cleared.
	 */
	private void showDefinition(boolean firstTime)
	{
		if (definitions.size() == 1 && !firstTime)
			Toast.makeText(this, "There is only one definition, sorry!",Toast.LENGTH_SHORT).show();
		else if (definitions.size() == 0)
			scrollView.removeAllViews();
		else
		{
			QuizEntry entry = (QuizEntry) definitions.get(definitionIndex);
			definitionIndex = (definitionIndex + 1) % definitions.size();
			TextView definition = new TextView(this);
			// For these entries, word holds a part of speech, not the quiz word; an empty type
			// shows the meaning alone.
			String type = entry.word;
			if (!type.equals(""))
			{
				Spannable span = new SpannableString(type);
				span.setSpan(new StyleSpan(Typeface.BOLD), 0, type.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// ARGB colours that share one alpha; verb and noun each get their own hue, and
				// every other type uses this default.
				int color = 0x99009900;
				if (type.equals("verb"))
					color = 0x99990000;
				if (type.equals("noun"))
					color = 0x99000099;
				span.setSpan(new ForegroundColorSpan(color), 0, type.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				definition.append(span);	
				definition.append("\n");
			}
			definition.append(entry.translation);
			definition.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
			definition.setTextColor(Color.BLACK);
			// The scroll view takes a single child, so the previous definition or result screen is
			// removed first.
			scrollView.removeAllViews();
			scrollView.addView(definition);
		}
	}

	/**
	 * Parses one dictionary line. Fields are separated by '@', and the first field opens with the
	 * headword. A field whose first token is noun, verb, adv or adj goes to wordnetFields; any other
	 * field goes to websterFields. In both kinds, the tokens up to a lone "|" are details and the rest
	 * of the field is the meaning.
	 */
	private void loadDefinitions(String wordData, String wordName)
	{
		 // An empty line means loadWordEntry matched nothing; the empty list then makes
		 // showDefinition clear the area.
		 if (wordData.trim().length() == 0)
		 {
			 Toast.makeText(this,"Problem loading word: " + wordName,Toast.LENGTH_SHORT).show();
			 definitions = new ArrayList();
			 return;
		 }
	
	     
		Scanner scanner = new Scanner(wordData);
		scanner.useDelimiter("@");
	
		ArrayList websterFields;
		
		ArrayList wordnetFields;

	    websterFields = new ArrayList();
		wordnetFields = new ArrayList();
		definitions = new ArrayList();
		// The first field still carries the headword, which is skipped before the part of speech
		// is read.
		String word = scanner.next();
		Scanner wordScanner = new Scanner(word);
		wordScanner.next();
	    String value = wordScanner.nextLine();
		Scanner valueScanner = new Scanner(value);
	    String speechPart = valueScanner.next();
	    if (!speechPart.equals("noun") && !speechPart.equals("verb") && !speechPart.equals("adv") && !speechPart.equals("adj"))
	    	websterFields.add(speechPart + " " +valueScanner.nextLine());
	    else 
		    wordnetFields.add(speechPart + " " +valueScanner.nextLine());

		while (scanner.hasNext())
		{
			String data = scanner.next();
			
			data = data.trim();
			// Blank fields, such as the one after a trailing '@', are dropped.
			if (!data.equals(""))
			{
			value = data;
			
		    valueScanner = new Scanner(value);
		    if (valueScanner.hasNext())
		    {
		    speechPart = valueScanner.next();
		    if (!speechPart.equals("noun") && !speechPart.equals("verb") && !speechPart.equals("adv") && !speechPart.equals("adj"))
		    	websterFields.add(speechPart + " " +valueScanner.nextLine());
		    else 
		    {
		    	wordnetFields.add(speechPart + " " + valueScanner.nextLine());
		    
		    }	
		   
		    }
			}
		}
		
		String line;
		// Each wordnet field becomes a ReadingQuizEntry. Its word is the part of speech and its
		// translation is the gloss without the quoted examples.
		for (int i=0; i < wordnetFields.size(); i++)
		{

			valueScanner = new Scanner((String)wordnetFields.get(i));
			
			word = valueScanner.next();
			word = word.trim();
			
			speechPart = valueScanner.next();
			
			ArrayList details = new ArrayList();
			while (!"|".equals(speechPart))
			{
				// Reverses the escaping that loadWordEntry applies to file names and turns
				// underscores back into spaces; empty tokens are not kept.
				line = speechPart.replace("=",".");
				line = line.replace("]","/");
				line = line.replace("c0n","con");
				line = line.replace("PR0","PRN");
				line = line.replace("n0ll","null");
				line = line.replace("au0","aux");
				line = line.replace("_"," ");
				if (line.length() > 0)
					details.add(line);
				speechPart = valueScanner.next();
			}

			String translation = "";
			String definition = valueScanner.nextLine();
			definition = definition.trim();

		// "; " separates the parts of a gloss. Example: a pet; "my dog" becomes two lines, so the
		// translation is "a pet " and the quoted line is treated as an example.
		definition = definition.replace("; ", "\n");
		Scanner definitionSplitter = new Scanner(definition);
		
		String firstPart = definitionSplitter.nextLine();
		while (!firstPart.substring(0, 1).equals("\"") && definitionSplitter.hasNextLine())
		{
			translation += firstPart + " ";
			firstPart = definitionSplitter.nextLine();
		}
	
		String egs = "";
		if (!firstPart.substring(0, 1).equals("\""))
		{

			translation += firstPart;
		}
			else
			{
			egs += firstPart;
			
			}
		

		while (definitionSplitter.hasNext())
			egs += definitionSplitter.nextLine();
		

		 ReadingQuizEntry entry = new ReadingQuizEntry(this, null);
		 entry.translation = translation;
		 entry.word = word;
		 
		 definitions.add(entry);

		}	
		
		// Each webster field becomes a ListeningQuizEntry. Its word is a part of speech taken from
		// the headword token, and its translation is the meaning with NL markers turned into line
		// breaks.
		for (int i=0; i < websterFields.size(); i++)
		{
			valueScanner = new Scanner((String)websterFields.get(i));
			
			word = valueScanner.next();
			word = word.replace("_"," ").trim();
			String type = "";
			// The ", v. i. & t." marker is tested before ", v. i." because the longer marker
			// contains the shorter one. A headword with no known marker leaves type empty, so
			// showDefinition prints only the meaning.
			if (word.contains(", v. i. & t."))
			{
				word = word.replace(", v. i. & t.","").trim();
				type = "verb";
			}
			else if (word.contains(", v. t."))
			{
				word = word.replace(", v. t.","").trim();
				type = "verb";
			}
			else if (word.contains(", n."))
			{
				word = word.replace(", n.","").trim();
				type = "noun";
			}
			else if (word.contains(", adv."))
			{
				word = word.replace(", adv.","").trim();
				type = "adverb";
			}
			else if (word.contains(", a."))
			{
				word = word.replace(", a.","").trim();
				type = "adjective";
			}
			else if (word.contains(", v. i."))
			{
				word = word.replace(", v. i.","").trim();
				type = "verb";
			}
			else if (word.contains(", interj."))
			{
				word = word.replace(", interj.","").trim();
				type = "interjection";
			}
				
			
			speechPart = valueScanner.next();
			
			String details = "";
			while (!"|".equals(speechPart))
			{
				line = speechPart;
				line = line.replace("=",".");
				line = line.replace("]","/");
				line = line.replace("c0n","con");
				line = line.replace("PR0","PRN");
				line = line.replace("n0ll","null");
				line = line.replace("au0","aux");
				line = line.replace("_"," ");
				line = line.trim();
				details += line + ", ";
				speechPart = valueScanner.next();
			}
			if (details.length() > 0)
			{
				details.substring(details.length()-1,details.length());
			}

			String definition = valueScanner.nextLine();
			// The spaced form is replaced first so both spaces go: "one NL two" becomes "one", a
			// line break, then "two".
			definition = definition.replace(" NL ","\n");
			definition = definition.replace(" NL","\n");
			definition = definition.trim();
			
			

			ListeningQuizEntry entry = new ListeningQuizEntry(this, null);
			entry.translation = definition;
			entry.word = type;

			definitions.add(entry);
		}
		

	}		
		

	/**
	 * Applies landscape sizes at start-up; portrait keeps the layout's own sizes. Later rotations
	 * go through onConfigurationChanged, which uses 200 dp answer widths instead of 180.
	 */
	private void adjustLayout()
	{
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			definitionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.5f);
			
			firstAnswerView.getLayoutParams().width = (int) (180*density);
			firstAnswerView.getLayoutParams().height = (int) (30*density);
			
			secondAnswerView.getLayoutParams().width = (int) (180*density);
			secondAnswerView.getLayoutParams().height = (int) (30*density);
			
			thirdAnswerView.getLayoutParams().width = (int) (180*density);
			thirdAnswerView.getLayoutParams().height = (int) (30*density);
			
			fourthAnswerView.getLayoutParams().width = (int) (180*density);
			fourthAnswerView.getLayoutParams().height = (int) (30*density);
			nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		
		// Every view is null-checked because onCreate leaves them unset when the quiz is missing
		// or has no words.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{	
			if (definitionText != null)
				definitionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.5f);
			if (firstAnswerView != null)
			{
				firstAnswerView.getLayoutParams().width = (int) (200*density);
				firstAnswerView.getLayoutParams().height = (int) (30*density);
			}
			if (secondAnswerView != null)
			{
				secondAnswerView.getLayoutParams().width = (int) (200*density);
				secondAnswerView.getLayoutParams().height = (int) (30*density);
			}
			if (thirdAnswerView != null)
			{
				thirdAnswerView.getLayoutParams().width = (int) (200*density);
				thirdAnswerView.getLayoutParams().height = (int) (30*density);
			}
			if (fourthAnswerView != null)
			{
				fourthAnswerView.getLayoutParams().width = (int) (200*density);
				fourthAnswerView.getLayoutParams().height = (int) (30*density);
			}	
			if (nextView != null)
				nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
		}
			 
		else
		{
			// Portrait restores the start-up header size and sets answers to 135 by 55 dp.
			if (definitionText != null)
				definitionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
			
			if (firstAnswerView != null)
			{
				firstAnswerView.getLayoutParams().width = (int) (135*density);
				firstAnswerView.getLayoutParams().height = (int) (55*density);
			}
			if (secondAnswerView != null)
			{
				secondAnswerView.getLayoutParams().width = (int) (135*density);
				secondAnswerView.getLayoutParams().height = (int) (55*density);
			}
			if (thirdAnswerView != null)
			{
				thirdAnswerView.getLayoutParams().width = (int) (135*density);
				thirdAnswerView.getLayoutParams().height = (int) (55*density);
			}
			if (fourthAnswerView != null)
			{
				fourthAnswerView.getLayoutParams().width = (int) (135*density);
				fourthAnswerView.getLayoutParams().height = (int) (55*density);
			}	
			if (nextView != null)
				nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}


		
		super.onConfigurationChanged(newConfig);

    }

	@Override 	
	protected void onResume() 
	{				
		// Reopens the handle that onPause closed; straight after onCreate the flag is already set,
		// so nothing opens twice.
		if (!databaseOpen)
		{
			historyDatabase  = new HistoryDatabase(this, "historyDatabase", null,1);		
			databaseOpen = true;		
		} 	
		super.onResume();	
	}	
	
	@Override 	
	protected void onDestroy() 
	{				
		// onPause has normally cleared the flag by now, so this closes only a handle still marked
		// open.
		if (databaseOpen && historyDatabase != null)
		{
			historyDatabase.close();
		}	
		super.onDestroy();	
	}	
	@Override 	
	protected void onPause() 
	{
		// Closing here and clearing the flag lets onStop skip a second close and tells onResume to
		// reopen.
		if (databaseOpen)
			historyDatabase.close(); 
		databaseOpen = false;			
		super.onPause();		
	}		
	
	@Override
	protected void onStop()
	{
		if (databaseOpen)
			historyDatabase.close(); 
     	databaseOpen = false;

     	// Pairs with startTracking in onStart, so tracking covers the time the screen is visible.
     	AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.stopTracking(this);

	     super.onStop();
		     
	}
	@Override
	public void onStart() {
	    super.onStart();
	    
	    // Start the tracker.
	    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.startTracking(this);
	    
	}
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) 
	{ 		
		MenuInflater inflater = getSupportMenuInflater();		
		inflater.inflate(R.menu.menu, menu);
		
		// Kept for awardCoins, which puts the coin icon into this item.
		coinButton = menu.findItem(R.id.coinButton);
		
		    // Added in code, not from the menu resource; onOptionsItemSelected recognises it by
		    // this exact title.
		    MenuItem menuOne = menu.add("Rate us!").setIcon(getResources().getDrawable(android.R.drawable.ic_popup_reminder));
		    	menuOne.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		
		return super.onCreateOptionsMenu(menu);		
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{ 
		// Items are matched by title text, so the menu resource titles must read exactly Dict and
		// Coin. Both navigation items close the quiz after starting the new screen, and every item
		// is reported as handled.
		if (item.getTitle().equals("Dict"))
		{
			Intent i = new Intent(this, WordHelperMainActivity.class);
			startActivity(i);
			finish();
		}		
		else if (item.getTitle().equals("Coin"))
		{
			Intent i = new Intent(this, CoinShopActivity.class);
			startActivity(i);
			finish();
		}
	
		else if (item.getTitle().equals("Rate us!"))	    	
		RatingDialog.show(this);
	
		return true;		
	}

	/**
	 * Finds wordName's line in the dictionary asset named by its first startingCharacters escaped
	 * characters, dropping one character each time no such file exists in wordsDir. Example:
	 * "control" escapes to "c0ntrol", and prefix "cont" gives 6, so c0ntro.txt is tried first,
	 * then c0ntr.txt, and so on.
	 */
	private void loadWordEntry(String wordName,int startingCharacters)
	{
			// dictionary files store words with reserved names and characters escaped
			String fileName = wordName;
			fileName = fileName.replace(".","=");
			fileName = fileName.replace("/","]");
			fileName = fileName.replace("con", "c0n");
			fileName = fileName.replace("PRN", "PR0");
			fileName = fileName.replace("null","n0ll");
			fileName = fileName.replace("Con", "c0n");
			fileName = fileName.replace("aux","au0");
			fileName = fileName.replace(" ","_");
			fileName = fileName.toLowerCase();
			
			// Reached once the step-down has run out of characters; definition keeps the value it
			// had.
			if (startingCharacters == 0)
				return;
			
			try {

				InputStream instream;
				// Names of three characters or fewer all share the single-letter file.
				if (fileName.length() <= 3)
				{	
					if (!new File(wordsDir.getAbsolutePath() + "/" + fileName.toLowerCase().substring(0,1) + ".txt").exists())
						return;
					
					instream = getAssets().open("dict/" + fileName.substring(0,1).toLowerCase() + ".txt");
					fileName.substring(0, 1);
				}
				else
				{
					// A prefix count longer than the name is clamped: "over" gets 5 from the table
					// but uses over.txt.
					if (fileName.length() < startingCharacters)
						startingCharacters = fileName.length();	
								
					if (!new File(wordsDir.getAbsolutePath() + "/" + fileName.substring(0,startingCharacters).toLowerCase() + ".txt").exists())
					{
						// Each miss retries with one character fewer; at zero, the guard above
						// stops the recursion.
						loadWordEntry(wordName,startingCharacters-1);				
						return;
					}
					instream = getAssets().open("dict/" + fileName.substring(0,startingCharacters).toLowerCase() + ".txt");
					fileName.substring(0, startingCharacters);
				}
				
				BufferedReader buffreader = new BufferedReader (new InputStreamReader(instream));
				String line = "";
				
				while ((line = buffreader.readLine()) != null)
				{
					// Blank lines are skipped before the first token is read, since next() on an
					// empty line would throw.
					if (line.trim().equals(""))
						continue;
					
					Scanner linescan = new Scanner(line);
					if (linescan.hasNext())
					{
						line = linescan.nextLine();
						
						Scanner linescan2 = new Scanner(line);
						String tempString = linescan2.next();
						
						// The search name is escaped like the file name but not lowercased, so the
						// line's first token must match the word's case.
						String searchName = wordName;
						searchName = searchName.replace(".","=");
						searchName = searchName.replace("/","]");
						searchName = searchName.replace("con", "c0n");
						searchName = searchName.replace("PRN", "PR0");						
						searchName = searchName.replace("null","n0ll");
						searchName = searchName.replace("Con", "c0n");
						searchName = searchName.replace("aux","au0");
						searchName = searchName.replace(" ","_");
						if (searchName.equals(tempString))
						{
							// The whole line, headword included, is kept; loadDefinitions skips
							// the headword itself.
							definition = line;
							break;
						}
						}
					else
						continue;
				}
				// Reached only when reading succeeds. Any exception, such as a missing asset, is
				// printed, and definition keeps the value it had.
				instream.close();	
				System.gc();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	
	/**
	 * Lists the prefixes whose dictionary files are named by more than four leading characters.
	 * The values are the starting counts, which loadWordEntry lowers until a file exists.
	 */
	public void initPrefixLengths()
	{
		prefixLengths = new HashMap();
		prefixLengths.put("comm",7);
		prefixLengths.put("comp",8);
		prefixLengths.put("anti",5);
		prefixLengths.put("poly", 5);
		prefixLengths.put("cont", 6);
		prefixLengths.put("tran",6);
		prefixLengths.put("genu",8);
		prefixLengths.put("over", 5);
		prefixLengths.put("fami",8);
		prefixLengths.put("orde",7);
		prefixLengths.put("elec",8);
		prefixLengths.put("inte",10);
		prefixLengths.put("wate",6);
	}
	
	private void superOnBackPressed()
	{
		// Gives callSuperBackPressed a way to reach the inherited behaviour, which a static method
		// cannot call through super.
		super.onBackPressed();
	}
	
}
