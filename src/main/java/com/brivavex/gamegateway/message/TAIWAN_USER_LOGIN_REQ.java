/*
 * Login request made of eleven strings: client id, username and password, then eight more strings
 * that end with tsi, handset, platform and channel. The decoding constructor reads them with
 * consecutive readUTF calls, and writeBody writes them back in the same sequence. Each field is
 * therefore found only by its position.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TAIWAN_USER_LOGIN_REQ extends GameMessage {

	private String clientId;
	private String username;
	private String passwd;
	private String dianXinCode;
	private String dianXinID;
	private String qkuUserId;
	private String qmeWebID;
	private String tsi;
	private String handset;
	private String platform;
	private String channel;

	/**
	 * All eleven parameters are Strings, so the compiler cannot catch two swapped arguments. Keep
	 * the argument order aligned with the field list.
	 */
	public TAIWAN_USER_LOGIN_REQ(long seqNum, String clientId, String username, String passwd, String dianXinCode, String dianXinID, String qkuUserId, String qmeWebID, String tsi, String handset, String platform, String channel) {
		super(seqNum);
		this.clientId = clientId;
		this.username = username;
		this.passwd = passwd;
		this.dianXinCode = dianXinCode;
		this.dianXinID = dianXinID;
		this.qkuUserId = qkuUserId;
		this.qmeWebID = qmeWebID;
		this.tsi = tsi;
		this.handset = handset;
		this.platform = platform;
		this.channel = channel;
	}

	public TAIWAN_USER_LOGIN_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		// The body has no presence markers, so every one of the eleven strings must be present. If
		// one is skipped, every later read takes the wrong bytes or ends in EOFException.
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		username = in.readUTF();
		passwd = in.readUTF();
		dianXinCode = in.readUTF();
		dianXinID = in.readUTF();
		qkuUserId = in.readUTF();
		qmeWebID = in.readUTF();
		tsi = in.readUTF();
		handset = in.readUTF();
		platform = in.readUTF();
		channel = in.readUTF();
	}

	public long getType() { return 172034; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, username);
		writeString(out, passwd);
		writeString(out, dianXinCode);
		writeString(out, dianXinID);
		writeString(out, qkuUserId);
		writeString(out, qmeWebID);
		writeString(out, tsi);
		writeString(out, handset);
		writeString(out, platform);
		writeString(out, channel);
	}

	public String getClientId() { return clientId; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public String getDianXinCode() { return dianXinCode; }
	public String getDianXinID() { return dianXinID; }
	public String getQkuUserId() { return qkuUserId; }
	public String getQmeWebID() { return qmeWebID; }
	public String getTsi() { return tsi; }
	public String getHandset() { return handset; }
	public String getPlatform() { return platform; }
	public String getChannel() { return channel; }
}
