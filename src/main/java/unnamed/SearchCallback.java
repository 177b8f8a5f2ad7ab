package unnamed;

/*
 * Callbacks from the dictionary fragment to its parent.
 */
public interface SearchCallback {
	// Called for each word matched by a dictionary lookup
	public void onWordSelected(String word);
	// Called when a word is to be read aloud
	public void onSpeakWord(String word);
	// Called when text is to be shared
	public void onShareText(String text);
	/**
	 * onWordSelected above runs on SearchTask's background thread, once per matched word.
	 */
	public void onOpenQuiz();
}
