// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

public class MessageFormatErrorException extends Exception {

	public MessageFormatErrorException(String message) {
		super(message);
	}

	public MessageFormatErrorException(String message, Throwable cause) {
		super(message, cause);
	}
}
