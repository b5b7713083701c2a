/*
 * Holds bookkeeping for one client attached to the gateway. The client id and connection are fixed
 * at construction. Last receive and send times, a received-message count, a named step with
 * current and total numbers, and a passport string are each replaced through their setter. Nothing
 * in this class updates these values by itself; callers set them.
 */
package com.brivavex.gamegateway.out;

import com.brivavex.tools.transport.Connection;

/**
 * 连接到网关的终端，记录其收发情况和当前步骤
 */
public class GatewayClient {

	private String clientId;
	private Connection conn;
	private long lastReceiveTime;
	private long lastSendTime;
	private int receiveNum;
	private String step;
	private int stepNow;
	private int stepTotal;
	private String passport;

	public GatewayClient(String clientId, Connection conn) {
		this.clientId = clientId;
		this.conn = conn;
	}

	public void setLastReceiveTime(long lastReceiveTime) {
		this.lastReceiveTime = lastReceiveTime;
	}

	public void setLastSendTime(long lastSendTime) {
		this.lastSendTime = lastSendTime;
	}

	public int getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(int receiveNum) {
		this.receiveNum = receiveNum;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setStepNow(int stepNow) {
		this.stepNow = stepNow;
	}

	public void setStepTotal(int stepTotal) {
		this.stepTotal = stepTotal;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}
}
