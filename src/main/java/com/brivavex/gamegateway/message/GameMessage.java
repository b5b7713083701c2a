/*
 * Base for every message. A subclass supplies its type code and, if needed, a body through
 * writeBody. toByteArray wraps that body in the header and patches the total length in afterwards.
 * The static helpers give matching read and write forms for strings and for int-counted arrays, so
 * a subclass keeps one layout on both sides.
 */
package com.brivavex.gamegateway.message;

import com.brivavex.tools.transport.RequestMessage;
import com.brivavex.tools.transport.ResponseMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

// Base of every message: header length(4) type(4) sequence number(4), then the body.
public abstract class GameMessage implements RequestMessage, ResponseMessage {

	protected long seqNum;

	protected GameMessage(long seqNum) {
		this.seqNum = seqNum;
	}

	public long getSequnceNum() { return seqNum; }

	public String getTypeDescription() { return getClass().getSimpleName(); }

	/**
	 * Serializes the whole message on every call.
	 */
	public int getLength() { return toByteArray().length; }

	public byte[] toByteArray() {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(b);
			// A placeholder for the total length, overwritten once the body size is known.
			out.writeInt(0);
			// The cast keeps the low 32 bits: 2147543809L becomes a negative int but is written as
			// the bytes 80 00 EB 01.
			out.writeInt((int) getType());
			// Only the low 32 bits of the sequence number are written.
			out.writeInt((int) seqNum);
			writeBody(out);
			byte[] a = b.toByteArray();
			// Overwrites the first four bytes with the full length, header included. A body
			// holding the string "ab" gives 12 + 2 + 2 = 16.
			ByteBuffer.wrap(a).putInt(a.length);
			return a;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected void writeBody(DataOutputStream out) throws IOException {
	}

	protected static DataInputStream in(byte[] content, int offset, int size) {
		return new DataInputStream(new ByteArrayInputStream(content, offset, size));
	}

	protected static void writeString(DataOutputStream out, String s) throws IOException {
		// A null string is written as empty, so it reads back as "" rather than null. writeUTF
		// throws UTFDataFormatException past 65535 encoded bytes.
		out.writeUTF(s == null ? "" : s);
	}

	protected static String[] readStrings(DataInputStream in) throws IOException {
		// The count is taken from the stream as-is, so a negative value throws
		// NegativeArraySizeException.
		String[] a = new String[in.readInt()];
		for (int i = 0; i < a.length; i++) a[i] = in.readUTF();
		return a;
	}

	protected static void writeStrings(DataOutputStream out, String[] a) throws IOException {
		out.writeInt(a.length);
		for (String s : a) writeString(out, s);
	}

	protected static int[] readInts(DataInputStream in) throws IOException {
		int[] a = new int[in.readInt()];
		for (int i = 0; i < a.length; i++) a[i] = in.readInt();
		return a;
	}

	protected static void writeInts(DataOutputStream out, int[] a) throws IOException {
		out.writeInt(a.length);
		for (int v : a) out.writeInt(v);
	}

	protected static short[] readShorts(DataInputStream in) throws IOException {
		short[] a = new short[in.readInt()];
		for (int i = 0; i < a.length; i++) a[i] = in.readShort();
		return a;
	}

	protected static void writeShorts(DataOutputStream out, short[] a) throws IOException {
		out.writeInt(a.length);
		for (short v : a) out.writeShort(v);
	}

	protected static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] a = new byte[in.readInt()];
		in.readFully(a);
		return a;
	}

	protected static void writeBytes(DataOutputStream out, byte[] a) throws IOException {
		out.writeInt(a.length);
		out.write(a);
	}
}
