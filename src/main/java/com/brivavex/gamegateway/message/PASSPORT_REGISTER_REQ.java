/*
 * Carries a registration under type 57345: seven strings, then a boolean and a long, read back in
 * exactly the order writeBody writes them. Strings are length-prefixed and null is sent as empty.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PASSPORT_REGISTER_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String passwd;
	private String handset;
	private String platform;
	private String channel;
	private String whitecontent;
	private boolean quickreg;
	private long recommendid;

	public PASSPORT_REGISTER_REQ(long seqNum, String clientId, String username, String passwd, String handset, String platform, String channel, String whitecontent, boolean quickreg, long recommendid) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.passwd = passwd;
		this.handset = handset;
		this.platform = platform;
		this.channel = channel;
		this.whitecontent = whitecontent;
		this.quickreg = quickreg;
		this.recommendid = recommendid;
	}

	public PASSPORT_REGISTER_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
		handset = in.readUTF();
		platform = in.readUTF();
		channel = in.readUTF();
		whitecontent = in.readUTF();
		// readBoolean takes one byte and treats any non-zero value as true.
		quickreg = in.readBoolean();
		recommendid = in.readLong();
	}

	public long getType() { return 57345; }

	/**
	 * The trailing fields have fixed sizes of 1 byte for the boolean and 8 bytes for the long.
	 * With all seven strings empty the body is 7×2 + 1 + 8 = 23 bytes.
	 */
	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, passwd);
		writeString(out, handset);
		writeString(out, platform);
		writeString(out, channel);
		writeString(out, whitecontent);
		out.writeBoolean(quickreg);
		out.writeLong(recommendid);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public String getHandset() { return handset; }
	public String getPlatform() { return platform; }
	public String getChannel() { return channel; }
	public String getWhitecontent() { return whitecontent; }
	public boolean getQuickreg() { return quickreg; }
	public long getRecommendid() { return recommendid; }
}
