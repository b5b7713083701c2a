// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

public class ConnectionException extends Exception {

	public ConnectionException(String message) {
		super(message);
	}

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
