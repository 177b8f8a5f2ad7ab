/*
 * Keeps at most 100 entries, dropping the eldest, by insertion order, whenever a put pushes it
 * past 100.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An LRU Cache HashMap
 */
final class LruCacheMap extends LinkedHashMap {

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        if (this.size() > 100) {
            return true;
        } else {
            return false;
        }

    }

}
