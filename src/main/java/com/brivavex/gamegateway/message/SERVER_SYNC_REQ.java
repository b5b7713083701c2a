/*
 * Reports a server's state: name, player count, address string, port and two single-byte ids. The
 * byte-range constructor reads these six fields in the order writeBody emits them, mixing readUTF,
 * readInt and readByte.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SERVER_SYNC_REQ extends GameMessage {

	private String serverName;
	private int playerNum;
	private String serverIp;
	private int port;
	private byte clientid;
	private byte serverid;

	public SERVER_SYNC_REQ(long seqNum, String serverName, int playerNum, String serverIp, int port, byte clientid, byte serverid) {
		super(seqNum);
		this.serverName = serverName;
		this.playerNum = playerNum;
		this.serverIp = serverIp;
		this.port = port;
		this.clientid = clientid;
		this.serverid = serverid;
	}

	public SERVER_SYNC_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		serverName = in.readUTF();
		playerNum = in.readInt();
		serverIp = in.readUTF();
		// The port travels as a full four-byte int rather than two bytes, so any peer must read
		// four bytes here.
		port = in.readInt();
		// readByte returns a signed value, so a byte above 127 on the wire comes back negative;
		// for example, 0xC8 reads as -56.
		clientid = in.readByte();
		serverid = in.readByte();
	}

	public long getType() { return 60162; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, serverName);
		out.writeInt(playerNum);
		writeString(out, serverIp);
		out.writeInt(port);
		out.writeByte(clientid);
		out.writeByte(serverid);
	}

	public String getServerName() { return serverName; }
	public int getPlayerNum() { return playerNum; }
	public String getServerIp() { return serverIp; }
	public int getPort() { return port; }
	public byte getClientid() { return clientid; }
	public byte getServerid() { return serverid; }
}
