/*
 * Empty-bodied reply whose type is 44804 plus 2147483648; read content is ignored.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class GET_WHITECONENT_RES extends GameMessage {

	public GET_WHITECONENT_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 2147528452L; }
}
