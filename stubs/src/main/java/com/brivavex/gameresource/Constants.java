// Stand-in for the resource store's constants, written for this build.
package com.brivavex.gameresource;

public class Constants {
	/** Resource names by type number. */
	public static final String[] RESOURCE_NAMES = {"map", "sprite", "sound"};
}
