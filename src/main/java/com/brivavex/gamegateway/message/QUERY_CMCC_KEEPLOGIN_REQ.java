/*
 * Wraps a single string, contents, that makes up the whole message body. The decoding constructor
 * reads it with one readUTF call on the given byte range, and writeBody writes it back.
 */
package com.brivavex.gamegateway.message;

import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_KEEPLOGIN_REQ extends GameMessage {

	private String contents;

	public QUERY_CMCC_KEEPLOGIN_REQ(long seqNum, String contents) {
		super(seqNum);
		this.contents = contents;
	}

	public QUERY_CMCC_KEEPLOGIN_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		contents = in(content, offset, size).readUTF();
	}

	public long getType() { return 44810; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, contents);
	}

	public String getContents() { return contents; }
}
