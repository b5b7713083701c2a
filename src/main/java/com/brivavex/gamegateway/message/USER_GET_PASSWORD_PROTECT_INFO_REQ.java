/*
 * Asks for protection settings by sending client id, username and password strings. The decoding
 * constructor reads them back with three readUTF calls in that order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_GET_PASSWORD_PROTECT_INFO_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String passwd;

	public USER_GET_PASSWORD_PROTECT_INFO_REQ(long seqNum, String clientId, String username, String passwd) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.passwd = passwd;
	}

	public USER_GET_PASSWORD_PROTECT_INFO_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
	}

	public long getType() { return 61456; }

	/**
	 * Each string goes through writeString in the same sequence as the reads above. Inserting a
	 * field in only one of the two places would misalign every field after it.
	 */
	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, passwd);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
}
