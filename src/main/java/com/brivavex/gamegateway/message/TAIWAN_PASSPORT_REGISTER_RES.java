package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TAIWAN_PASSPORT_REGISTER_RES extends GameMessage {

	private int result;
	private String resultString;

	public TAIWAN_PASSPORT_REGISTER_RES(long seqNum, int result, String resultString) {
		super(seqNum);
		this.result = result;
		this.resultString = resultString;
	}

	/**
	 * Unlike most responses here, the int result comes before the string. Reading them the other
	 * way round misparses the body.
	 */
	public TAIWAN_PASSPORT_REGISTER_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		result = in.readInt();
		resultString = in.readUTF();
	}

	/**
	 * 172033 with bit 31 set.
	 */
	public long getType() { return 2147655681L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeInt(result);
		writeString(out, resultString);
	}

	public int getResult() { return result; }
	public String getResultString() { return resultString; }
}
