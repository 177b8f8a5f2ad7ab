/*
 * Loads typefaces from the app's assets by file name and keeps each in a static map, so repeated
 * names return the same object. Locking the map makes check-then-load atomic across threads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {
	private static final Hashtable cache = new Hashtable();

	public static Typeface getTypeface(final Context cxt, final String name) {
		synchronized (cache) {
			if (!cache.containsKey(name)) {
				Typeface t;
				try {
					t = Typeface.createFromAsset(cxt.getAssets(), name);
				} catch (final Exception e) {
					Log.e("Typefaces", "Could not get typeface '" + name + "' because " + e.getMessage());
					// A failed load is not cached, so a later call retries it.
					return null;
				}
				cache.put(name, t);
			}
			return (Typeface) cache.get(name);
		}
	}
}
