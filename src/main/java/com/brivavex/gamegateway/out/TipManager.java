/*
 * Hands out the version-check tip texts by asking the GatewayOuterSubSystem instance on every
 * call; it keeps no copy of its own.
 */
package com.brivavex.gamegateway.out;

/**
 * 加载提示：终端检查版本时得到的提示文字，即 GatewayOuterSubSystem 所持有的提示
 */
public class TipManager {

	protected static TipManager self = new TipManager();

	public static TipManager getInstance() {
		return self;
	}

	public String[] getArrayTips() {
		return GatewayOuterSubSystem.getInstance().getTips();
	}
}
