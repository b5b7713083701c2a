/*
 * Reply of type 61443 plus 2147483648 listing servers as six parallel arrays, where index i of
 * each array describes the same server.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GET_SERVER_RES extends GameMessage {

	private String[] names;
	private int[] playerCount;
	private byte[] status;
	private String[] addresses;
	private byte[] clientids;
	private byte[] serverids;

	/**
	 * Nothing checks that the six arrays have equal length, and each is written with its own
	 * count. A caller must keep them aligned, and none may be null because the write helpers read
	 * .length.
	 */
	public GET_SERVER_RES(long seqNum, String[] names, int[] playerCount, byte[] status, String[] addresses, byte[] clientids, byte[] serverids) {
		super(seqNum);
		this.names = names;
		this.playerCount = playerCount;
		this.status = status;
		this.addresses = addresses;
		this.clientids = clientids;
		this.serverids = serverids;
	}

	/**
	 * Fields are read in the same order writeBody uses; a count prefix larger than the bytes left
	 * makes the read throw EOFException.
	 */
	public GET_SERVER_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		names = readStrings(in);
		playerCount = readInts(in);
		status = readBytes(in);
		addresses = readStrings(in);
		clientids = readBytes(in);
		serverids = readBytes(in);
	}

	public long getType() { return 2147545091L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeStrings(out, names);
		writeInts(out, playerCount);
		writeBytes(out, status);
		writeStrings(out, addresses);
		writeBytes(out, clientids);
		writeBytes(out, serverids);
	}

	public String[] getNames() { return names; }
	public int[] getPlayerCount() { return playerCount; }
	public byte[] getStatus() { return status; }
	public String[] getAddresses() { return addresses; }
	public byte[] getClientids() { return clientids; }
	public byte[] getServerids() { return serverids; }
}
