/*
 * Carries a client game time as a long and a speed as an int under type 21. The body is a fixed 12
 * bytes, so the whole message is 24 bytes, and reading follows the write order.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HEARTBEAT_CHECK_REQ extends GameMessage {

	private long gameTimeOfClient;
	private int speed;

	public HEARTBEAT_CHECK_REQ(long seqNum, long gameTimeOfClient, int speed) {
		super(seqNum);
		this.gameTimeOfClient = gameTimeOfClient;
		this.speed = speed;
	}

	public HEARTBEAT_CHECK_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		gameTimeOfClient = in.readLong();
		speed = in.readInt();
	}

	public long getType() { return 21; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeLong(gameTimeOfClient);
		out.writeInt(speed);
	}

	public long getGameTimeOfClient() { return gameTimeOfClient; }
	public int getSpeed() { return speed; }
}
