/*
 * Login request of three strings: client id, username and password. They are filled from arguments
 * or decoded from a received slice, and writeBody keeps the decoding order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_LOGIN_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String password;

	public USER_LOGIN_REQ(long seqNum, String clientId, String username, String password) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.password = password;
	}

	/**
	 * offset and size select the body within content, and each readUTF advances through it, so the
	 * three strings must appear back to back.
	 */
	public USER_LOGIN_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		password = in.readUTF();
	}

	public long getType() { return 17; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, password);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPassword() { return password; }
}
