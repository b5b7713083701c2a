/*
 * Carries a username and a contents string under type 44806, read in the same order writeBody
 * writes them. A null field is sent as empty and reads back as "".
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_AUTHORIZED_REQ extends GameMessage {

	private String username;
	private String contents;

	public QUERY_CMCC_AUTHORIZED_REQ(long seqNum, String username, String contents) {
		super(seqNum);
		this.username = username;
		this.contents = contents;
	}

	public QUERY_CMCC_AUTHORIZED_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		username = in.readUTF();
		contents = in.readUTF();
	}

	public long getType() { return 44806; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, username);
		writeString(out, contents);
	}

	public String getUsername() { return username; }
	public String getContents() { return contents; }
}
