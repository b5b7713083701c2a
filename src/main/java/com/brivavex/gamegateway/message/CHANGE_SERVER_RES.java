/*
 * Empty-bodied reply whose type is 60161 plus 2147483648; read content is ignored.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class CHANGE_SERVER_RES extends GameMessage {

	public CHANGE_SERVER_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 2147543809L; }
}
