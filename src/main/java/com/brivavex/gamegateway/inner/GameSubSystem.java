/*
 * Contract for a handler of gateway transport messages: it names itself, lists the message type
 * names it accepts, answers a request with a ResponseMessage and handles a response to an earlier
 * request.
 */
package com.brivavex.gamegateway.inner;

import com.brivavex.tools.transport.Connection;
import com.brivavex.tools.transport.ConnectionException;
import com.brivavex.tools.transport.RequestMessage;
import com.brivavex.tools.transport.ResponseMessage;

public interface GameSubSystem {

	public String getName();
	
	public String[] getInterestedMessageTypes();
	
	public ResponseMessage handleReqeustMessage(Connection conn, RequestMessage message) throws ConnectionException,Exception;

	public boolean handleResponseMessage(Connection conn, RequestMessage request, ResponseMessage response) throws ConnectionException,Exception;
	
}
