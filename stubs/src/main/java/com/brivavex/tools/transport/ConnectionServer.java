// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Accepts on a port; one daemon thread a connection reads requests and writes back the handler's answers. */
public class ConnectionServer {

	private static final Logger log = Logger.getLogger(ConnectionServer.class.getName());

	private final int port;
	private final AbstractMessageFactory factory;
	private final MessageHandler handler;
	private ServerSocket server;

	public ConnectionServer(int port, AbstractMessageFactory factory, MessageHandler handler) {
		this.port = port;
		this.factory = factory;
		this.handler = handler;
	}

	public void start() throws IOException {
		server = new ServerSocket(port);
		daemon(this::accept, "ConnectionServer-" + getPort());
	}

	public int getPort() {
		return server == null ? port : server.getLocalPort();
	}

	private static void daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Connection c = new Connection(server.accept(), factory);
				daemon(() -> serve(c), c.getName());
			} catch (IOException e) {
				log.log(Level.WARNING, "[accept] failed on port " + getPort(), e);
			}
		}
	}

	private void serve(Connection c) {
		try {
			Message m;
			while ((m = c.readMessage()) != null) {
				if (!(m instanceof RequestMessage)) {
					log.warning("[" + c.getName() + "] not a request, dropped: " + m.getTypeDescription());
					continue;
				}
				try {
					ResponseMessage res = handler.handleReqeustMessage(c, (RequestMessage) m);
					if (res != null && !c.isClosed()) c.writeMessage(res);
				} catch (Exception e) {
					log.log(Level.WARNING, "[" + c.getName() + "] handling " + m.getTypeDescription() + " failed", e);
				}
			}
		} catch (Exception e) {
			log.log(Level.WARNING, "[" + c.getName() + "] [" + c.getIdentity() + "] read failed, closing", e);
		} finally {
			c.close();
		}
	}
}
