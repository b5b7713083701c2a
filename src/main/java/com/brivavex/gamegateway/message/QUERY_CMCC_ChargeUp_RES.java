/*
 * Response to a charge carrying an error string and an integer balance. It has the same layout as
 * the balance response but returns its own type code from getType.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_ChargeUp_RES extends GameMessage {

	private String error;
	private int balance;

	public QUERY_CMCC_ChargeUp_RES(long seqNum, String error, int balance) {
		super(seqNum);
		this.error = error;
		this.balance = balance;
	}

	public QUERY_CMCC_ChargeUp_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		error = in.readUTF();
		balance = in.readInt();
	}

	/**
	 * The literal exceeds Integer.MAX_VALUE, so it needs the long suffix.
	 */
	public long getType() { return 2147528455L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, error);
		out.writeInt(balance);
	}

	public String getError() { return error; }
	public int getBalance() { return balance; }
}
