/*
 * Bodyless response: decoding keeps the sequence number and ignores the content bytes.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class SERVER_SYNC_RES extends GameMessage {

	public SERVER_SYNC_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 2147543810L; }
}
