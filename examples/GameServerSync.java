import com.brivavex.gamegateway.inner.GatewayClientService;
import com.brivavex.gamegateway.inner.GatewayConnector;
import com.brivavex.gamegateway.message.GameMessageFactory;
import com.brivavex.tools.transport.DefaultConnectionSelector;

/**
 * A game server's side: reports its online count to the gateway, then a user's change of server and leave.
 * Arguments: gatewayHost gatewayPort serverRealname playerNum [userName]
 */
public class GameServerSync {

	/**
	 * Arguments by position: gateway host, gateway port, server realname, online player count, and
	 * an optional user name.
	 */
	public static void main(String[] args) throws Exception {
		GatewayConnector connector = new GatewayConnector();
		connector.setSelector(new DefaultConnectionSelector(args[0], Integer.parseInt(args[1]), GameMessageFactory.getInstance()));
		GatewayClientService service = new GatewayClientService();
		service.setGatewayConnector(connector);
		service.initialize();
		// Without a fifth argument, the change and leave notices are sent for "player1".
		String user = args.length > 4 ? args[4] : "player1";
		// args[3] is parsed before the call, so a non-numeric count throws before anything is
		// sent.
		service.syncServer(args[2], (byte) 1, (byte) 1, "127.0.0.1", 9001, Integer.parseInt(args[3]));
		service.notifyChangeServer(user, GameMessageFactory.nextSequnceNum());
		service.notifyLeaveGame(user);
	}
}
