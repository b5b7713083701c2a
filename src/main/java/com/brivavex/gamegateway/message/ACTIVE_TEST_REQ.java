/*
 * Message of type 16 with an empty body; the read constructor ignores its content bytes, so any
 * body is accepted.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class ACTIVE_TEST_REQ extends GameMessage {

	public ACTIVE_TEST_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 16; }
}
