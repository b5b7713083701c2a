/*
 * Answer to both version-check requests. It carries a return code and a download url, then
 * per-resource version numbers and tip texts as arrays. White-user url, SMS number, SMS code and
 * result info follow as strings. The two arrays go through readShorts/readStrings and
 * writeShorts/writeStrings, which must agree on how the element count is encoded. In the test,
 * resource versions come back as {101, 0, 0} while the resource directory holds map.101, and the
 * tips are the two texts from the tips setting, split at ##.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VERSION_CHECK_RES extends GameMessage {

	private byte returnCode;
	private String url;
	private short[] resourceVersion;
	private String[] tips;
	private String whiteuserurl;
	private String smsNumber;
	private String smsCode;
	private String resultInfo;

	public VERSION_CHECK_RES(long seqNum, byte returnCode, String url, short[] resourceVersion, String[] tips, String whiteuserurl, String smsNumber, String smsCode, String resultInfo) {
		super(seqNum);
		this.returnCode = returnCode;
		this.url = url;
		// Both arrays are kept by reference, so later changes to the caller's arrays show up in
		// what writeBody sends.
		this.resourceVersion = resourceVersion;
		this.tips = tips;
		this.whiteuserurl = whiteuserurl;
		this.smsNumber = smsNumber;
		this.smsCode = smsCode;
		this.resultInfo = resultInfo;
	}

	public VERSION_CHECK_RES(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		returnCode = in.readByte();
		url = in.readUTF();
		resourceVersion = readShorts(in);
		tips = readStrings(in);
		whiteuserurl = in.readUTF();
		smsNumber = in.readUTF();
		smsCode = in.readUTF();
		resultInfo = in.readUTF();
	}

	public long getType() { return 2147487522L; }

	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeByte(returnCode);
		writeString(out, url);
		writeShorts(out, resourceVersion);
		writeStrings(out, tips);
		writeString(out, whiteuserurl);
		writeString(out, smsNumber);
		writeString(out, smsCode);
		writeString(out, resultInfo);
	}

	public byte getReturnCode() { return returnCode; }
	public String getUrl() { return url; }
	/**
	 * Returns the stored array itself, not a copy; a caller that modifies it changes this message.
	 */
	public short[] getResourceVersion() { return resourceVersion; }
	public String[] getTips() { return tips; }
	public String getWhiteuserurl() { return whiteuserurl; }
	public String getSmsNumber() { return smsNumber; }
	public String getSmsCode() { return smsCode; }
	public String getResultInfo() { return resultInfo; }
}
