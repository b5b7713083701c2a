// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.text;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class StringUtil {

	private StringUtil() {
	}

	/** MD5 of the UTF-8 bytes, lower-case hex. */
	public static String hash(String s) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
