/*
 * Carries a charge request made of username, user id and key as strings, then an integer amount.
 * writeBody encodes them, and the byte-range constructor decodes them in that same order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QUERY_CMCC_ChargeUp_REQ extends GameMessage {

	private String username;
	private String userId;
	private String key;
	private int amount;

	public QUERY_CMCC_ChargeUp_REQ(long seqNum, String username, String userId, String key, int amount) {
		super(seqNum);
		this.username = username;
		this.userId = userId;
		this.key = key;
		this.amount = amount;
	}

	public QUERY_CMCC_ChargeUp_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		username = in.readUTF();
		userId = in.readUTF();
		key = in.readUTF();
		// The amount is a signed 32-bit value read big-endian, and no range check is applied here,
		// so zero or negative values decode as given.
		amount = in.readInt();
	}

	public long getType() { return 44807; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, username);
		writeString(out, userId);
		writeString(out, key);
		out.writeInt(amount);
	}

	public String getUsername() { return username; }
	public String getUserId() { return userId; }
	public String getKey() { return key; }
	public int getAmount() { return amount; }
}
