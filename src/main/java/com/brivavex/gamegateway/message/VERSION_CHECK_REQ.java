/*
 * Version-check request from a client: id, application name and version, handset, platform and a
 * long recommender id. In the test, QL at 1.0.6 matches jar.properties and gets return code 0 with
 * resource versions and tips. QL at 1.0.5 gets 1 together with QL's download url. Encoding and
 * decoding share one field order that ends with the 8-byte recommendid.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VERSION_CHECK_REQ extends GameMessage {

	private String clientId;
	private String MIDletName;
	private String MIDletVersion;
	private String handset;
	private String platform;
	private long recommendid;

	public VERSION_CHECK_REQ(long seqNum, String clientId, String MIDletName, String MIDletVersion, String handset, String platform, long recommendid) {
		super(seqNum);
		this.clientId = clientId;
		this.MIDletName = MIDletName;
		this.MIDletVersion = MIDletVersion;
		this.handset = handset;
		this.platform = platform;
		this.recommendid = recommendid;
	}

	public VERSION_CHECK_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		MIDletName = in.readUTF();
		MIDletVersion = in.readUTF();
		handset = in.readUTF();
		platform = in.readUTF();
		recommendid = in.readLong();
	}

	public long getType() { return 3874; }

	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		writeString(out, MIDletName);
		writeString(out, MIDletVersion);
		writeString(out, handset);
		writeString(out, platform);
		out.writeLong(recommendid);
	}

	public String getClientId() { return clientId; }
	public String getMIDletName() { return MIDletName; }
	public String getMIDletVersion() { return MIDletVersion; }
	public String getHandset() { return handset; }
	public String getPlatform() { return platform; }
	public long getRecommendid() { return recommendid; }
}
