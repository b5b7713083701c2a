/*
 * Sends three kinds of notification to the gateway over the injected GatewayConnector: a server's
 * address, ids and player count; a user switching servers; and a user leaving the game. Each
 * method builds its message and sends it at once. A send failure is only logged and never reaches
 * the caller. initialize publishes the instance for getInstance, and setGatewayConnector must be
 * called before any send.
 */
package com.brivavex.gamegateway.inner;

import com.brivavex.gamegateway.message.CHANGE_SERVER_REQ;
import com.brivavex.gamegateway.message.GameMessageFactory;
import com.brivavex.gamegateway.message.LEAVE_GAME_NOTIFY_REQ;
import com.brivavex.gamegateway.message.SERVER_SYNC_REQ;

import org.apache.log4j.Logger;

public class GatewayClientService {

	static Logger logger = Logger.getLogger(GatewayClientService.class);
			
	private GatewayConnector gatewayConnector;
	
	/**
	 * Set only by initialize, and null until then.
	 */
	protected static GatewayClientService self;
	
	public static GatewayClientService getInstance(){
		return self;
	}
	
	public void initialize() throws Exception{
		long now = System.currentTimeMillis();
		self = this;
		System.out.println(this.getClass().getName() + " initialize successfully ["+(System.currentTimeMillis()-now)+"]");
		logger.info(this.getClass().getName() + " initialize successfully ["+(System.currentTimeMillis()-now)+"]");
	}
	
	public void setGatewayConnector(GatewayConnector gatewayConnector) {
		this.gatewayConnector = gatewayConnector;
	}
	
	public void syncServer(String serverName,byte clientid,byte serverid,String serverIp,int port,int playerNum){
		// Each sync takes a new sequence number from GameMessageFactory, so repeated syncs are
		// separate requests.
		SERVER_SYNC_REQ req = new SERVER_SYNC_REQ(GameMessageFactory.nextSequnceNum(),serverName,playerNum,serverIp,port,clientid,serverid);
		try{
			gatewayConnector.sendMessage(req);
			logger.info("[与网关同步在线玩家数量] ["+gatewayConnector.getSelector().getHost()+":"+gatewayConnector.getSelector().getPort()+"] ["+serverName+"] [" + clientid + "/" + serverid +"/"+ serverIp+":" + port + "] ["+playerNum+"]");
		}catch(Exception e){
			logger.error("[与网关同步在线玩家数量] [失败] ["+gatewayConnector.getSelector().getHost()+":"+gatewayConnector.getSelector().getPort()+"] ["+serverName+"] ["+playerNum+"]",e);
		}
	}
	
	public void notifyChangeServer(String userName,long origSeqId){
		// Unlike the other two methods, this message reuses the caller's origSeqId as its sequence
		// number instead of drawing a new one.
		CHANGE_SERVER_REQ req = new CHANGE_SERVER_REQ(origSeqId,userName);		
		try{
			gatewayConnector.sendMessage(req);
			logger.info("[用户切换服务器] ["+gatewayConnector.getSelector().getHost()+":"+gatewayConnector.getSelector().getPort()+"] ["+userName+"]");
		}catch(Exception e){
			logger.error("[用户切换服务器] [失败] ["+gatewayConnector.getSelector().getHost()+":"+gatewayConnector.getSelector().getPort()+"]",e);
		}
	}
	
	public void notifyLeaveGame(String userName){
		LEAVE_GAME_NOTIFY_REQ req = new LEAVE_GAME_NOTIFY_REQ(GameMessageFactory.nextSequnceNum(),userName);		
		try{
			gatewayConnector.sendMessage(req);
			logger.info("[用户离开游戏] ["+gatewayConnector.getSelector().getHost()+":"+gatewayConnector.getSelector().getPort()+"] ["+userName+"]");
		}catch(Exception e){
			logger.error("[用户离开游戏] [失败] ["+gatewayConnector.getSelector().getHost()+":"+gatewayConnector.getSelector().getPort()+"]",e);
		}
	}
	
}
