// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

/**
 * Turns one whole frame (length header included) into a message.
 */
public abstract class AbstractMessageFactory {

	public int getNumOfByteForMessageLength() {
		return 4;
	}

	/**
	 * Reads numOfBytes bytes from offset as a big-endian unsigned number.
	 */
	public long byteArrayToNumber(byte[] b, int offset, int numOfBytes) {
		long n = 0;
		for (int i = 0; i < numOfBytes; i++) {
			n = (n << 8) | (b[offset + i] & 0xFF);
		}
		return n;
	}

	public abstract Message newMessage(byte[] content, int offset, int size) throws MessageFormatErrorException, ConnectionException;
}
