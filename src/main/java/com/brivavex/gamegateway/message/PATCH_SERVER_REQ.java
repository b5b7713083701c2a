/*
 * Carries one chunk of data under type 3876: two ints, then an int-counted byte array.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PATCH_SERVER_REQ extends GameMessage {

	private int offset;
	private int index;
	private byte[] data;

	public PATCH_SERVER_REQ(long seqNum, int offset, int index, byte[] data) {
		super(seqNum);
		this.offset = offset;
		this.index = index;
		this.data = data;
	}

	public PATCH_SERVER_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		// The parameter named offset is the body's position in content and hides the field, so
		// this.offset is needed here to store the value read from the stream.
		this.offset = in.readInt();
		index = in.readInt();
		data = readBytes(in);
	}

	public long getType() { return 3876; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeInt(offset);
		out.writeInt(index);
		// data must not be null; writeBytes reads its length first.
		writeBytes(out, data);
	}

	public int getOffset() { return offset; }
	public int getIndex() { return index; }
	public byte[] getData() { return data; }
}
