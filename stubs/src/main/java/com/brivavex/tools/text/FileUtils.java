// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.text;

import java.io.File;

public final class FileUtils {

	private FileUtils() {
	}

	/** Creates the parent folders of a file path. */
	public static void chkFolder(String filePath) {
		File dir = new File(filePath).getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
	}
}
