// Stand-in for the account server (BOSS) sign-in error, written for this build.
package com.brivavex.boss.authorize.exception;

public class PasswordWrongException extends Exception {
	public PasswordWrongException(String message) { super(message); }
}
