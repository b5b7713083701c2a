/*
 * Request carrying a client id and a username, two strings that are decoded from and written to
 * the body in that order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_LEAVE_SERVER_REQ extends GameMessage {

	private String clientId;
	private String username;

	public USER_LEAVE_SERVER_REQ(long seqNum, String clientId, String username) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
	}

	public USER_LEAVE_SERVER_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		// The client id comes first on the wire. Because both fields are strings, exchanging these
		// two reads would swap the values silently.
		clientId = in.readUTF();
		username = in.readUTF();
	}

	public long getType() { return 61459; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
}
