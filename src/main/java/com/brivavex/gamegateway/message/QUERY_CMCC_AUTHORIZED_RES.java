/*
 * Carries a three-string response of result, user id and key. It is either built from values for
 * sending or decoded from a received byte range. writeBody emits the fields in the same order the
 * decoding constructor reads them, and that order is the wire layout.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_AUTHORIZED_RES extends GameMessage {

	private String result;
	private String userId;
	private String key;

	public QUERY_CMCC_AUTHORIZED_RES(long seqNum, String result, String userId, String key) {
		super(seqNum);
		this.result = result;
		this.userId = userId;
		this.key = key;
	}

	public QUERY_CMCC_AUTHORIZED_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		result = in.readUTF();
		userId = in.readUTF();
		key = in.readUTF();
	}

	/**
	 * The value lies above Integer.MAX_VALUE, so it needs the long suffix.
	 */
	public long getType() { return 2147528454L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, result);
		writeString(out, userId);
		writeString(out, key);
	}

	public String getResult() { return result; }
	public String getUserId() { return userId; }
	public String getKey() { return key; }
}
