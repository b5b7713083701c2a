/*
 * Reply of type 57345 plus 2147483648. Its body is an int result, four strings, and then a single
 * byte; in the request quickreg is a boolean, but here it is a byte.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PASSPORT_REGISTER_RES extends GameMessage {

	private int result;
	private String resultString;
	private String username;
	private String passwd;
	private String welcome;
	private byte quickreg;

	public PASSPORT_REGISTER_RES(long seqNum, int result, String resultString, String username, String passwd, String welcome, byte quickreg) {
		super(seqNum);
		this.result = result;
		this.resultString = resultString;
		this.username = username;
		this.passwd = passwd;
		this.welcome = welcome;
		this.quickreg = quickreg;
	}

	public PASSPORT_REGISTER_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		// The read order must match writeBody: int, four strings, byte.
		result = in.readInt();
		resultString = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
		welcome = in.readUTF();
		quickreg = in.readByte();
	}

	public long getType() { return 2147540993L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeInt(result);
		writeString(out, resultString);
		writeString(out, username);
		writeString(out, passwd);
		writeString(out, welcome);
		out.writeByte(quickreg);
	}

	public int getResult() { return result; }
	public String getResultString() { return resultString; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public String getWelcome() { return welcome; }
	public byte getQuickreg() { return quickreg; }
}
