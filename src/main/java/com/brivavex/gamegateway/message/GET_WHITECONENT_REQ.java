/*
 * Carries four strings under type 44804: clientId, username, password and whitecontent. Read and
 * write keep the same order, so the body is four length-prefixed UTF strings, and a null field is
 * sent as empty.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GET_WHITECONENT_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String password;
	private String whitecontent;

	public GET_WHITECONENT_REQ(long seqNum, String clientId, String username, String password, String whitecontent) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.password = password;
		this.whitecontent = whitecontent;
	}

	public GET_WHITECONENT_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		password = in.readUTF();
		whitecontent = in.readUTF();
	}

	public long getType() { return 44804; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, password);
		writeString(out, whitecontent);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPassword() { return password; }
	public String getWhitecontent() { return whitecontent; }
}
