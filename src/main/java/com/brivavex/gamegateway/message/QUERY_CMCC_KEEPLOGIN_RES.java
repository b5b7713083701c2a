/*
 * Response whose body is just one result string. It is decoded by a single readUTF on the byte
 * range and written by writeBody through the shared string helper.
 */
package com.brivavex.gamegateway.message;

import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_KEEPLOGIN_RES extends GameMessage {

	private String result;

	public QUERY_CMCC_KEEPLOGIN_RES(long seqNum, String result) {
		super(seqNum);
		this.result = result;
	}

	public QUERY_CMCC_KEEPLOGIN_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		result = in(content, offset, size).readUTF();
	}

	public long getType() { return 2147528458L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, result);
	}

	public String getResult() { return result; }
}
