// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.watchdog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Polls the added files' lastModified about every second and calls doOnChange for each one that changed. */
public abstract class FileWatchdog extends Thread {

	private static final Logger log = Logger.getLogger(FileWatchdog.class.getName());

	private final Map<File, Long> files = new ConcurrentHashMap<>();

	public void addFile(File file) {
		files.put(file, file.lastModified());
	}

	protected abstract void doOnChange(File file);

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			for (Map.Entry<File, Long> e : files.entrySet()) {
				long t = e.getKey().lastModified();
				if (t == e.getValue()) continue;
				e.setValue(t);
				try {
					doOnChange(e.getKey());
				} catch (Throwable x) {
					log.log(Level.WARNING, "[" + getName() + "] doOnChange failed for " + e.getKey(), x);
				}
			}
		}
	}
}
