// Stand-in for the account server (BOSS) sign-in error, written for this build.
package com.brivavex.boss.authorize.exception;

public class UsernameAlreadyExistsException extends Exception {
	public UsernameAlreadyExistsException(String message) { super(message); }
}
