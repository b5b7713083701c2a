/*
 * Holds one global on/off flag and one static map; getMap returns the live map itself, so every
 * caller reads and edits the same entries.
 */
package com.brivavex.gamegateway.language;

import java.util.HashMap;
import java.util.Map;

/**
 * 文字转换：characterTransferormFlag 打开时，配置里的文字按 getMap() 替换
 */
public class TransferLanguage {

	public static boolean characterTransferormFlag = false;

	private static Map<String, String> map = new HashMap<String, String>();

	public static Map<String, String> getMap() {
		return map;
	}
}
