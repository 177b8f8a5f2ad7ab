/*
 * Holds the searched word in a final field that the constructor sets.
 */
package unnamed;

/**
 * What WordSearchFragment.search hands to SearchTask; the task reads the word.
 */
class SearchRequest {
	final String word;

	SearchRequest(String dictionaryName, String word, int size, boolean expand) {
		this.word = word;
	}
}
