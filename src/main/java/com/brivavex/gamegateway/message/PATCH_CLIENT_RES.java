/*
 * Reply of type 3875 plus 2147483648 carrying a byte result, a result string, a total length and a
 * packet count as ints, and a trailing byte flag. Reading follows the write order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PATCH_CLIENT_RES extends GameMessage {

	private byte result;
	private String resultString;
	private int totalLength;
	private int packetNum;
	private byte fullUpdate;

	public PATCH_CLIENT_RES(long seqNum, byte result, String resultString, int totalLength, int packetNum, byte fullUpdate) {
		super(seqNum);
		this.result = result;
		this.resultString = resultString;
		this.totalLength = totalLength;
		this.packetNum = packetNum;
		this.fullUpdate = fullUpdate;
	}

	public PATCH_CLIENT_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		// The byte fields are read as signed, so a value written as 200 reads back as -56.
		result = in.readByte();
		resultString = in.readUTF();
		totalLength = in.readInt();
		packetNum = in.readInt();
		fullUpdate = in.readByte();
	}

	public long getType() { return 2147487523L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeByte(result);
		writeString(out, resultString);
		out.writeInt(totalLength);
		out.writeInt(packetNum);
		out.writeByte(fullUpdate);
	}

	public byte getResult() { return result; }
	public String getResultString() { return resultString; }
	public int getTotalLength() { return totalLength; }
	public int getPacketNum() { return packetNum; }
	public byte getFullUpdate() { return fullUpdate; }
}
