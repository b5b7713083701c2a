/*
 * Requests a patch under type 3875 with a client id string, a one-byte resource type and an int
 * version. With clientId "c1" the body is 2+2+1+4 = 9 bytes, so the whole message is 21 bytes.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PATCH_CLIENT_REQ extends GameMessage {

	private String clientId;
	private byte resType;
	private int version;

	public PATCH_CLIENT_REQ(long seqNum, String clientId, byte resType, int version) {
		super(seqNum);
		this.clientId = clientId;
		this.resType = resType;
		this.version = version;
	}

	public PATCH_CLIENT_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		resType = in.readByte();
		version = in.readInt();
	}

	public long getType() { return 3875; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		out.writeByte(resType);
		out.writeInt(version);
	}

	public String getClientId() { return clientId; }
	public byte getResType() { return resType; }
	public int getVersion() { return version; }
}
