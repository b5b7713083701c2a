/*
 * Carries one user name under type 60161. writeBody and the read constructor use the same
 * single-string layout, so a null name is sent as empty and reads back as "".
 */
package com.brivavex.gamegateway.message;

import java.io.DataOutputStream;
import java.io.IOException;

public class CHANGE_SERVER_REQ extends GameMessage {

	private String userName;

	public CHANGE_SERVER_REQ(long seqNum, String userName) {
		super(seqNum);
		this.userName = userName;
	}

	public CHANGE_SERVER_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		userName = in(content, offset, size).readUTF();
	}

	public long getType() { return 60161; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, userName);
	}

	public String getUserName() { return userName; }
}
