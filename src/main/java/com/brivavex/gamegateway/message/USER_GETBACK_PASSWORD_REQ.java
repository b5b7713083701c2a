/*
 * Password recovery request: client id and username strings, an integer certificate type, then
 * certificate, super password and new password strings. Both constructors fill all six fields, and
 * writeBody emits them in the exact order the decoding constructor reads them.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_GETBACK_PASSWORD_REQ extends GameMessage {

	private String clientId;
	private String username;
	private int certType;
	private String certificate;
	private String superPassword;
	private String newPasssword;

	public USER_GETBACK_PASSWORD_REQ(long seqNum, String clientId, String username, int certType, String certificate, String superPassword, String newPasssword) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.certType = certType;
		this.certificate = certificate;
		this.superPassword = superPassword;
		this.newPasssword = newPasssword;
	}

	public USER_GETBACK_PASSWORD_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		// The integer sits between two strings, so the reader must switch from readUTF to readInt
		// at exactly this point. For example, a body with two strings followed by bytes 00 00 00
		// 02 yields certType 2.
		certType = in.readInt();
		certificate = in.readUTF();
		superPassword = in.readUTF();
		newPasssword = in.readUTF();
	}

	public long getType() { return 61449; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		out.writeInt(certType);
		writeString(out, certificate);
		writeString(out, superPassword);
		writeString(out, newPasssword);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public int getCertType() { return certType; }
	public String getCertificate() { return certificate; }
	public String getSuperPassword() { return superPassword; }
	public String getNewPasssword() { return newPasssword; }
}
