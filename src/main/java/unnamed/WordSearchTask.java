/*
 * Finds autocomplete suggestions for the typed text on a worker thread, reading per-prefix word
 * files in the fragment's wordDir. The constructor encodes the query into file-name form, and
 * run() picks how many leading characters name the file. searchPrefix reads matching words into
 * the fragment's shared suggestedWords, and AdapterUpdateRunnable then shows them.
 * SearchTextWatcher cancels a running task before starting the next one and passes its done flag
 * on.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Scanner;

class WordSearchTask implements Runnable {

	final WordSearchFragment fragment;
	boolean cancelled;
	boolean done;
	private boolean appending;
	private boolean previousDone;
	private String query;

	public WordSearchTask(WordSearchFragment fragment, CharSequence text, boolean appending, boolean previousDone) {
		this.fragment = fragment;
		cancelled = false;
		done = false;
		query = text.toString();
		// Replace file-name parts that are not allowed on some file systems
		query = query.replace(".", "=");
		query = query.replace("/", "]");
		query = query.replace("con", "c0n");
		query = query.replace("PRN", "PR0");
		query = query.replace("null", "n0ll");
		query = query.replace("Con", "c0n");
		query = query.replace("aux", "au0");
		query = query.replace(" ","_");
		query = query.toLowerCase();
		this.appending = appending;
		this.previousDone = previousDone;
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		// A known four-character prefix maps to the file-name length used for it, capped by the
		// query length. For example, a map value of 6 with the query "apple" searches with length
		// 5.
		if (query.length() >= 4 && fragment.prefixLengths.containsKey(query.substring(0, 4).toLowerCase())) {
			fragment.suggestedWords = new ArrayList<String>();
			int length = fragment.prefixLengths.get(query.substring(0, 4));
			searchPrefix((query.length() < length ? query.length() : length),query);
		} else if (query.length() < 4) {
			// We have a short query
			fragment.suggestedWords = new ArrayList<String>();
			searchPrefix(query.length(),query);
		} else {
			// When characters were only appended to a query longer than five, and the previous
			// finished task left 1 to 19 suggestions, the old list is kept and the adapter is not
			// rebuilt.
			if (appending && fragment.suggestedWords.size() < 20 && fragment.suggestedWords.size() >= 1 && previousDone && query.length() > 5) {
				done = true;
				return;
			} else {
				fragment.suggestedWords = new ArrayList<String>();
				searchPrefix(4,query);
			}
		}

		fragment.getActivity().runOnUiThread(new AdapterUpdateRunnable(this));
	}

	public void searchPrefix(int length, String query) {
		if (length > 0 && !cancelled) {
			try {
				if (fragment.dictionaryAvailable) {
					// A missing file falls back to a name one character shorter; length 0 ends the
					// search.
					File start = new File(fragment.wordDir.getAbsolutePath()+"/"+query.toLowerCase().substring(0, length)+".txt");
					if (!start.exists()) {
						searchPrefix(length - 1,query);
					} else {
						FileInputStream in = new FileInputStream(start);
						BufferedReader reader = new BufferedReader(new InputStreamReader(in),1024);
						String line;
						while ((line = reader.readLine()) != null && fragment.suggestedWords.size() <= 20 && !cancelled) { 
							// Instead of a Simple Tokenizer we use a scanner
							if (!line.trim().equals("")) {
								Scanner s = new Scanner(line);
								String word = s.next();
								if (word.length() >= query.length() && query.equalsIgnoreCase(word.substring(0, query.length()))
										&& fragment.suggestedWords.size() < WordSearchFragment.maxSuggestions) {
									fragment.suggestedWords.add(word.toString().replace("=", ".").replace("]", "/").replace("c0n", "con")
											.replace("PR0","PRN").replace("n0ll", "null").replace("au0","aux").replace("_", " "));
								}
							}
						}
						reader.close();
						System.gc();
					}
				}
			} catch (Exception ex) { }
			done = true;
		}
	}
}
