// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

/**
 * Answers the requests that a ConnectionServer reads; a null answer sends nothing back.
 */
public interface MessageHandler {

	public ResponseMessage handleReqeustMessage(Connection conn, RequestMessage message) throws ConnectionException, Exception;
}
