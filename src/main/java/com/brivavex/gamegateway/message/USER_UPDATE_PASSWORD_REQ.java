/*
 * Request to change an account password, made of four strings: client id, username, current
 * password and new password. The decoding constructor reads the strings in exactly the order
 * writeBody writes them. Adding, removing or reordering a field therefore means editing both
 * together, or every later field would be read into the wrong slot.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_UPDATE_PASSWORD_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String passwd;
	private String newpasswd;

	public USER_UPDATE_PASSWORD_REQ(long seqNum, String clientId, String username, String passwd, String newpasswd) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.passwd = passwd;
		this.newpasswd = newpasswd;
	}

	public USER_UPDATE_PASSWORD_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
		newpasswd = in.readUTF();
	}

	public long getType() { return 61446; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, passwd);
		writeString(out, newpasswd);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public String getNewpasswd() { return newpasswd; }
}
