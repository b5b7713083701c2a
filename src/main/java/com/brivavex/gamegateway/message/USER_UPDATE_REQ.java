/*
 * Request to update an account profile: client id, a numeric id, credentials, real name, a
 * one-byte sex value, and identity, contact and security-question strings. writeBody and the
 * decoding constructor walk the fields in one fixed order. Most fields are readUTF strings, but id
 * uses readLong and sex uses readByte. The test sends a mobile number this way and later sees it
 * come back masked through the bind-phone query.
 */
package com.brivavex.gamegateway.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class USER_UPDATE_REQ extends GameMessage {

	private String clientId;
	private long id;
	private String username;
	private String passwd;
	private String realname;
	private byte sex;
	private String idcard;
	private String email;
	private String mobile;
	private String phone;
	private String qq;
	private String address;
	private String postcode;
	private String authquestions;
	private String authanswers;

	/**
	 * Stores the given values as they are; nothing is checked or normalised here.
	 */
	public USER_UPDATE_REQ(long seqNum, String clientId, long id, String username, String passwd, String realname, byte sex, String idcard, String email, String mobile, String phone, String qq, String address, String postcode, String authquestions, String authanswers) {
		super(seqNum);
		this.clientId = clientId;
		this.id = id;
		this.username = username;
		this.passwd = passwd;
		this.realname = realname;
		this.sex = sex;
		this.idcard = idcard;
		this.email = email;
		this.mobile = mobile;
		this.phone = phone;
		this.qq = qq;
		this.address = address;
		this.postcode = postcode;
		this.authquestions = authquestions;
		this.authanswers = authanswers;
	}

	/**
	 * The 8-byte id is the second field and the single sex byte the sixth. Reading any field with
	 * the wrong width shifts every field after it.
	 */
	public USER_UPDATE_REQ(long seqNum, byte[] content, int offset, int size) throws IOException {
		super(seqNum);
		DataInputStream in = in(content, offset, size);
		clientId = in.readUTF();
		id = in.readLong();
		username = in.readUTF();
		passwd = in.readUTF();
		realname = in.readUTF();
		sex = in.readByte();
		idcard = in.readUTF();
		email = in.readUTF();
		mobile = in.readUTF();
		phone = in.readUTF();
		qq = in.readUTF();
		address = in.readUTF();
		postcode = in.readUTF();
		authquestions = in.readUTF();
		authanswers = in.readUTF();
	}

	public long getType() { return 61442; }

	/**
	 * Must stay in step with the decoding constructor, field for field and width for width, or the
	 * receiving side assigns values to the wrong fields.
	 */
	protected void writeBody(DataOutputStream out) throws IOException {
		writeString(out, clientId);
		out.writeLong(id);
		writeString(out, username);
		writeString(out, passwd);
		writeString(out, realname);
		out.writeByte(sex);
		writeString(out, idcard);
		writeString(out, email);
		writeString(out, mobile);
		writeString(out, phone);
		writeString(out, qq);
		writeString(out, address);
		writeString(out, postcode);
		writeString(out, authquestions);
		writeString(out, authanswers);
	}

	public String getClientId() { return clientId; }
	public long getId() { return id; }
	public String getUsername() { return username; }
	public String getPasswd() { return passwd; }
	public String getRealname() { return realname; }
	public byte getSex() { return sex; }
	public String getIdcard() { return idcard; }
	public String getEmail() { return email; }
	public String getMobile() { return mobile; }
	public String getPhone() { return phone; }
	public String getQq() { return qq; }
	public String getAddress() { return address; }
	public String getPostcode() { return postcode; }
	public String getAuthquestions() { return authquestions; }
	public String getAuthanswers() { return authanswers; }
}
