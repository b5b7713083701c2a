/*
 * Returns protection settings: a result string, an integer certificate type, then certificate and
 * super password strings. The decoding constructor and writeBody share this order, which is the
 * message's byte layout.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_GET_PASSWORD_PROTECT_INFO_RES extends GameMessage {

	private String result;
	private int certType;
	private String certificate;
	private String superPassword;

	public USER_GET_PASSWORD_PROTECT_INFO_RES(long seqNum, String result, int certType, String certificate, String superPassword) {
		super(seqNum);
		this.result = result;
		this.certType = certType;
		this.certificate = certificate;
		this.superPassword = superPassword;
	}

	public USER_GET_PASSWORD_PROTECT_INFO_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		result = in.readUTF();
		// readInt consumes exactly four big-endian bytes, so bytes 00 00 01 00 give certType 256.
		// A short body throws EOFException instead of yielding a default.
		certType = in.readInt();
		certificate = in.readUTF();
		superPassword = in.readUTF();
	}

	public long getType() { return 2147545104L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, result);
		out.writeInt(certType);
		writeString(out, certificate);
		writeString(out, superPassword);
	}

	public String getResult() { return result; }
	public int getCertType() { return certType; }
	public String getCertificate() { return certificate; }
	public String getSuperPassword() { return superPassword; }
}
