/*
 * Holds a single string result for the reply to setting password protection. The test expects "OK"
 * on success and a translated error text when the password is wrong. One constructor builds the
 * reply for sending and the other decodes a received body.
 */
package com.brivavex.gamegateway.message;

import java.io.DataOutputStream;
import java.io.IOException;

public class USER_SET_PASSWORD_PROTECT_INFO_RES extends GameMessage {

	private String result;

	public USER_SET_PASSWORD_PROTECT_INFO_RES(long seqNum, String result) {
		super(seqNum);
		this.result = result;
	}

	public USER_SET_PASSWORD_PROTECT_INFO_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		result = in(content, offset, size).readUTF();
	}

	public long getType() { return 2147545105L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, result);
	}

	public String getResult() { return result; }
}
