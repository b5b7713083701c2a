/*
 * Fieldless response: the byte-range constructor records only the sequence number and skips the
 * body.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class TAIWAN_GET_QKU_USERID_RES extends GameMessage {

	public TAIWAN_GET_QKU_USERID_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 2147655685L; }
}
