/*
 * Returns one page of records as an error string, a total-page count and an array of strings. The
 * array is encoded and decoded by the shared readStrings and writeStrings helpers.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_ChargeUpRecord_RES extends GameMessage {

	private String error;
	private int pageTotal;
	/**
	 * The constructor stores the array by reference and getRecords returns it as-is, so callers
	 * share the same array.
	 */
	private String[] records;

	public QUERY_CMCC_ChargeUpRecord_RES(long seqNum, String error, int pageTotal, String[] records) {
		super(seqNum);
		this.error = error;
		this.pageTotal = pageTotal;
		this.records = records;
	}

	public QUERY_CMCC_ChargeUpRecord_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		error = in.readUTF();
		pageTotal = in.readInt();
		records = readStrings(in);
	}

	public long getType() { return 2147528457L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, error);
		out.writeInt(pageTotal);
		writeStrings(out, records);
	}

	public String getError() { return error; }
	public int getPageTotal() { return pageTotal; }
	public String[] getRecords() { return records; }
}
