/*
 * Request with no fields; its decoding constructor stores only the sequence number and reads
 * nothing.
 */
package com.brivavex.gamegateway.message;

import java.io.IOException;

public class TAIWAN_CHONGZHI_SUCEESS_REQ extends GameMessage {

	public TAIWAN_CHONGZHI_SUCEESS_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
	}

	public long getType() { return 172035; }
}
