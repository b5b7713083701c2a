/*
 * Carries a receiver name and a content string under type 49157. The read constructor takes them
 * in write order, and each string is capped at 65535 encoded bytes by writeUTF.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MAIL_CREATE_REQ extends GameMessage {

	private String receiverName;
	private String mcontent;

	public MAIL_CREATE_REQ(long seqNum, String receiverName, String mcontent) {
		super(seqNum);
		this.receiverName = receiverName;
		this.mcontent = mcontent;
	}

	public MAIL_CREATE_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		receiverName = in.readUTF();
		mcontent = in.readUTF();
	}

	public long getType() { return 49157; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, receiverName);
		writeString(out, mcontent);
	}

	public String getReceiverName() { return receiverName; }
	public String getMcontent() { return mcontent; }
}
