/*
 * Turns one lookup result string into Android views inside three scroll views, and is run as a
 * Runnable after setTabs and setPrefs have supplied the tab views and theme values. For source
 * "NORMAL", run splits the content on "@" and sorts each entry by its first token: noun, verb, adv
 * or adj go to a Wordnet list and anything else to a Webster list. It then adjusts tab backgrounds
 * and builds each section through addWordnetEntries or addWebsterEntries. For "WIKIPEDIA" it takes
 * the first line as heading and the rest as body, in a result group that mode either creates fresh
 * or rebuilds from the column's last child. createTitleBar, createPaddedColumn and
 * getOrCreateColumn supply the shared layout pieces, and the cancelled flag set by cancel keeps
 * new content from being attached.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.RenleNia.wordhelper.R;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * Builds the definition views (Wordnet, Webster and Wikipedia) and places
 * them into their scroll views.
 */
public class DefinitionRenderer implements Runnable
{
	/**
	 * Scales the Wikipedia group's padding as displayWidth/200 + 6 with integer division, so a
	 * width of 1080 gives 5 + 6 = 11 pixels.
	 */
	private int displayWidth;

	/**
	 * Supplied by setTabs; run changes their backgrounds and clickability and may performClick one
	 * of them to switch the visible section.
	 */
	private TextView websterTab;
	private TextView wordnetTab;
	private TextView wikipediaTab;

	private String content;

	private ScrollView wordnetView;
	private ScrollView websterView;
	ScrollView wikipediaView;

	/**
	 * Read only in the Wikipedia branch: 1 starts a new result group, and any other value rebuilds
	 * the last group already in the column.
	 */
	private int mode = 0;

	/**
	 * Set by cancel; run checks it before changing tabs and before attaching new sections, so a
	 * cancelled run leaves earlier results in place without adding its own.
	 */
	private boolean cancelled = false;

	Handler handler = null;

	private SharedPreferences prefs;

	/**
	 * True whenever the "current_theme" preference is anything other than "Standard"; then
	 * themeBackground, themeTextColor and themeColor replace the built-in frame backgrounds, text
	 * colors and title bar colors.
	 */
	boolean customTheme;

	/**
	 * Comma-separated theme preference split by setPrefs into exactly four fields: background
	 * resource, text color, font name and title color, in that order.
	 */
	private String[] themeValues;
	int themeBackground;
	private int themeTextColor;
	private String fontName;
	private int themeColor;

	/**
	 * Entry text size in sp; the constructor maps 0 to this same default of 15.
	 */
	private int textSize = 15;
	/**
	 * Size in sp of the word in a title bar; the category label below it uses half, so 18 gives 9.
	 */
	private int titleSize = 18;
	
	/**
	 * Selects the branch in run; a value other than "NORMAL" or "WIKIPEDIA" makes run do nothing.
	 */
	private String sourceName;
	
	/**
	 * Holds the trimmed first line of Wikipedia content; inside run a local LinearLayout with the
	 * same name shadows it, so that branch reaches it as this.heading.
	 */
	String heading = "";

	Context context;
	/**
	 * Display density used to turn dp values into pixels; for example 4 * density at density 2.0
	 * gives 8, and the int casts truncate fractions.
	 */
	float density;
	/**
	 * A field rather than a local: each entry in both add methods assigns a fresh TextView here,
	 * so after a section is built it holds the last entry's view.
	 */
	TextView entryText;

	ProgressBar progressBar;

	/**
	 * @param wordnetView
	 *            container for the wordnet results
	 * @param websterView
	 *            container for the webster results
	 * @param wikipediaView
	 *            container for the wikipedia results
	 * @param content
	 *            the data to display; for "NORMAL" the entries are separated
	 *            by the "@" character, for "WIKIPEDIA" the first line is the
	 *            heading and the remaining lines are the article text
	 * @param sourceName
	 *            either "NORMAL" or "WIKIPEDIA"
	 */
	public DefinitionRenderer(ScrollView wordnetView, ScrollView websterView,
			ScrollView wikipediaView, String content, String sourceName, Context context,
			int mode, int textSize)
	{
		this.wordnetView = wordnetView;
		this.websterView = websterView;
		this.wikipediaView = wikipediaView;
		this.content = content;
		this.context = context;
		this.sourceName = sourceName;
		this.mode = mode;
		// A size of 0 falls back to 15 sp so that an unset size still gives readable text.
		this.textSize = (textSize == 0) ? 15 : textSize;
		// Density is read once here; every dp conversion in this class uses this value.
		this.density = this.context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Modifies views directly, so by Android rules it has to run on the thread that owns those
	 * views, for example posted through a Handler.
	 */
	@SuppressLint("NewApi")
	@Override
	public void run()
	{
			// NORMAL content looks like "word tag rest@tag rest@...": only the first entry carries
			// the word in front of its tag.
			if (sourceName.equals("NORMAL")) {
				// used for beginning of loop
				Scanner In = new Scanner(content).useDelimiter("@");
				// token holds the separate webster/wordnet content
				String token = In.next();

				String word = "";
				String fleshedOut = "";

				// A second scanner splits the first entry into its leading word and the rest of
				// its first line, which starts with the tag.
				Scanner In2 = new Scanner(token);

				// These record whether each scroll view was empty before this run; later they
				// decide whether an empty result greys out a tab and whether the old column is put
				// back.
				boolean clearWordnet = false;
				boolean clearWebster = false;

				if (wordnetView.getChildAt(0) == null) {
					clearWordnet = true;
				}
				if (websterView.getChildAt(0) == null) {
					clearWebster = true;
				}
				
				// An existing column is reused, so new sections are appended below earlier results
				// instead of replacing them.
				LinearLayout column = getOrCreateColumn(wordnetView);
				LinearLayout webColumn = getOrCreateColumn(websterView);

				ArrayList<String> wordnet = new ArrayList<String>();
				ArrayList<String> webster = new ArrayList<String>();

				// For a first entry "run noun move fast | go quickly", word becomes "run",
				// fleshedOut " noun move fast | go quickly", and tag "noun".
				word += In2.next();
				fleshedOut += In2.nextLine();
				String tag = "";

				Scanner inner = new Scanner(fleshedOut);
				tag += inner.next();

				// Only these four exact tags count as Wordnet; every other first token, such as a
				// Webster headword with its part-of-speech suffix, goes to the Webster list.
				if (tag.equals("noun") || tag.equals("verb")
						|| tag.equals("adv") || tag.equals("adj"))
				{
					wordnet.add(tag + " " + inner.nextLine());
				}
				else
				{
					webster.add(tag + " " + inner.nextLine());
				}
				// Later entries are trimmed and blank ones, as left by a trailing "@", are
				// skipped; each is classified by its first token exactly like the first entry.
				while (In.hasNext())
				{
					token = In.next();
					token = token.trim();
					if (!token.equals(""))
					{
						inner = new Scanner(token);
						if (inner.hasNext())
						{
							tag = inner.next();

							// wordnet
							if (tag.equals("noun") || tag.equals("verb")
									|| tag.equals("adv") || tag.equals("adj")
									)
							{
								wordnet.add(tag + " " + inner.nextLine());
							}
							// webster
							else
							{
								webster.add(tag + " " + inner.nextLine());
							}
						}
					}
				}

				// Shared by both sections; the 5-pixel margins are raw pixels, not scaled by
				// density.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 5, 5, 5);

				// The columns are detached here because a view can have only one parent; adding
				// them back below while still attached would throw IllegalStateException.
				wordnetView.removeAllViews();
				websterView.removeAllViews();

				Resources r = context.getResources();
				// Any non-empty list restores its tab's rounded background and makes it clickable
				// again.
				if (wordnet.size() > 0)
				{
					wordnetTab.setBackgroundDrawable(r.getDrawable(R.drawable.tabs_rounded));
					wordnetTab.setClickable(true);
				}
				if (webster.size() > 0)
				{
					websterTab.setBackgroundDrawable(r.getDrawable(R.drawable.tabs_rounded));
					websterTab.setClickable(true);
				}
				// Only a Webster view that was empty before this run gets its tab greyed out when
				// just Wordnet results arrive; the else-if means at most one tab is disabled per
				// run, and nothing changes when both lists are empty.
				if (webster.size() == 0 && wordnet.size() > 0 && clearWebster)
				{
					if (!cancelled)
					{
						websterTab.setBackgroundColor(0x55000000);
						websterTab.setClickable(false);

						// we need this so that the app will not switch back to
						// a previous tab if the user has already switched to
						// wikipedia
						if (wikipediaView.getVisibility() != View.VISIBLE)
						{
							wordnetTab.performClick();
						}
					}
				}
				else if (wordnet.size() == 0 && webster.size() > 0
						&& clearWordnet)
				{
					if (!cancelled)
					{
						wordnetTab.setBackgroundColor(0x55000000);
						wordnetTab.setClickable(false);
						if (wikipediaView.getVisibility() != View.VISIBLE)
						{
							websterTab.performClick();
						}
					}
				}
				// New Wordnet entries are attached only when present and not cancelled; otherwise
				// the column goes back only if it held earlier results, so a view that started
				// empty stays empty.
				if (wordnet.size() > 0 && !cancelled)
				{
					addWordnetEntries(column, word, wordnet, params);
					wordnetView.addView(column);
				}
				else
				{
					if (!clearWordnet)
					{
						wordnetView.addView(column);
					}
				}
				// Same rule for the Webster column: new entries when present and not cancelled,
				// else the earlier column is restored only if there was one.
				if (webster.size() > 0 && !cancelled)
				{
					addWebsterEntries(webColumn, word, webster, params);
					websterView.addView(webColumn);
				}
				else
				{
					if (!clearWebster)
					{
						websterView.addView(webColumn);
					}
				}
			}
			else if (sourceName.equals("WIKIPEDIA"))
			{
				LinearLayout column = getOrCreateColumn(wikipediaView);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 5, 5, 5);
				
				LinearLayout wikiResultGroup = null;
				// mode 1 starts a new result group, otherwise the last group is reused
				if (mode == 1) {
					wikiResultGroup = new LinearLayout(context);
					wikiResultGroup.setOrientation(LinearLayout.VERTICAL);
					wikiResultGroup.setLayoutParams(params);
					// Integer division: a displayWidth of 600 gives 600/200 + 6 = 9 pixels on
					// every side.
					int tempPadding = (this.displayWidth/200) + 6;
					wikiResultGroup.setPadding(tempPadding, tempPadding,
							tempPadding, tempPadding);
					// The same ARGB value is passed to the title bar below, so group and heading
					// match unless a custom theme overrides the heading.
					wikiResultGroup.setBackgroundColor(0x6A336666);
				}
				else
				{
					// On an empty column getChildAt(-1) returns null; the catch covers a last
					// child that is not a LinearLayout, leaving the group null as well.
					try {
						wikiResultGroup = (LinearLayout) column
								.getChildAt(column.getChildCount() - 1);
					} catch (Exception e) {
						// do nothing; view will be null
					}
					
					// The reused group is taken out of the column so it can be re-added at the end
					// with the new heading and body.
					if (wikiResultGroup != null) {
						column.removeViewAt(column.getChildCount() - 1);
					} else {
						column = getOrCreateColumn(wikipediaView);
					}
				}
				
				// Detached before being re-added at the end of this branch, for the same
				// single-parent reason as in the NORMAL branch.
				wikipediaView.removeAllViews();

				TextView textView = new TextView(context);

				Scanner scanner = new Scanner(this.content);
				// The first line is consumed here, so the loop below sees only the article body.
				heading = scanner.nextLine().trim();
				// The title bar shows the heading text as its word and "(Wikipedia)" as its
				// category label.
				LinearLayout heading = createTitleBar("(Wikipedia)",
						0x6A336666, this.heading, false);
				if (customTheme)
				{
					heading.setBackgroundColor(themeColor);
				}

                // Card holding the article text, with a 4 dp bottom margin and the drawable or
                // themed background like the dictionary entry frames.
                LinearLayout paddedView = new LinearLayout(context);
                paddedView.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams paddedViewParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                paddedViewParams.setMargins(0, 0, 0, (int) (4 * density));
                paddedView.setLayoutParams(paddedViewParams);
                paddedView.setBackgroundResource(R.drawable.tab_background);

                if (customTheme)
                {
                    paddedView.setBackgroundResource(themeBackground);
                }

                paddedView.setPadding((int) (4 * density), (int) (4 * density),
                        (int) (4 * density), (int) (4 * density));
				
				// Black is the default and is replaced by the theme text color when a custom theme
				// is active.
				textView.setTextColor(Color.BLACK);
				if (customTheme) {
					textView.setTextColor(themeTextColor);
				}
				
				// Counts appended lines; body lines "A" and "B" produce "A\nB" with no trailing
				// newline.
				int lines = 0;

				// nextLine strips line breaks, so one goes back between the remaining lines.
				while (scanner.hasNextLine())
				{
					if (lines > 0)
						textView.append("\n");
					textView.append(scanner.nextLine());
					lines++;
				}

				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

				// The global layout listener gets both this renderer and the text view; registered
				// on the view's observer, it is called on layout passes after the view is
				// attached.
				ViewTreeObserver vto = textView.getViewTreeObserver();

				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

				TextView tempView = textView;
				vto.addOnGlobalLayoutListener(new EllipsizeOnLayoutListener(
						this, tempView));

				textView.setOnTouchListener(new WikiTouchListener(this, paddedView));

				// The font path is "fonts/" + fontName + ".ttf"; fontName is set only by setPrefs
				// from the third theme field.
				textView.setTypeface(TypefaceCache.getTypeface(context,
						"fonts/" + this.fontName + ".ttf"));
				paddedView.addView(textView);

				// A group is attached only in mode 1 or when one could be reused; once cancelled,
				// only a reused group goes back, as it was.
				if (wikiResultGroup != null && !cancelled) {
					// there is actually wiki info for this
					wikiResultGroup.addView(heading);
					wikiResultGroup.addView(paddedView);
					column.addView(wikiResultGroup);
				} else if (wikiResultGroup != null && mode != 1) {
					column.addView(wikiResultGroup);
				}
				
				// The column is re-added in every case, so earlier Wikipedia groups stay visible
				// even when nothing new was attached.
				wikipediaView.addView(column);
			}
	}

	/**
	 * Builds the Wordnet section for the given word from its parsed entries
	 * and adds it to the column.
	 */
	@SuppressLint("NewApi")
	private void addWordnetEntries(LinearLayout column, String word,
			ArrayList<String> wordnet, LinearLayout.LayoutParams params)
	{
		String temp = "";
		String entry = "";

		// undo the placeholder character substitutions in the stored word
		word = word.replace("=", ".");
		word = word.replace("]", "/");
		word = word.replace("c0n", "con");
		word = word.replace("PR0", "PRN");
		word = word.replace("n0ll", "null");
		word = word.replace("au0", "aux");
		word = word.replace("_", " ");

		// 4 dp of padding around the whole section, e.g. 8 pixels at density 2.0.
		int padding = (int) (4 * density);
		LinearLayout paddedView = createPaddedColumn(padding, params);
		LinearLayout heading = createTitleBar("(Wordnet 3.0)", 0xAA336699,
				word, true);
		// Section and heading get fixed Wordnet colors; only the heading color is replaced by
		// themeColor under a custom theme.
		paddedView.setBackgroundColor(0x55336699);
		heading.setBackgroundColor(0xAA336699);

		if (customTheme)
		{
			heading.setBackgroundColor(themeColor);
		}

		paddedView.addView(heading);

		Spannable spannable;
		// Each entry has the form "pos syn syn ... | gloss; gloss". For "noun run_away dash | a
		// quick departure; he made a run" the text becomes "noun", then "Syn: run away, dash",
		// then "a quick departure" and "he made a run" on separate lines.
		for (int i = 0; i < wordnet.size(); i++)
		{
			// begin the processing of a single entry
			entry = wordnet.get(i);
			String tempEntry = "";

			// One card per entry, with a 4 dp gap below it and the drawable or themed background.
			LinearLayout frame = new LinearLayout(context);
			frame.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			frameParams.setMargins(0, 0, 0, (int) (4 * density));
			frame.setLayoutParams(frameParams);
			frame.setBackgroundResource(R.drawable.tab_background);

			if (customTheme)
			{
				frame.setBackgroundResource(themeBackground);
			}

			frame.setPadding((int) (4 * density), (int) (4 * density),
					(int) (4 * density), (int) (4 * density));

			// A fresh view per entry; the field keeps pointing at it while its listeners are built
			// below.
			entryText = new TextView(context);

			if (!customTheme)
			{
				entryText.setTextColor(Color.BLACK);
			}
			else
			{
				entryText.setTextColor(this.themeTextColor);
			}

			LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			entryParams.setMargins(5, 5, 5, 5);
			// Raw pixel padding, not scaled by density.
			entryText.setPadding(10, 2, 2, 2);

			Scanner inner = new Scanner(entry);
			tempEntry = inner.next().trim();
			try
			{
				spannable = new SpannableString(tempEntry);

				// The part of speech is bolded and colored only without a custom theme: noun, verb
				// and every other tag each get their own ForegroundColorSpan, while themed text
				// keeps the theme color.
				if (tempEntry.length() > 0 && !customTheme)
				{
					// bold the pos

					spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
							0, tempEntry.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					if (tempEntry.equals("noun"))
					{
						spannable.setSpan(new ForegroundColorSpan(0x99000099), 0,
								tempEntry.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else if (tempEntry.equals("verb"))
					{
						spannable.setSpan(new ForegroundColorSpan(0x99990000), 0,
								tempEntry.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						spannable.setSpan(new ForegroundColorSpan(0x99009900), 0,
								tempEntry.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				entryText.append(spannable);
				entryText.append("\n");

				tempEntry = inner.next();

				boolean first = true;
				boolean onlySyn = true;
				// Reads synonym tokens until the "|" separator; if the entry has no "|",
				// inner.next throws NoSuchElementException, which the catch below handles.
				while (!tempEntry.equals("|"))
				{
					// onlySyn turns false on the first synonym, so "Syn: " is written once and
					// later tells the gloss to start on its own line.
					if (onlySyn)
					{
						if (onlySyn)
						{
							onlySyn = false;
						}
						else
						{
							onlySyn = true;
						}
						spannable = new SpannableString("Syn: ");
						spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
								0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						entryText.append(spannable);
					}
					temp = tempEntry;

					// Each synonym is decoded with the same substitutions as the word before it is
					// styled bold italic.
					temp = temp.replace("=", ".");
					temp = temp.replace("]", "/");
					temp = temp.replace("c0n", "con");
					temp = temp.replace("PR0", "PRN");
					temp = temp.replace("n0ll", "null");
					temp = temp.replace("au0", "aux");
					temp = temp.replace("_", " ");

					if (temp.length() > 0)
					{
						spannable = new SpannableString(temp);
						spannable.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC),
								0, temp.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
								0, temp.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						// first keeps the ", " separator off the first synonym, giving "Syn: a, b"
						// rather than "Syn: , a, b".
						if (first)
						{
							first = false;
							entryText.append(spannable);
						}
						else
						{
							entryText.append(", ");
							entryText.append(spannable);
						}
					}
					tempEntry = inner.next();
				}

				// With synonyms the gloss starts on a new line; with none, as in "verb | go fast",
				// it follows the part-of-speech line directly. Each "; " becomes a line break.
				if (onlySyn == false)
				{
					String toAppend = inner.nextLine().trim();
					entryText.append("\n" + toAppend.replace("; ", "\n"));
				}
				else
				{
					String toAppend = inner.nextLine().trim();
					entryText.append(toAppend.replace("; ", "\n"));
				}
				entryText.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				// API 11 and later make the text selectable; older versions instead get a click
				// listener built with the decoded word.
				if (Build.VERSION.SDK_INT >= 11)
				{
					entryText.setTextIsSelectable(true);
				}
				else
				{
					entryText.setOnClickListener(new CopyWordClickListener(this, word));
				}

				entryText.setOnTouchListener(new MessageTouchListener(this));
				entryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

				entryText.setTypeface(TypefaceCache.getTypeface(context,
						"fonts/" + this.fontName + ".ttf"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("KM", "WORDNET METHOD ... "
						+ e.getMessage());
			}
			frame.addView(entryText);
			// A 1 dp gray line separates the entry text from its button row.
			ImageView divider = new ImageView(context);
			divider.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (1 * density)));
			divider.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
			divider.setScaleType(ImageView.ScaleType.FIT_XY);
			divider.setBackgroundDrawable(context.getResources().getDrawable(
					android.R.color.darker_gray));
			frame.addView(divider);

			// The button row gives a weight of 10 to each of its two text buttons, against a
			// weight sum of 21, with a 1 dp divider between them.
			LinearLayout buttonFrame = new LinearLayout(context);
			buttonFrame.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			buttonFrame.setWeightSum(21f);
			buttonFrame.setOrientation(LinearLayout.HORIZONTAL);

			TextView customCopyView = new TextView(context);
			customCopyView.setBackgroundColor(0x33000000);
			customCopyView.setGravity(Gravity.CENTER);
			customCopyView.setTextColor(Color.WHITE);
			customCopyView.setPadding(0, (int) (3 * density), 0,
					(int) (3 * density));

			customCopyView.setShadowLayer(1.2f, 1 * density, 1 * density,
					Color.BLACK);

			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 10.0f);
			buttonParams.setMargins((int) (2 * density), (int) (2 * density),
					(int) (2 * density), (int) (2 * density));

			customCopyView.setLayoutParams(buttonParams);
			customCopyView.setText("copy all");
			customCopyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			// The copy button's listener is built with this renderer and the decoded word, like
			// the share button's listener below.
			customCopyView.setOnClickListener(new CopyWordNullCheckClickListener(this, word));
			buttonFrame.addView(customCopyView);
			ImageView dividerTwo = new ImageView(context);
			dividerTwo.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (1 * density), LayoutParams.MATCH_PARENT));
			dividerTwo.setPadding(0, 0, 0, (int) (3 * density));
			dividerTwo.setScaleType(ImageView.ScaleType.FIT_XY);
			dividerTwo.setBackgroundDrawable(context.getResources().getDrawable(
					android.R.color.darker_gray));
			buttonFrame.addView(dividerTwo);

			TextView customShareView = new TextView(context);
			customShareView.setBackgroundColor(0x33000000);
			customShareView.setGravity(Gravity.CENTER);
			customShareView.setTextColor(Color.WHITE);
			customShareView.setPadding(0, (int) (3 * density), 0,
					(int) (3 * density));
			customShareView.setShadowLayer(1.2f, 1 * density, 1 * density,
					Color.BLACK);

			buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 10.0f);
			buttonParams.setMargins((int) (2 * density), (int) (2 * density),
					(int) (2 * density), (int) (2 * density));
			customShareView.setLayoutParams(buttonParams);
			customShareView.setText("share");
			customShareView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			customShareView.setOnClickListener(new WordLookupClickListener(this, word));
			buttonFrame.addView(customShareView);

			frame.addView(buttonFrame);
			paddedView.addView(frame);
		}

		column.addView(paddedView);
	}

	/**
	 * Builds the Webster section for the given word from its parsed entries
	 * and adds it to the column.
	 */
	@SuppressLint("NewApi")
	private void addWebsterEntries(LinearLayout column, String word,
			ArrayList<String> websterList, LinearLayout.LayoutParams params)
	{

		String entry = "";

		// Same decoding as in addWordnetEntries, so both sections show the word the same way in
		// their title bars.
		word = word.replace("=", ".");
		word = word.replace("]", "/");
		word = word.replace("c0n", "con");
		word = word.replace("PR0", "PRN");
		word = word.replace("n0ll", "null");
		word = word.replace("au0", "aux");
		word = word.replace("_", " ");

		// Built like the Wordnet section, but with its own fixed section and heading colors and
		// the "(Websters)" label.
		LinearLayout paddedView = createPaddedColumn((int) (4 * density), params);
		LinearLayout heading = createTitleBar("(Websters)", 0x88330066, word, true);
		paddedView.setBackgroundColor(0x44330066);
		heading.setBackgroundColor(0x88330066);

		if (customTheme)
		{
			heading.setBackgroundColor(themeColor);
		}

		paddedView.addView(heading);

		Spannable spannable;
		for (int i = 0; i < websterList.size(); i++)
		{

			// begin the processing of a single entry
			entry = websterList.get(i);
			String tempEntry = "";

			LinearLayout frame = new LinearLayout(context);
			frame.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			frameParams.setMargins(0, 0, 0, (int) (4 * density));
			frame.setLayoutParams(frameParams);
			frame.setBackgroundResource(R.drawable.tab_background);

			if (customTheme)
			{
				frame.setBackgroundResource(themeBackground);
			}
			frame.setPadding((int) (4 * density), (int) (4 * density),
					(int) (4 * density), (int) (4 * density));

			entryText = new TextView(context);

			if (!customTheme)
			{
				entryText.setTextColor(Color.BLACK);
			}
			else
			{
				entryText.setTextColor(this.themeTextColor);
			}

			// Webster entries start with a headword carrying its part-of-speech suffix, e.g.
			// "Run,_v._i. & t." is not possible as one token, but "Run,_n." becomes "Run, n."
			// after the underscore swap.
			Scanner inner = new Scanner(entry);

			tempEntry = inner.next().replace("_", " ").trim();
			String partOfSpeech = "";
			// Order matters: ", v. i. & t." is tested before ", v. i.", which it also contains;
			// the other way round, "Run, v. i. & t." would keep " & t." in the headword. If no
			// suffix matches, partOfSpeech stays empty and no part-of-speech line is written.
			if (tempEntry.contains(", v. i. & t."))
			{
				tempEntry = tempEntry.replace(", v. i. & t.", "").trim();
				partOfSpeech = "verb";
			}
			else if (tempEntry.contains(", v. t."))
			{
				tempEntry = tempEntry.replace(", v. t.", "").trim();
				partOfSpeech = "verb";
			}
			else if (tempEntry.contains(", n."))
			{
				tempEntry = tempEntry.replace(", n.", "").trim();
				partOfSpeech = "noun";
			}
			else if (tempEntry.contains(", adv."))
			{
				tempEntry = tempEntry.replace(", adv.", "").trim();
				partOfSpeech = "adverb";
			}
			else if (tempEntry.contains(", a."))
			{
				tempEntry = tempEntry.replace(", a.", "").trim();
				partOfSpeech = "adjective";
			}
			else if (tempEntry.contains(", v. i."))
			{
				tempEntry = tempEntry.replace(", v. i.", "").trim();
				partOfSpeech = "verb";
			}
			else if (tempEntry.contains(", interj."))
			{
				tempEntry = tempEntry.replace(", interj.", "").trim();
				partOfSpeech = "interjection";
			}

			try
			{
				// The part-of-speech line appears only when a suffix was recognized; verb and noun
				// get their own colors and every other value a third, chosen by the two ternaries.
				if (!partOfSpeech.equals(""))
				{
					spannable = new SpannableString(partOfSpeech);
					if (!customTheme)
					{
						spannable.setSpan(
								new StyleSpan(android.graphics.Typeface.BOLD), 0,
								partOfSpeech.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						int color = partOfSpeech.equals("verb") ? 0x99990000
								: 0x99009900;
								color = partOfSpeech.equals("noun") ? 0x99000099
										: color;
								spannable.setSpan(new ForegroundColorSpan(color), 0,
										partOfSpeech.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					entryText.append(spannable);
					entryText.append("\n");
				}
				// The headword, stripped of its suffix, follows on its own bold line.
				spannable = new SpannableString(tempEntry);

				if (tempEntry.length() > 0)
				{
					spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
							0, tempEntry.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				entryText.append(spannable);
				entryText.append("\n");

				tempEntry = inner.next();

				boolean first = true;
				boolean onlySyn = true;
				// Synonyms up to "|" are decoded and each is followed by ", ", with "Syn: "
				// written once before the first one.
				while (!tempEntry.equals("|"))
				{
					if (first)
					{
						if (onlySyn)
						{
							onlySyn = false;
						}
						else
						{
							onlySyn = true;
						}
						first = false;
						// append "Syn"
						entryText.append("Syn: ");
					}
					tempEntry = tempEntry.replace("=", ".");
					tempEntry = tempEntry.replace("]", "/");
					tempEntry = tempEntry.replace("c0n", "con");
					tempEntry = tempEntry.replace("PR0", "PRN");
					tempEntry = tempEntry.replace("n0ll", "null");
					tempEntry = tempEntry.replace("au0", "aux");
					tempEntry = tempEntry.replace("_", " ");
					tempEntry = tempEntry.trim();
					entryText.append(tempEntry + ", ");

					tempEntry = inner.next();
				}

				// Every synonym was followed by ", ", which is dropped with the styles before it
				// kept. For example, "Syn: a, b, " becomes "Syn: a, b".
				if (onlySyn == false)
				{
					// drop the trailing comma after the last synonym
					String synText = entryText.getText().toString();
					entryText.setText(entryText.getText().subSequence(0, synText.lastIndexOf(",")));
					entryText.append("\n");
				}
				// " NL " markers in the gloss become line breaks: "To move NL To flee" becomes "To
				// move" and "To flee" on separate lines, and a trailing " NL" becomes a final
				// break.
				String toAppend = inner.nextLine().replace(" NL ", "\n")
						.replace(" NL", "\n").trim();
				entryText.append(toAppend);

				entryText.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				entryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

				if (Build.VERSION.SDK_INT >= 11) // 11 = honeycomb
				{
					entryText.setTextIsSelectable(true);
				}
				else
				{
					// Unlike the Wordnet section, listeners here are built from the renderer
					// alone, without the word.
					entryText.setOnClickListener(new CopyViewTextClickListener(this));
				}

				entryText.setOnTouchListener(new HandlerTouchListener(this));

				entryText.setTypeface(TypefaceCache.getTypeface(context,
						"fonts/" + this.fontName + ".ttf"));
			}
			catch (Exception e)
			{
				Log.e("KM", "WEBSTERS ERROR");
				e.printStackTrace();
			}
			frame.addView(entryText);
			// 1 dp gray divider between the entry text and the button row.
			ImageView header2 = new ImageView(context);
			header2.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (1 * density)));
			header2.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
			header2.setScaleType(ImageView.ScaleType.FIT_XY);
			header2.setBackgroundDrawable(context.getResources().getDrawable(
					android.R.color.darker_gray));
			frame.addView(header2);

			// Same two-button row as the Wordnet section, with copy and share listeners built from
			// the renderer alone.
			LinearLayout buttonLayout2 = new LinearLayout(context);
			buttonLayout2.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			buttonLayout2.setWeightSum(21f);
			buttonLayout2.setOrientation(LinearLayout.HORIZONTAL);
			TextView myCustomCopyText = new TextView(context);
			myCustomCopyText.setBackgroundColor(0x33000000);
			myCustomCopyText.setGravity(Gravity.CENTER);
			myCustomCopyText.setTextColor(Color.WHITE);
			myCustomCopyText.setPadding(0, (int) (3 * density), 0,
					(int) (3 * density));
			myCustomCopyText.setShadowLayer(1.2f, 1 * density, 1 * density,
					Color.BLACK);

			LinearLayout.LayoutParams buttonParams3 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 10.0f);
			buttonParams3.setMargins((int) (2 * density), (int) (2 * density),
					(int) (2 * density), (int) (2 * density));

			myCustomCopyText.setLayoutParams(buttonParams3);

			myCustomCopyText.setText("copy all");
			myCustomCopyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			myCustomCopyText.setOnClickListener(new CopyViewTextNullCheckClickListener(this));
			buttonLayout2.addView(myCustomCopyText);
			ImageView header3 = new ImageView(context);
			header3.setLayoutParams(new LinearLayout.LayoutParams((int) (1
					* density), LayoutParams.MATCH_PARENT));
			header3.setPadding(0, 0, 0, (int) (3 * density));
			header3.setScaleType(ImageView.ScaleType.FIT_XY);
			header3.setBackgroundDrawable(context.getResources().getDrawable(
					android.R.color.darker_gray));

			buttonLayout2.addView(header3);
			TextView myCustomShareText = new TextView(context);
			myCustomShareText.setBackgroundColor(0x33000000);
			myCustomShareText.setGravity(Gravity.CENTER);
			myCustomShareText.setTextColor(Color.WHITE);
			myCustomShareText.setPadding(0, (int) (3 * density), 0,
					(int) (3 * density));
			myCustomShareText.setShadowLayer(1.2f, 1 * density, 1 * density,
					Color.BLACK);

			buttonParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 10.0f);
			buttonParams3.setMargins((int) (2 * density), (int) (2 * density),
					(int) (2 * density), (int) (2 * density));
			myCustomShareText.setLayoutParams(buttonParams3);
			myCustomShareText.setText("share");
			myCustomShareText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			myCustomShareText.setOnClickListener(new SearchClickListener(this));
			buttonLayout2.addView(myCustomShareText);

			frame.addView(buttonLayout2);

			paddedView.addView(frame);
		}

		column.addView(paddedView);
	}

	/**
	 * Returns an unattached horizontal bar: a 40 dp sound icon on the left, a centered column with
	 * the word in bold italic at titleSize and the category label at half that size, and a 40 dp
	 * lookup icon on the right; color is the bar's initial background, which callers may override.
	 */
	private LinearLayout createTitleBar(String categoryTitle, int color,
			String word, boolean addIcons)
	{
		LinearLayout mainLayout = new LinearLayout(context);
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainLayoutParams.setMargins(0, 0, 0, (int) (4 * density));
		mainLayout.setLayoutParams(mainLayoutParams);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.setGravity(Gravity.CENTER_VERTICAL);
		mainLayout.setBackgroundColor(color);

		LinearLayout contentLayout = new LinearLayout(context);
		// Zero width with weight 1 makes the text column take all space left between the two fixed
		// 40 dp icons.
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.setBackgroundColor(0x00000000);

		ImageView mSoundView = new ImageView(context);
		LinearLayout.LayoutParams soundParams = new LinearLayout.LayoutParams(
				(int) (40 * density), (int) (40 * density));
		soundParams.setMargins(5, 0, 0, 0);
		mSoundView.setLayoutParams(soundParams);
		mSoundView.setBackgroundResource(R.drawable.ic_action_volume_on);
		// The sound icon's listener is built with the word shown in this bar; the lookup icon's
		// listener gets only the renderer.
		mSoundView.setOnClickListener(new WordClickListener(this, word));

		ImageView lookupView = new ImageView(context);
		LinearLayout.LayoutParams lookupParams = new LinearLayout.LayoutParams(
				(int) (40 * density), (int) (40 * density));
		lookupParams.setMargins(0, 0, 5, 0);
		lookupView.setLayoutParams(lookupParams);
		lookupView.setBackgroundResource(R.drawable.ic_action_search);
		lookupView.setOnClickListener(new MessageClickListener(this));

		TextView textView = new TextView(context);
		try
		{
			SpannableString contentText = new SpannableString(word + " ");
			contentText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
					contentText.length(), 0);
			contentText
			.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC),
					0, contentText.length(), 0);

			textView.setText(contentText);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
			textView.setTextColor(Color.WHITE);

			if (customTheme)
			{
				textView.setTextColor(this.themeTextColor);
			}

			textView.setPadding((int) (2 * density), (int) (2 * density),
					(int) (2 * density), (int) (1 * density));
			textView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("KM", "TITLE METHOD ... "
					+ e.getMessage());
		}

		TextView subTextView = new TextView(context);
		try
		{
			SpannableString subContentText = new SpannableString(categoryTitle + " ");
			subContentText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
					subContentText.length(), 0);
			subContentText.setSpan(
					new StyleSpan(android.graphics.Typeface.ITALIC), 0,
					subContentText.length(), 0);

			// Integer division: a titleSize of 18 gives a 9 sp label, and 15 would give 7.
			subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize / 2);

			subTextView.setText(subContentText);
			subTextView.setTextColor(Color.WHITE);

			if (customTheme)
			{
				subTextView.setTextColor(this.themeTextColor);
			}

			subTextView.setPadding((int) (2 * density), 0, (int) (2 * density),
					(int) (2 * density));
			subTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			subTextView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("KM", "TITLE METHOD ... "
					+ e.getMessage());
		}

		// The order of addView calls sets the left-to-right order: sound icon, text column, lookup
		// icon.
		mainLayout.addView(mSoundView);
		contentLayout.addView(textView);
		contentLayout.addView(subTextView);
		mainLayout.addView(contentLayout);
		mainLayout.addView(lookupView);

		return mainLayout;
	}

	/**
	 * The given params replace the MATCH_PARENT ones set just before, so a section fills the width
	 * and wraps its height with the 5-pixel margins built in run.
	 */
	private LinearLayout createPaddedColumn(int padding,
			LinearLayout.LayoutParams params)
	{
		LinearLayout column = new LinearLayout(context);
		column.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		column.setOrientation(LinearLayout.VERTICAL);
		column.setLayoutParams(params);
		column.setPadding(padding, padding, padding, padding);
		return column;
	}

	/**
	 * Returns the scroll view's first child when it is a LinearLayout, which keeps earlier
	 * results; otherwise returns a new vertical layout that the caller must attach itself. The
	 * instanceof test is also false for null.
	 */
	private LinearLayout getOrCreateColumn(ScrollView scroll)
	{
		LinearLayout column;
		View view = scroll.getChildAt(0);
		if (view != null && view instanceof LinearLayout)
		{
			column = (LinearLayout) view;
		}
		else
		{
			column = new LinearLayout(context);
			column.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			column.setOrientation(LinearLayout.VERTICAL);
		}
		return column;
	}

	/**
	 * Used for cancelling thread
	 */
	public void cancel()
	{
		this.cancelled = true;
	}

	/**
	 * A method that allows you to set an instance of the handler so that it may
	 * be used for sending messages by this class
	 * 
	 * @param handler
	 */
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	/**
	 * Needs to be called before run handles "NORMAL" content, because that branch calls methods on
	 * the Wordnet and Webster tabs directly.
	 */
	public void setTabs(TextView wordnetTab, TextView websterTab, TextView wikipediaTab)
	{
		this.wordnetTab = wordnetTab;
		this.websterTab = websterTab;
		this.wikipediaTab = wikipediaTab;
	}

	/**
	 * Reads "current_theme"; any value other than "Standard" names another preference whose value
	 * holds four comma-separated fields, e.g. "7,-1,mono,-256" gives background 7, text color -1,
	 * font "mono" and title color -256.
	 */
	public void setPrefs(SharedPreferences prefs)
	{
		this.prefs = prefs;

		this.customTheme = !prefs.getString("current_theme", "Standard").equals(
				"Standard");

		if (customTheme)
		{
			String themeName = prefs.getString("current_theme", "");
			// An empty theme name is only logged; processing continues and the lookup below then
			// uses the empty key.
			if (themeName.equals(""))
			{
				Log.e("CustomUIRunnable", "error in setPrefs");
			}

			this.themeValues = prefs.getString(themeName, "").split(",");
			// With a field count other than four, the error is logged and the theme fields keep
			// their earlier values while customTheme stays true.
			if (this.themeValues.length != 4)
			{
				Log.e("CustomUIRunnable", "error in setPrefs");
			}
			else
			{
				// If a number fails to parse, the fields assigned before it keep their new values
				// and the later ones keep their earlier values.
				try
				{
					this.themeBackground = Integer.parseInt(this.themeValues[0]);
					this.themeTextColor = Integer.parseInt(this.themeValues[1]);
					this.fontName = this.themeValues[2];
					this.themeColor = Integer.parseInt(this.themeValues[3]);
					Log.e("KM", this.themeBackground + " "
							+ this.themeTextColor + " " + this.fontName);
				}
				catch (Exception e)
				{
					Log.e("CustomUIRunnable", "Error casting ints setPrefs");
				}
			}
		}
	}
}
