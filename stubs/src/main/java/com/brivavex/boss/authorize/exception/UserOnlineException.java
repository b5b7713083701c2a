// Stand-in for the account server (BOSS) sign-in error, written for this build.
package com.brivavex.boss.authorize.exception;

public class UserOnlineException extends Exception {
	public UserOnlineException(String message) { super(message); }
}
