// Stand-in for the client-version store, written for this build: reads a properties file.
package com.brivavex.gameresource;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.logging.Logger;

/** Keys: {@code <MIDletName>.version}, {@code .url}, optional {@code .info}. */
public class JarVersionManager {
	private static final Logger log = Logger.getLogger(JarVersionManager.class.getName());
	private String configFile;
	private volatile Properties props = new Properties();

	public void setConfigFile(String path) { configFile = path; }

	public void initialize() throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(Path.of(configFile), StandardCharsets.UTF_8)) {
			p.load(r);
		}
		props = p;
		log.info(getClass().getName() + " initialize successfully [" + configFile + "]");
	}

	/** {} for a current client, {url} for an older one, {url, info} when an info line is set. */
	public String[] isNeedUpdate(String clientId, String midletName, String handset, String platform, String midletVersion,
			String channel) {
		Properties p = props;
		String v = p.getProperty(midletName + ".version");
		if (v == null || compare(String.valueOf(midletVersion), v) >= 0) return new String[0];
		String url = p.getProperty(midletName + ".url", "").trim(), info = p.getProperty(midletName + ".info", "").trim();
		return info.isEmpty() ? new String[] {url} : new String[] {url, info};
	}

	/** Compares dot-separated numbers; a missing or non-numeric part counts as 0. */
	static int compare(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0) return c;
		}
		return 0;
	}

	private static int part(String[] s, int i) {
		try {
			return i < s.length ? Integer.parseInt(s[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
