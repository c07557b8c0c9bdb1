/*
 * Holds a ConcurrentMap of string entries that collectors fill through putValue and hand out
 * through getMap. getMap returns the same instance, so holders see later writes.
 */
package app.fingerprint;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class MapCollector {

    public final ConcurrentMap mMap;

    public MapCollector() {
        this.mMap = new ConcurrentHashMap();
    }

    public MapCollector(ConcurrentMap map) {
        if (map == null) {
            // A null map is rejected here because every other method dereferences mMap.
            throw new IllegalArgumentException("Map must not be null.");
        }
        this.mMap = map;
    }

    public String getValue(String key) {
        return (String) this.mMap.get(key);
    }

    public ConcurrentMap getMap() {
        return mMap;
    }

    public void putAll(ConcurrentMap map) {
        this.mMap.putAll(map);
    }

    public void putValue(String key, String value) {
        // ConcurrentHashMap rejects null values, so null is stored as "" instead.
        value = value == null ? "" : value;
        this.mMap.put(key, value);
    }
}
