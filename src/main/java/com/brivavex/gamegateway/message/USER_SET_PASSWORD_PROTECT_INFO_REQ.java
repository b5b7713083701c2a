/*
 * Stores password protection data: client id, username and password strings, an integer
 * certificate type, then certificate and super password strings. The byte-range constructor and
 * writeBody both follow this sequence, which defines the body layout.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_SET_PASSWORD_PROTECT_INFO_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String passwd;
	private int certType;
	private String certificate;
	private String superPassword;

	public USER_SET_PASSWORD_PROTECT_INFO_REQ(long seqNum, String clientId, String username, String passwd, int certType, String certificate, String superPassword) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.passwd = passwd;
		this.certType = certType;
		this.certificate = certificate;
		this.superPassword = superPassword;
	}

	public USER_SET_PASSWORD_PROTECT_INFO_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
		// The certificate type is the fourth field, after three strings. Its four bytes must sit
		// between the password and certificate encodings for the remaining reads to line up.
		certType = in.readInt();
		certificate = in.readUTF();
		superPassword = in.readUTF();
	}

	public long getType() { return 61457; }

	/**
	 * Strings go through the shared writeString helper and the integer through writeInt, so the
	 * output must stay readable by the readUTF and readInt calls above.
	 */
	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, passwd);
		out.writeInt(certType);
		writeString(out, certificate);
		writeString(out, superPassword);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public int getCertType() { return certType; }
	public String getCertificate() { return certificate; }
	public String getSuperPassword() { return superPassword; }
}
