/*
 * Describes a paged record query: three identity strings, a page index and a page size as
 * integers, a one-byte time type, a month string and a one-byte consume type. Both constructors
 * fill the same eight fields, and writeBody emits them in the decoding order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_ChargeUpRecord_REQ extends GameMessage {

	private String username;
	private String userId;
	private String key;
	private int pageindex;
	private int pagenum;
	private byte timeType;
	private String month;
	private byte consumeType;

	public QUERY_CMCC_ChargeUpRecord_REQ(long seqNum, String username, String userId, String key, int pageindex, int pagenum, byte timeType, String month, byte consumeType) {
		super(seqNum);
		this.username = username;
		this.userId = userId;
		this.key = key;
		this.pageindex = pageindex;
		this.pagenum = pagenum;
		this.timeType = timeType;
		this.month = month;
		this.consumeType = consumeType;
	}

	/**
	 * Strings, ints and bytes are interleaved, so reordering any read here without the matching
	 * write in writeBody shifts every later field. For example, swapping the pageindex and pagenum
	 * reads would silently exchange their values.
	 */
	public QUERY_CMCC_ChargeUpRecord_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		username = in.readUTF();
		userId = in.readUTF();
		key = in.readUTF();
		pageindex = in.readInt();
		pagenum = in.readInt();
		timeType = in.readByte();
		month = in.readUTF();
		consumeType = in.readByte();
	}

	public long getType() { return 44809; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, username);
		writeString(out, userId);
		writeString(out, key);
		out.writeInt(pageindex);
		out.writeInt(pagenum);
		// writeByte keeps only the low eight bits of its int argument, so a byte field passes
		// through unchanged.
		out.writeByte(timeType);
		writeString(out, month);
		out.writeByte(consumeType);
	}

	public String getUsername() { return username; }
	public String getUserId() { return userId; }
	public String getKey() { return key; }
	public int getPageindex() { return pageindex; }
	public int getPagenum() { return pagenum; }
	public byte getTimeType() { return timeType; }
	public String getMonth() { return month; }
	public byte getConsumeType() { return consumeType; }
}
