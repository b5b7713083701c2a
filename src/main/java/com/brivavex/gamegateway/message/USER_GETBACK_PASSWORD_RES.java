/*
 * Reply to a recovery request carrying a result string and a new password string. The byte-range
 * constructor reads them in that order, and writeBody writes them the same way.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_GETBACK_PASSWORD_RES extends GameMessage {

	private String result;
	private String newPasssword;

	public USER_GETBACK_PASSWORD_RES(long seqNum, String result, String newPasssword) {
		super(seqNum);
		this.result = result;
		this.newPasssword = newPasssword;
	}

	public USER_GETBACK_PASSWORD_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		result = in.readUTF();
		newPasssword = in.readUTF();
	}

	/**
	 * Long literal, because the value lies above Integer.MAX_VALUE.
	 */
	public long getType() { return 2147545097L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, result);
		writeString(out, newPasssword);
	}

	public String getResult() { return result; }
	public String getNewPasssword() { return newPasssword; }
}
