/*
 * Listens for connections on one port and routes each incoming request to sub-systems by message
 * type. initialize opens a ConnectionServer on the configured port, with the shared message
 * factory and this object as handler, so setPort must come before it. For each request, every
 * sub-system whose interested types include the request's type description is tried until one
 * returns a reply. Requests that no sub-system claims are only logged. One shared instance is
 * reached through getInstance.
 */
package com.brivavex.gamegateway.out;

import com.brivavex.gamegateway.inner.GameSubSystem;
import com.brivavex.gamegateway.message.GameMessageFactory;
import com.brivavex.tools.transport.Connection;
import com.brivavex.tools.transport.ConnectionServer;
import com.brivavex.tools.transport.Message;
import com.brivavex.tools.transport.MessageHandler;
import com.brivavex.tools.transport.RequestMessage;
import com.brivavex.tools.transport.ResponseMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 网关的端口：终端和游戏服务器都连到这里，请求交给关心该消息类型的子系统
 */
public class GatewayOuterConnector implements MessageHandler {

	static Logger logger = Logger.getLogger(GatewayOuterConnector.class);

	protected static GatewayOuterConnector self = new GatewayOuterConnector();

	public static GatewayOuterConnector getInstance() {
		return self;
	}

	private int port;

	/**
	 * Starts empty, so requests that arrive before setSubSystems are logged as unhandled instead
	 * of failing on a null array.
	 */
	private GameSubSystem[] subSystems = new GameSubSystem[0];

	private ConnectionServer server;

	/**
	 * Wrapped with Collections.synchronizedList so concurrent addClient calls do not corrupt the
	 * list; iterating it still requires synchronizing on the list.
	 */
	private List<GatewayClient> clients = Collections.synchronizedList(new ArrayList<GatewayClient>());

	public void initialize() throws Exception {
		long now = System.currentTimeMillis();
		server = new ConnectionServer(port, GameMessageFactory.getInstance(), this);
		server.start();
		// The last bracket is the start-up time in milliseconds, measured from the top of
		// initialize.
		System.out.println(this.getClass().getName() + " initialize successfully [" + server.getPort() + "] [" + (System.currentTimeMillis() - now) + "]");
		logger.info(this.getClass().getName() + " initialize successfully [" + server.getPort() + "] [" + (System.currentTimeMillis() - now) + "]");
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSubSystems(GameSubSystem[] subSystems) {
		this.subSystems = subSystems;
	}

	public void addClient(GatewayClient client) {
		clients.add(client);
	}

	/**
	 * Sub-systems are tried in array order. A match that returns null does not stop the search, so
	 * a later sub-system interested in the same type still gets the request. For example, if A and
	 * B both list a type and A returns null, B's reply is returned. If both return null, the
	 * method returns null without the warning, because handled is already true.
	 */
	public ResponseMessage handleReqeustMessage(Connection conn, RequestMessage message) throws Exception {
		boolean handled = false;
		for (GameSubSystem sub : subSystems) {
			// Matching is on the type description string, not the numeric type, and Arrays.asList
			// wraps the interest array again for every sub-system on every request.
			if (Arrays.asList(sub.getInterestedMessageTypes()).contains(message.getTypeDescription())) {
				handled = true;
				ResponseMessage res = sub.handleReqeustMessage(conn, message);
				if (res != null) return res;
			}
		}
		if (!handled) {
			logger.warn("[receive-request] [no-subsystem] [" + message.getTypeDescription() + "] [len:" + message.getLength() + "] [" + conn.getName() + "] [" + conn.getIdentity() + "]");
		}
		return null;
	}

	/**
	 * Write failures are logged with the remote address and then swallowed, so the caller gets no
	 * signal that the message was not delivered.
	 */
	public void sendMessageToClient(Connection conn, Message message) {
		try {
			conn.writeMessage(message);
		} catch (Exception e) {
			logger.error("[send-message] [failed] [" + message.getTypeDescription() + "] [" + conn.getName() + "] [" + conn.getRemoteAddress() + "]", e);
		}
	}
}
