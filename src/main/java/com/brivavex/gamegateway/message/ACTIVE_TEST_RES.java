/*
 * Empty-bodied reply whose type is 16 plus 2147483648 (bit 31 set); content is ignored on read.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class ACTIVE_TEST_RES extends GameMessage {

	public ACTIVE_TEST_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 2147483664L; }
}
