/*
 * Empty-bodied reply whose type is 60163 plus 2147483648; read content is ignored.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class LEAVE_GAME_NOTIFY_RES extends GameMessage {

	public LEAVE_GAME_NOTIFY_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 2147543811L; }
}
