// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.cache.diskcache.concrete;

import java.io.*;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/** A map kept in one file by Java serialization; each value with its put time, gone after the lifetime. */
public class DefaultDiskCache {

	private static final Logger log = Logger.getLogger(DefaultDiskCache.class.getName());

	private final File file;
	private final long lifetime;
	private HashMap<Object, Object[]> map = new HashMap<>();

	/** The second and fifth arguments are not used by this stand-in. */
	@SuppressWarnings("unchecked")
	public DefaultDiskCache(File file, Object unused, String name, long lifetimeMillis, boolean unused2) {
		this.file = file;
		this.lifetime = lifetimeMillis;
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
				map = (HashMap<Object, Object[]>) in.readObject();
			} catch (Exception e) {
				log.log(Level.WARNING, "[" + name + "] cannot read " + file + ", starting empty", e);
			}
		}
	}

	public synchronized Object get(Object key) {
		Object[] e = map.get(key);
		if (e == null) return null;
		if (System.currentTimeMillis() - (Long) e[1] > lifetime) {
			map.remove(key);
			return null;
		}
		return e[0];
	}

	public synchronized void put(Object key, Object value) {
		map.put(key, new Object[] { value, System.currentTimeMillis() });
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.writeObject(map);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot write " + file, e);
		}
	}
}
