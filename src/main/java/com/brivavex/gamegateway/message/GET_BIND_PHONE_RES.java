/*
 * Reply of type 44849 plus 2147483648 carrying one result string. Null is written as empty, and a
 * body shorter than the string throws EOFException on read.
 */
package com.brivavex.gamegateway.message;

import java.io.DataOutputStream;
import java.io.IOException;

public class GET_BIND_PHONE_RES extends GameMessage {

	private String result;

	public GET_BIND_PHONE_RES(long seqNum, String result) {
		super(seqNum);
		this.result = result;
	}

	public GET_BIND_PHONE_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		result = in(content, offset, size).readUTF();
	}

	public long getType() { return 2147528497L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, result);
	}

	public String getResult() { return result; }
}
