/*
 * Carries four strings under type 61443: clientId, username, password and authCode. Read and write
 * use the same order, so the layout is four length-prefixed UTF strings with no count or
 * separator. With all four empty the body is 8 bytes, 2 for each length prefix.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GET_SERVER_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String password;
	private String authCode;

	public GET_SERVER_REQ(long seqNum, String clientId, String username, String password, String authCode) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.password = password;
		this.authCode = authCode;
	}

	public GET_SERVER_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		password = in.readUTF();
		authCode = in.readUTF();
	}

	public long getType() { return 61443; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, password);
		writeString(out, authCode);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPassword() { return password; }
	public String getAuthCode() { return authCode; }
}
