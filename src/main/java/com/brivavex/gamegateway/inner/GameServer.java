/*
 * Holds one server's name, address, ids and online player count, and turns that count into a free,
 * busy or full status using two fixed thresholds.
 */
package com.brivavex.gamegateway.inner;

/**
 * One game server of the list, as servers.xml gives it, with the online count that its syncs report.
 */
public class GameServer {

	/** 空闲、繁忙、爆满 */
	public static final int STATUS_FREE = 0;
	public static final int STATUS_BUSY = 1;
	public static final int STATUS_FULL = 2;

	/** 在线人数达到这些值时，服务器为繁忙、爆满 */
	public static final int BUSY_PLAYER_NUM = 500;
	public static final int FULL_PLAYER_NUM = 1000;

	private String name;
	private String realname;
	private String ip;
	private String description;
	private int port;
	/**
	 * serverid and clientid are single bytes, so they range from -128 to 127.
	 */
	private byte serverid;
	private byte clientid;
	private String serverIp;
	/**
	 * Only setOnlinePlayerNum changes this value, and it starts at 0, so a server that has never
	 * been synced reports STATUS_FREE.
	 */
	private int onlinePlayerNum;

	/**
	 * The higher threshold is tested first and both bounds are inclusive: 499 gives FREE, 500 and
	 * 999 give BUSY, and 1000 or more gives FULL. A negative count gives FREE.
	 */
	public int getServerStatus() {
		if (onlinePlayerNum >= FULL_PLAYER_NUM) return STATUS_FULL;
		if (onlinePlayerNum >= BUSY_PLAYER_NUM) return STATUS_BUSY;
		return STATUS_FREE;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public byte getServerid() {
		return serverid;
	}

	public void setServerid(byte serverid) {
		this.serverid = serverid;
	}

	public byte getClientid() {
		return clientid;
	}

	public void setClientid(byte clientid) {
		this.clientid = clientid;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public void setOnlinePlayerNum(int onlinePlayerNum) {
		this.onlinePlayerNum = onlinePlayerNum;
	}
}
