// Stand-in for the statistics server's client-update record, written for this build: a plain bean.
package com.brivavex.stat.model;

public class JarUpdateFlow {
	private String channel, channelitem, channelitemname, channelname, city, jarid, jarmobiletype, mobiletype, newversion,
			oldversion, phone, province;
	private long time;
	private boolean whiteuser;

	public void setChannel(String s) { channel = s; }
	public void setChannelitem(String s) { channelitem = s; }
	public void setChannelitemname(String s) { channelitemname = s; }
	public void setChannelname(String s) { channelname = s; }
	public void setCity(String s) { city = s; }
	public void setJarid(String s) { jarid = s; }
	public void setJarmobiletype(String s) { jarmobiletype = s; }
	public void setMobiletype(String s) { mobiletype = s; }
	public void setNewversion(String s) { newversion = s; }
	public void setOldversion(String s) { oldversion = s; }
	public void setPhone(String s) { phone = s; }
	public void setProvince(String s) { province = s; }
	public void setTime(long t) { time = t; }
	public void setWhiteuser(boolean w) { whiteuser = w; }

	@Override
	public String toString() {
		return "JarUpdateFlow[channel=" + channel + ", channelitem=" + channelitem + ", channelitemname=" + channelitemname
				+ ", channelname=" + channelname + ", city=" + city + ", jarid=" + jarid + ", jarmobiletype=" + jarmobiletype
				+ ", mobiletype=" + mobiletype + ", newversion=" + newversion + ", oldversion=" + oldversion + ", phone=" + phone
				+ ", province=" + province + ", time=" + time + ", whiteuser=" + whiteuser + "]";
	}
}
