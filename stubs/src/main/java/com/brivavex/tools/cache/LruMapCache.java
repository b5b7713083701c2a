// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** At most maxSize entries, least recently used dropped first; an entry older than the lifetime is gone. */
public class LruMapCache {

	private final long lifetime;
	private final LinkedHashMap<Object, Object[]> map;

	public LruMapCache(int maxSize, long lifetimeMillis) {
		lifetime = lifetimeMillis;
		map = new LinkedHashMap<Object, Object[]>(16, 0.75f, true) {
			protected boolean removeEldestEntry(Map.Entry<Object, Object[]> e) {
				return size() > maxSize || expired(e.getValue());
			}
		};
	}

	private boolean expired(Object[] e) {
		return System.currentTimeMillis() - (Long) e[1] > lifetime;
	}

	public synchronized Object __get(Object key) {
		Object[] e = map.get(key);
		if (e == null) return null;
		if (expired(e)) {
			map.remove(key);
			return null;
		}
		return e[0];
	}

	public synchronized void __put(Object key, Object value) {
		map.put(key, new Object[] { value, System.currentTimeMillis() });
	}
}
