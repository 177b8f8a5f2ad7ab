/*
 * A plain data holder whose public fields are set once by the constructor and can be read or
 * changed directly. getWord returns that same word field.
 */
package unnamed;

/**
 * One row of the history table as HistoryDatabase reads it. The two flag strings hold the "f,"
 * favourite mark.
 */
public class HistoryEntry {
	public int id;
	public String word;
	public int searchCount;
	public long lastSearched;
	public String primaryFlags;
	public String secondaryFlags;

	public HistoryEntry(int id, String word, int searchCount, long lastSearched, String primaryFlags,
			String secondaryFlags) {
		this.id = id;
		this.word = word;
		this.searchCount = searchCount;
		this.lastSearched = lastSearched;
		this.primaryFlags = primaryFlags;
		this.secondaryFlags = secondaryFlags;
	}

	public String getWord() {
		return word;
	}
}
