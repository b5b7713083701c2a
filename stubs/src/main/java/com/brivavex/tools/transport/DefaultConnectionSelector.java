// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

import java.io.IOException;
import java.net.Socket;

/** Keeps one outgoing connection and opens a new one once it is closed; nothing reads from it. */
public class DefaultConnectionSelector {

	private final String host;
	private final int port;
	private final AbstractMessageFactory factory;
	private Connection conn;

	public DefaultConnectionSelector(String host, int port, AbstractMessageFactory factory) {
		this.host = host;
		this.port = port;
		this.factory = factory;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public synchronized Connection takeoutConnection() throws ConnectionException {
		if (conn == null || conn.isClosed()) {
			try {
				conn = new Connection(new Socket(host, port), factory);
			} catch (IOException e) {
				throw new ConnectionException("cannot connect to " + host + ":" + port, e);
			}
		}
		return conn;
	}
}
