/*
 * Handles SERVER_SYNC_REQ messages from the gateway connection by pushing the reported player
 * count into the GameServerManager. A sync is matched to configured servers by realname, not by
 * name. Each match gets its live count set, and a history sample is recorded under its configured
 * name. No response is ever sent back: both request paths return null, and handleResponseMessage
 * returns false.
 */
package com.brivavex.gamegateway.inner;

import com.brivavex.boss.client.BossClientService;
import com.brivavex.gamegateway.message.SERVER_SYNC_REQ;
import com.brivavex.tools.transport.Connection;
import com.brivavex.tools.transport.ConnectionException;
import com.brivavex.tools.transport.RequestMessage;
import com.brivavex.tools.transport.ResponseMessage;

import java.util.List;

import org.apache.log4j.Logger;

public class GatewaySubSystem implements GameSubSystem{

	static Logger logger = Logger.getLogger(GatewaySubSystem.class);
	
	private GameServerManager gameServerManager;

	private BossClientService bossClientService;
	
	public void initialize() throws Exception{
		long now = System.currentTimeMillis();
		System.out.println(this.getClass().getName() + " initialize successfully ["+(System.currentTimeMillis()-now)+"]");
		logger.info(this.getClass().getName() + " initialize successfully ["+(System.currentTimeMillis()-now)+"]");

	}	
	
	public void setGameServerManager(GameServerManager gameServerManager) {
		this.gameServerManager = gameServerManager;
	}
	
	public void setBossClientService(BossClientService bossClientService) {
		this.bossClientService = bossClientService;
	}
	
	@Override
	public String[] getInterestedMessageTypes() {
		// Only SERVER_SYNC_REQ is named here. Any other request that reaches handleReqeustMessage
		// is logged as a warning and dropped.
		return new String[]{"SERVER_SYNC_REQ"};
	}

	@Override
	public String getName() {
		return "GatewaySubSystem";
	}

	
	@Override
	public ResponseMessage handleReqeustMessage(Connection conn,
			RequestMessage message) {
		long startTime = System.currentTimeMillis();
		
		if(message instanceof SERVER_SYNC_REQ){
			SERVER_SYNC_REQ req = (SERVER_SYNC_REQ)message;
			String server = req.getServerName();
			String ip = req.getServerIp();
			byte clientid = req.getClientid();
			byte serverid = req.getServerid();
			int port = req.getPort();
			int num = req.getPlayerNum();
			// Reads the manager's current list. A reload swaps in a new list rather than changing
			// this one.
			List<GameServer> gslist = gameServerManager.getGameServers();
			for(GameServer gs : gslist){
				// Every server whose realname matches is updated, so two configured names that
				// share one realname both receive the count.
				if(gs.getRealname().equals(server)){
					gs.setOnlinePlayerNum(num);
					gameServerManager.notifyOnlineNum(gs.getName(), num);
					logger.info("[服务器状态同步] ["+server+"] ["+gs.getIp()+":"+gs.getPort()+"] [" + num+"]");
				}
				gameServerManager.refreshGameServer(gs);
			}
			return null;
		}
		logger.warn("[receive-request] [success] [return-null] ["+message.getTypeDescription()+"] [len:"+message.getLength()+"] ["+conn.getName()+"] ["+conn.getIdentity()+"] [cost:"+(System.currentTimeMillis()-startTime)+"]");	
		return null;
	}

	@Override
	public boolean handleResponseMessage(Connection conn,RequestMessage req, ResponseMessage message) throws ConnectionException, Exception {
		return false;
	}

}
