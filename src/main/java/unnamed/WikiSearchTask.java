/*
 * Runs a two-stage Wikipedia lookup on a background thread. run first fetches up to 8 matching
 * titles from the opensearch API, then fetches each title's intro extract in turn. After each one
 * it appends a "label\nextract" string to the shared results list and sends a message. The message
 * what codes are: 2 for the total before any extract, 0 per result, 1 or 4 when done with or
 * without titles, and 3 when the title fetch fails. dispatchMessage runs the handler's code
 * directly on this worker thread rather than queuing it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class WikiSearchTask implements Runnable {

    /**
     * volatile, so a cancel() from the UI thread is seen by the worker thread's checks.
     */
    private volatile boolean cancelled = false;
    private String word;
    private Handler handler;
    /**
     * Counts failed title fetches; it is never reset, so 3 retries is the limit for the whole
     * task.
     */
    int retryCount = 0;
    /**
     * Given by the caller; this task only appends to it.
     */
    ArrayList results;

    public WikiSearchTask(ArrayList results, String word, Handler handler) {
        this.results = results;
        this.word = word;
        this.handler = handler;
    }


    public String getWord() {
        return word;
    }


    @Override
    public void run() {
        ArrayList wordList = new ArrayList();

        String json = fetchSearchSuggestions(this.word);

        // A null means the fetch failed and a failure message was already sent; no done message
        // follows it.
        if (json != null) {

            try {
                // Opensearch answers with an array whose element 1 is the title list, so
                // ["cat",["Cat","Catalonia"],...] gives Cat and Catalonia.
                JSONArray wikiResults = new JSONArray(json).getJSONArray(1);

                for (int i = 0; i < wikiResults.length(); i++) {
                    wordList.add(wikiResults.getString(i));
                }
            } catch (JSONException e) {
                // Fallback for text that won't parse. Brackets are stripped, each "," between
                // strings becomes " $ ", escaped quotes are kept as ^ while other quotes are
                // dropped, and the text is split on $. The first piece, the search term, is
                // skipped. cat $ Cat $ Dog yields " Cat " and " Dog ".
                String cleanedJSON = json
                        .replace("[", "")
                        .replace("]", "")
                        .replace("\",\"", " $ ")
                        .replace("\\\"", "^")
                        .replace("\"", "")
                        .replace("^", "\"");

                Scanner scanner = new Scanner(cleanedJSON).useDelimiter("\\$");

                if (scanner.hasNext())
                    scanner.next(); //skip heading

                while(scanner.hasNext()) {
                    wordList.add(scanner.next());
                }
            }

            // Announces the total before any extract is fetched, but only if there are titles and
            // the task is not cancelled.
            Message m = Message.obtain(handler, 2, null);
            Bundle b = new Bundle();
            b.putInt("total", wordList.size());
            m.setData(b);

            if (wordList.size() > 0 && !cancelled)
                handler.dispatchMessage(m);

            // The cancel check is in the loop condition, so a cancel stops the loop before the
            // next title's fetch, not during one.
            for (int i=0; i<wordList.size() && !cancelled; i++) {
                String finalWord;

                try {
                    // A title that parses as a JSON object is re-serialized; a plain title throws
                    // and is used as it is.
                    finalWord = new JSONObject((String)wordList.get(i)).toString();
                } catch (JSONException e) {
                    finalWord = (String)wordList.get(i);
                }

                // Underscores for the API title and spaces for the label: "New York" gives
                // New_York, then New York again.
                String cleanedWord = finalWord.replace(" ", "_").trim();

                String labelWord = cleanedWord.replace("_", " ").trim();

                // exintro limits the extract to the intro section, and redirects makes the API
                // follow page redirects.
                String extractURL =
                        "http://en.wikipedia.org/w/api.php?action=query&prop=extracts&titles="
                        + Uri.encode(cleanedWord)
                        + "&format=json"
                        + "&exintro=1&redirects";

                WikiPage pageExtract =
                        fetchPageExtract(extractURL);
                // On any fetch or parse failure, the page keeps its empty title and extract.
                String title = pageExtract.title;

                String extract = pageExtract.extract;

                // Extracts are capped at 500 characters; those under 100 get a line break before
                // and after, so an empty one is only line breaks.
                if (extract.length() > 500) {
                    extract = extract.substring(0, 500);
                }

                if (extract.length() < 100)
                    extract = "\n" + extract + "\n";

                // Only whitespace-only extracts are dropped, and these include the empty ones from
                // failed fetches.
                if (!extract.trim().equals("")) {
                    Message resultMessage = Message.obtain(handler, 0, null);
                    b = new Bundle();
                    // currentwiki is 1-based, so the third title sends 3 out of the total.
                    b.putInt("currentwiki", i+1);
                    b.putInt("total", wordList.size());
                    b.putString("word", this.word);
                    resultMessage.setData(b);

                    // If the page title matches the label ignoring case, or is empty, the entry
                    // holds just the label. A different title, such as a redirect target, is shown
                    // in brackets: "Nyc [New York City]".
                    if (labelWord.equalsIgnoreCase(title) ||
                            title.length() == 0)
                    {
                        if (!cancelled) {
                            results.add(labelWord + "\n" + extract);
                            handler.dispatchMessage(resultMessage);
                        }
                    } else {
                        if (!cancelled) {
                            results.add(labelWord + " [" + title
                                    + "]\n" + extract);

                            if (null != handler)
                                handler.dispatchMessage(resultMessage);
                        }
                    }
                }
            }

            // The done message is sent even after a cancel.
            Message doneMessage;
            if (wordList.size() > 0)
                doneMessage = Message.obtain(handler, 1, null);
            else
                doneMessage = Message.obtain(handler, 4, null);

            handler.dispatchMessage(doneMessage);
        }
    }

    /**
     * Opensearch limited to 8 titles in namespace 0; spaces in the word become underscores.
     */
    private String fetchSearchSuggestions(String word) {
        String url =
                "http://en.wikipedia.org/w/api.php?action=opensearch&search="
                + Uri.encode(word.replace(" ", "_"))
                + "&limit=8"
                + "&namespace=0&format=json";

        try
        {
            URL queryURL = new URL(url);
            URLConnection connection = queryURL.openConnection();

            StringBuilder responseBuilder = new StringBuilder();
            String line;
            BufferedReader resultsReader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));

            // readLine strips line breaks, so the lines are joined with no separator.
            while ((line = resultsReader.readLine()) != null) {
                responseBuilder.append(line);
            }
            resultsReader.close();

            return responseBuilder.toString();
        } catch (MalformedURLException e) {
            // A malformed URL is not retried; what code 3 is sent at once, with the word in its
            // data.
            e.printStackTrace();

            Bundle b = new Bundle();
            b.putString("word", word);
            Message failedMessage = Message.obtain(handler, 3, null);
            failedMessage.setData(b);
            handler.dispatchMessage(failedMessage);
        } catch (IOException e) {
            e.printStackTrace();

            // IO failures retry up to 3 times with 100 ms pauses, for 4 attempts in all; the
            // fourth failure sends the failure message and returns null.
            retryCount++;

            if (retryCount <= 3) {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }

                // retry and hand back the result of the retry
                return fetchSearchSuggestions(word);
            } else {
                Bundle b = new Bundle();
                b.putString("word", word);
                Message failedMessage = Message.obtain(handler, 3, null);
                failedMessage.setData(b);
                handler.dispatchMessage(failedMessage);
            }
        }
        return null;
    }


    /**
     * Fetches one page's intro through the query API. Newlines are marked with * before Jsoup
     * flattens the HTML, and any exception returns the empty WikiPage.
     */
    private WikiPage fetchPageExtract(String url) {
        WikiPage page = new WikiPage(this);

        try {
            URL queryURL;
            queryURL = new URL(url);

            URLConnection connection;
            connection = queryURL.openConnection();

            StringBuilder responseBuilder = new StringBuilder();
            String line;
            BufferedReader resultsReader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));

            while ((line = resultsReader.readLine()) != null) {
                responseBuilder.append(line);
            }
            resultsReader.close();

            JSONObject searchResults;
            searchResults = new JSONObject(responseBuilder.toString());
            searchResults = searchResults.getJSONObject("query");

            searchResults = searchResults.getJSONObject("pages");
            // pages is keyed by a page id that isn't known in advance, so the first key is used.
            JSONObject resultWiki = searchResults.getJSONObject(searchResults
                    .names().get(0).toString());

            String title = resultWiki.getString("title");
            String wikiText = resultWiki.getString("extract").replace("\n", "*");

            // strip the markup down to plain text, then turn the paragraph markers back into line breaks
            wikiText =
                    Jsoup.parse(wikiText).body().text().replace("\n", "")
                    .replace("**", "\n").replace("*", "\n");

            page.title = title;
            page.extract = wikiText;

            return page;
        } catch (Exception e) {
            // Any failure, including a missing extract field, leaves an empty page, which run then
            // skips.
            e.printStackTrace();
        }

        return page;
    }


    /**
     * Only raises the flag; run checks it between titles and before each result it adds or sends.
     */
    public void cancel() {
        this.cancelled = true;
    }
}
