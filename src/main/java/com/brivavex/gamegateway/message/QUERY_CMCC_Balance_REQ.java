/*
 * Holds a balance query made of username, user id and key. The fields are either set from
 * arguments or decoded with readUTF from a slice of a received buffer.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_Balance_REQ extends GameMessage {

	private String username;
	private String userId;
	private String key;

	public QUERY_CMCC_Balance_REQ(long seqNum, String username, String userId, String key) {
		super(seqNum);
		this.username = username;
		this.userId = userId;
		this.key = key;
	}

	/**
	 * Fields are read in the order writeBody writes them, so the two methods must change together.
	 * A body shorter than three strings makes readUTF throw EOFException.
	 */
	public QUERY_CMCC_Balance_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		username = in.readUTF();
		userId = in.readUTF();
		key = in.readUTF();
	}

	public long getType() { return 44808; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, username);
		writeString(out, userId);
		writeString(out, key);
	}

	public String getUsername() { return username; }
	public String getUserId() { return userId; }
	public String getKey() { return key; }
}
