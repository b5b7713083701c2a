// Stand-in for the resource store, written for this build: one file per resource and version in a folder.
package com.brivavex.gameresource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

/** The folder holds files named {@code <RESOURCE_NAMES[type]>.<version>}, e.g. {@code map.101}; only whole versions. */
public class DefaultDatabaseManager {
	private static final Logger log = Logger.getLogger(DefaultDatabaseManager.class.getName());
	private Path dir;

	public void setResourceDir(String dir) { this.dir = Path.of(dir); }

	public void initialize() {
		try {
			Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		log.info(getClass().getName() + " initialize successfully [" + dir + "]");
	}

	/** The newest version kept for the type, 0 when none. */
	public int getVersion(byte type) {
		String prefix = Constants.RESOURCE_NAMES[type] + ".";
		int max = 0;
		String[] names = dir.toFile().list();
		for (String n : names == null ? new String[0] : names) {
			if (n.startsWith(prefix)) {
				try {
					max = Math.max(max, Integer.parseInt(n.substring(prefix.length())));
				} catch (NumberFormatException e) {
					// not a version file
				}
			}
		}
		return max;
	}

	public byte[] updateResourceToCurrentVersion(byte type, int clientVersion) {
		try {
			return Files.readAllBytes(dir.resolve(Constants.RESOURCE_NAMES[type] + "." + getVersion(type)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean isNeedFullUpdate(byte type, int clientVersion) {
		return true;
	}
}
