/*
 * Holds one configuration entry that pairs a handset model with its jar file and a free-text note;
 * HandsetInfoManager fills and persists these objects.
 */
package com.brivavex.gamegateway.jar;

/**
 * 手机 相关配置信息  
 *
 */
public class HandsetInfo {
	
	private String handset;  //手机型号
	private String jar;		 //所对应的jar包
	private String comments; //备注
	public String getHandset() {
		return handset;
	}
	public void setHandset(String handset) {
		this.handset = handset;
	}
	public String getJar() {
		return jar;
	}
	public void setJar(String jar) {
		this.jar = jar;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	
	
}
