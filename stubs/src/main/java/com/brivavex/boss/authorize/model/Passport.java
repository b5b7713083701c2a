// Stand-in for the account server (BOSS) account record, written for this build: a plain bean.
package com.brivavex.boss.authorize.model;

public class Passport implements Cloneable {
	private long id, protecting;
	private Long sex;
	private String username, passwd, realname, idcard, email, mobile, phone, qq, address, postcode, authquestions, authanswers, lastserver;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getUsername() { return username; }
	public void setUsername(String s) { username = s; }
	public String getPasswd() { return passwd; }
	public void setPasswd(String s) { passwd = s; }
	public String getMobile() { return mobile; }
	public void setMobile(String s) { mobile = s; }
	/** 1 when the account is locked. */
	public long getProtecting() { return protecting; }
	public void setProtecting(long p) { protecting = p; }
	public String getLastserver() { return lastserver; }
	public void setLastserver(String s) { lastserver = s; }
	public void setRealname(String s) { realname = s; }
	public void setSex(Long s) { sex = s; }
	public void setIdcard(String s) { idcard = s; }
	public void setEmail(String s) { email = s; }
	public void setPhone(String s) { phone = s; }
	public void setQq(String s) { qq = s; }
	public void setAddress(String s) { address = s; }
	public void setPostcode(String s) { postcode = s; }
	public void setAuthquestions(String s) { authquestions = s; }
	public void setAuthanswers(String s) { authanswers = s; }

	@Override
	public Passport clone() {
		try {
			return (Passport) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
