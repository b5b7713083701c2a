package com.brivavex.gamegateway.inner;

import com.brivavex.tools.transport.ConnectionException;
import com.brivavex.tools.transport.DefaultConnectionSelector;
import com.brivavex.tools.transport.RequestMessage;

/**
 * The game server's side of the link to the gateway: sends requests through one connection selector.
 */
public class GatewayConnector {

	private DefaultConnectionSelector selector;

	/**
	 * A connection is taken from the selector for every message. Before setSelector is called,
	 * selector is null and this throws NullPointerException.
	 */
	public void sendMessage(RequestMessage message) throws ConnectionException {
		selector.takeoutConnection().writeMessage(message);
	}

	public DefaultConnectionSelector getSelector() {
		return selector;
	}

	public void setSelector(DefaultConnectionSelector selector) {
		this.selector = selector;
	}
}
