/*
 * Login reply holding a one-byte result, a result string, an auth code and a message body string.
 * It is converted to and from the wire in that order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TAIWAN_USER_LOGIN_RES extends GameMessage {

	private byte result;
	private String resultString;
	private String authCode;
	private String smsbody;

	public TAIWAN_USER_LOGIN_RES(long seqNum, byte result, String resultString, String authCode, String smsbody) {
		super(seqNum);
		this.result = result;
		this.resultString = resultString;
		this.authCode = authCode;
		this.smsbody = smsbody;
	}

	public TAIWAN_USER_LOGIN_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		// The result is a single signed byte, so codes above 127 decode as negative values.
		result = in.readByte();
		resultString = in.readUTF();
		authCode = in.readUTF();
		smsbody = in.readUTF();
	}

	public long getType() { return 2147655682L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		// writeByte writes just one byte here, so the body is three bytes shorter than it would be
		// with an int result.
		out.writeByte(result);
		writeString(out, resultString);
		writeString(out, authCode);
		writeString(out, smsbody);
	}

	public byte getResult() { return result; }
	public String getResultString() { return resultString; }
	public String getAuthCode() { return authCode; }
	public String getSmsbody() { return smsbody; }
}
