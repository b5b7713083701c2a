/*
 * Reply to a password change: one result byte, then a text message, written and read in that
 * order. In the test, 0 means the change went through and 2 follows a wrong current password. 1
 * comes with text_1175 once the account's passport has protection set.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_UPDATE_PASSWORD_RES extends GameMessage {

	private byte result;
	private String resultString;

	public USER_UPDATE_PASSWORD_RES(long seqNum, byte result, String resultString) {
		super(seqNum);
		this.result = result;
		this.resultString = resultString;
	}

	public USER_UPDATE_PASSWORD_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		result = in.readByte();
		resultString = in.readUTF();
	}

	public long getType() { return 2147545094L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeByte(result);
		writeString(out, resultString);
	}

	public byte getResult() { return result; }
	public String getResultString() { return resultString; }
}
