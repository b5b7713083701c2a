/*
 * Registration request holding eleven strings followed by one boolean flag. Callers either supply
 * every field to the long constructor or hand over a received byte range, which is decoded field
 * by field with readUTF and a final readBoolean. writeBody writes the same twelve values in the
 * same order, so the field order in both methods is the wire format.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TAIWAN_PASSPORT_REGISTER_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String passwd;
	private String email;
	private String tsi;
	private String qmeid;
	private String sq;
	private String sa;
	private String handset;
	private String platform;
	private String channel;
	private boolean quickreg;

	/**
	 * Arguments map one to one onto fields. The eleven strings all share the String type, so
	 * passing two of them in swapped positions still compiles but sends the wrong data.
	 */
	public TAIWAN_PASSPORT_REGISTER_REQ(long seqNum, String clientId, String username, String passwd, String email, String tsi, String qmeid, String sq, String sa, String handset, String platform, String channel, boolean quickreg) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.passwd = passwd;
		this.email = email;
		this.tsi = tsi;
		this.qmeid = qmeid;
		this.sq = sq;
		this.sa = sa;
		this.handset = handset;
		this.platform = platform;
		this.channel = channel;
		this.quickreg = quickreg;
	}

	public TAIWAN_PASSPORT_REGISTER_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
		email = in.readUTF();
		tsi = in.readUTF();
		qmeid = in.readUTF();
		sq = in.readUTF();
		sa = in.readUTF();
		handset = in.readUTF();
		platform = in.readUTF();
		channel = in.readUTF();
		// readBoolean treats any nonzero byte as true, so only a zero byte decodes as false. A
		// missing final byte raises EOFException.
		quickreg = in.readBoolean();
	}

	public long getType() { return 172033; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, passwd);
		writeString(out, email);
		writeString(out, tsi);
		writeString(out, qmeid);
		writeString(out, sq);
		writeString(out, sa);
		writeString(out, handset);
		writeString(out, platform);
		writeString(out, channel);
		out.writeBoolean(quickreg);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public String getEmail() { return email; }
	public String getTsi() { return tsi; }
	public String getQmeid() { return qmeid; }
	public String getSq() { return sq; }
	public String getSa() { return sa; }
	public String getHandset() { return handset; }
	public String getPlatform() { return platform; }
	public String getChannel() { return channel; }
	public boolean getQuickreg() { return quickreg; }
}
