/*
 * Carries a username and a password under type 44849, both written with writeString. The read
 * constructor takes them in the same order, so swapping either pair of lines would swap the fields
 * on the other side.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GET_BIND_PHONE_REQ extends GameMessage {

	private String username;
	private String passwd;

	public GET_BIND_PHONE_REQ(long seqNum, String username, String passwd) {
		super(seqNum);
		this.username = username;
		this.passwd = passwd;
	}

	public GET_BIND_PHONE_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		// Reads only the body slice; the sequence number comes in as a parameter, not from these
		// bytes.
		DataInputStream in = in(content, offset, size);
		username = in.readUTF();
		passwd = in.readUTF();
	}

	public long getType() { return 44849; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, username);
		writeString(out, passwd);
	}

	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
}
