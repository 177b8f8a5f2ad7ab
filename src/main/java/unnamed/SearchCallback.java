package unnamed;

/*
 * Callbacks from the dictionary fragment to its parent.
 */
public interface SearchCallback {
	// Called for each word matched by a dictionary lookup
	public void onWordSelected(String word);
	// Called when a normal search for a word was requested
	public void onWikiWord(String word);
	// Called when a wildcard search for a word was requested
	public void onSearchWord(String query);
	/**
	 * onWordSelected above runs on SearchTask's background thread, once per matched word.
	 */
	public void clearResults();
}
