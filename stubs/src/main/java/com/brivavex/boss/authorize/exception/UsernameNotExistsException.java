// Stand-in for the account server (BOSS) sign-in error, written for this build.
package com.brivavex.boss.authorize.exception;

public class UsernameNotExistsException extends Exception {
	public UsernameNotExistsException(String message) { super(message); }
}
