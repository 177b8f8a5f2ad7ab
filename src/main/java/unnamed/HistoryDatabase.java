/*
 * Stores looked-up words in a SQLite table named history, each row holding a word, a search count,
 * a time and two favorite strings; tables of the same shape can also be created, filled, read and
 * dropped by name. The writable database is opened once, while the object is built, and every
 * method uses that one handle until close. A row counts as a favorite when either favorite string
 * contains the marker f, (letter f and a comma). addFavorite appends the marker, removeFavorite
 * blanks both strings, and loadEntries and the favorite counts match it with LIKE. Batched writes
 * go through beginTransaction, markTransactionSuccessful and endTransaction, in that order.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {

    /**
     * Set by beginTransaction and cleared by endTransaction, so an extra endTransaction call does
     * not reach the database.
     */
    private boolean inTransaction = false;
    /**
     * Field initializers run after the super constructor, so the database is opened while this
     * object is constructed, and onCreate runs then on first use.
     */
    private SQLiteDatabase db = this.getWritableDatabase();

    public HistoryDatabase(final Context context, final String name, final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(final SQLiteDatabase sqld) {
        // Runs only when the database file is first created; the two favorite columns hold text in
        // which f, flags a favorite.
        sqld.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, searchCount INTEGER,time INTEGER, wordnetFave TEXT,websterFave TEXT);");
    }

    public void createTable(final String name) {
        // Same columns as history under a caller-chosen name; the name is joined straight into the
        // SQL, so it must be a valid identifier.
        db.execSQL("CREATE TABLE " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, searchCount INTEGER,time INTEGER, wordnetFave TEXT,websterFave TEXT);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqld, final int oldVersion, final int newVersion) {
    }

    public boolean insertEntry(final String word, final int searchcount, final long time, final String wordnet, final String webster) {
        final ContentValues cv = new ContentValues();
        cv.put("word", word);
        cv.put("searchCount", searchcount);
        cv.put("time", time);
        cv.put("wordnetFave", wordnet);
        cv.put("websterFave", webster);

        db.insert("history", null, cv);
        return true;
    }

    /**
     * Adds a word with zero count and time and empty favorite strings, so the f, favorite filter
     * does not match the new row.
     */
    public boolean addWordToTable(final String word, final String tableName) {
        final ContentValues cv = new ContentValues();
        cv.put("word", word);
        cv.put("searchCount", 0);
        cv.put("time", 0);
        cv.put("wordnetFave", "");
        cv.put("websterFave", "");

        db.insert(tableName, null, cv);
        return true;
    }

    public boolean deleteEntry(final int id) {
        // True only when a row with that id was deleted; an unknown id gives false.
        return db.delete("history", "_id=" + id, null) > 0;
    }

    public boolean addFavorite(final int id) {
        final Cursor c = db.query("history", new String[]{"wordnetFave", "websterFave"}, "_id="
                + id, null, null, null, null);
        if (c.moveToNext()) {
            final int wordnetCol = c.getColumnIndex("wordnetFave");
            final int websterCol = c.getColumnIndex("websterFave");
            final String strWordnet = c.getString(wordnetCol);
            final String strWebster = c.getString(websterCol);

            // Appends the marker only when it is missing, so repeated calls change nothing: ""
            // becomes "f," and "f," stays "f,".
            final String strInsertWordnet = !strWordnet.contains("f,") ? strWordnet + "f," : strWordnet;
            final String strInsertWebster = !strWebster.contains("f,") ? strWebster + "f," : strWebster;
            final ContentValues cv = new ContentValues();
            cv.put("wordnetFave", strInsertWordnet);
            cv.put("websterFave", strInsertWebster);
            // The values are already read, so the cursor can be closed before the update.
            c.close();
            return db.update("history", cv, "_id=?", new String[]{String.valueOf(id)}) > 0;
        }
        c.close();
        return false;

    }

    public boolean removeFavorite(final int id) {
        final ContentValues cv = new ContentValues();
        // Blanks both strings entirely, dropping any other text they held along with the f,
        // marker.
        cv.put("wordnetFave", "");
        cv.put("websterFave", "");
        return db.update("history", cv, "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    public ArrayList loadEntries(final int r, final String table) {
        final ArrayList data = new ArrayList();

        Cursor cursor;

        // "favorites" is not read as a table name: it selects history rows where either favorite
        // string contains f,, in no set order.
        if (table.equals("favorites")) {
            cursor = db.query("history", new String[]{"_id", "word", "searchCount", "time", "wordnetFave", "websterFave"}, "wordnetFave LIKE '%f,%' OR websterFave LIKE '%f,%'", null, null, null, null);
        } else {
            // Any other name reads that table, newest time first.
            cursor = db.query(table, new String[]{"_id", "word", "searchCount", "time", "wordnetFave", "websterFave"}, null, null, null, null, "time COLLATE NOCASE DESC");
        }
        if (cursor.moveToFirst()) {
            final int idColumn = cursor.getColumnIndex("_id");
            final int wordColumn = cursor.getColumnIndex("word");
            final int searchCountColumn = cursor.getColumnIndex("searchCount");
            final int timeColumn = cursor.getColumnIndex("time");
            final int wordnetColumn = cursor.getColumnIndex("wordnetFave");
            final int websterColumn = cursor.getColumnIndex("websterFave");
            do {
                final int id = cursor.getInt(idColumn);
                final String word = cursor.getString(wordColumn).replace("''", "'");
                final int searchCount = cursor.getInt(searchCountColumn);
                long time = cursor.getLong(timeColumn);
                final String wordnet = cursor.getString(wordnetColumn);
                final String webster = cursor.getString(websterColumn);
                // Maps the stored word to its shown form, e.g. "c0n_man" becomes "con man" and
                // "a=b]c" becomes "a.b/c".
                final String newWord = word.replace("''", "'").replace("=", ".").replace("]", "/").replace("c0n", "con").replace("PR0", "PRN").replace("n0ll", "null").replace("au0", "aux").replace("_", " ");
                data.add(new HistoryEntry(id, newWord, searchCount, time, wordnet, webster));
                // break if at maximum number of entries
                if (data.size() >= r) {
                    // The size check follows the add, so an r of zero or less still returns one
                    // entry when the table has rows.
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    public HistoryEntry findByWord(final String str) {
        HistoryEntry he = null;
        // Exact match on the stored word; only the first matching row is used, and null is
        // returned when none matches.
        final Cursor cursor = db.query("history",
                new String[]{"_id", "searchCount", "time", "wordnetFave", "websterFave"}, "word=?", new String[]{str}, null, null, null);
        if (cursor.moveToFirst()) {
            final int idColumn = cursor.getColumnIndex("_id");
            final int searchCountColumn = cursor.getColumnIndex("searchCount");
            final int timeColumn = cursor.getColumnIndex("time");
            final int wordnetColumn = cursor.getColumnIndex("wordnetFave");
            final int websterColumn = cursor.getColumnIndex("websterFave");
            final int id = cursor.getInt(idColumn);
            final int searchCount = cursor.getInt(searchCountColumn);
            final long time = cursor.getLong(timeColumn);
            final String wordnet = cursor.getString(wordnetColumn);
            final String webster = cursor.getString(websterColumn);
            // Built from the argument rather than the column, with the same replacements as
            // loadEntries.
            final String newWord = str.replace("''", "'").replace("=", ".").replace("]", "/").replace("c0n", "con").replace("PR0", "PRN").replace("n0ll", "null").replace("au0", "aux").replace("_", " ");
            he = new HistoryEntry(id, newWord, searchCount, time, wordnet, webster);
        }
        cursor.close();
        return he;
    }

    public boolean containsWord(final String word) {
        // Checks history only; other named tables are not searched.
        final Cursor cur = db.rawQuery("select 1 from history where word=?", new String[]{word});
        final boolean exists = (cur.getCount() > 0);
        cur.close();
        return exists;
    }

    public void dropTable(final String name) {
        db.execSQL("DROP TABLE IF EXISTS " + name);
    }

    public boolean tableExists(final String table) {
        // sqlite_master lists every table, so a match on tbl_name means the table exists.
        final String tableFind = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        final Cursor c = db.rawQuery(tableFind, new String[]{table});
        if (c != null) {
            if (c.getCount() > 0) {
                c.close();
                return true;
            }
            c.close();
        }
        return false;
    }

    public boolean incrementSearchCount(final String word, final long time) {
        final Cursor c = db.query("history", new String[]{"searchCount"}, "word=?", new String[]{word}, null, null, null);
        final ContentValues cvNormal = new ContentValues();
        if (c.moveToFirst()) {
            final int intColIndex = c.getColumnIndex("searchCount");
            // The first matching row's count plus one, e.g. 4 becomes 5; the update then writes
            // it, with the new time, to every row holding that word.
            final int searchCountToSave = (c.getInt(intColIndex) + 1);

            cvNormal.put("searchCount", searchCountToSave);
            cvNormal.put("time", time);
        }
        c.close();
        return db.update("history", cvNormal, "word=?", new String[]{word}) > 0;
    }

    public void clearHistory() {
        db.delete("history", null, null);
    }

    public long countEntries(final String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    @TargetApi(11)
    public long countFavorites(final String table) {
        // The queryNumEntries overload taking a selection exists from API 11, so older versions
        // count by walking a cursor instead.
        if (Build.VERSION.SDK_INT >= 11) {
            return DatabaseUtils.queryNumEntries(db, table, "wordnetFave LIKE '%f,%' OR websterFave LIKE '%f,%'");
        } else {
            return countFavoritesManually(table);
        }
    }

    /**
     * Counts favorite rows of history by stepping through each row of the cursor.
     */
    private long countFavoritesManually(final String table) {
        final Cursor c = db.query("history", null, "wordnetFave LIKE '%f,%' OR websterFave LIKE '%f,%'", null,
                null, null, null);
        long count = 0;
        if (c.moveToFirst()) {
            do {
                count++;
            } while (c.moveToNext());
        }

        c.close();
        return count;

    }

    @Override
    public void close() {
        if (db.isOpen()) {
            db.close();
        }

    }

    public void markTransactionSuccessful() {
        // Must come after beginTransaction and before endTransaction for the writes to be
        // committed; without it, endTransaction rolls them back.
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        // Ends only a transaction that beginTransaction opened and no endTransaction ended yet.
        if (inTransaction) {
            db.endTransaction();
            inTransaction = false;
        }
    }

    public void beginTransaction() {
        inTransaction = true;
        db.beginTransaction();
    }

}
