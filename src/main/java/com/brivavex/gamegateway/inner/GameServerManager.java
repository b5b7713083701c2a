/*
 * Keeps the list of game servers read from an XML config file, reloads it whenever a watchdog
 * thread sees the file change, and records online player counts per server. initialize must run
 * first: it loads the config, restores the per-server count history from a disk cache, starts the
 * watchdog and publishes the instance through getInstance. GatewaySubSystem feeds counts in
 * through notifyOnlineNum and refreshGameServer. destroy writes the history back to the disk
 * cache. getPlayerCountOfUser answers role-count queries from an in-memory cache filled from the
 * boss service.
 */
package com.brivavex.gamegateway.inner;

import com.brivavex.boss.client.BossClientService;
import com.brivavex.gamegateway.language.TransferLanguage;
import com.brivavex.gamegateway.language.translate;
import com.brivavex.tools.cache.LruMapCache;
import com.brivavex.tools.cache.diskcache.concrete.DefaultDiskCache;
import com.brivavex.tools.text.XmlUtil;
import com.brivavex.tools.watchdog.FileWatchdog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Lookups, addGameServer and offlineGameServer all work on the current servers list.
 * offlineGameServer and loadFrom swap in a new list, while addGameServer appends to the existing
 * one.
 */
public class GameServerManager implements Runnable{

	protected static Logger logger = Logger.getLogger(GameServerManager.class.getName());

	protected String gameName;
	
	protected BossClientService bossService;
	
	protected List<GameServer> servers = new ArrayList<GameServer>();

	protected String configFile;
	
	/**
	 * Shared by all instances and filled by getPlayerCountOfUser. It is keyed by user name and
	 * holds a map from server name to an Integer pair.
	 */
	protected static LruMapCache userPlayerCache = new LruMapCache(1024*1024*4,2000L);
	
	/**
	 * Maps a server name to the millisecond time it was last added or refreshed. It is created in
	 * initialize and is not persisted.
	 */
	protected HashMap<String,Long> serverRefreshMap;
	
	/**
	 * Maps a server name to its history of [time in ms, online count] samples. notifyOnlineNum
	 * caps it, and destroy saves it under the key onlineMap.
	 */
	protected HashMap<String,List<Long[]>> onlineMap;
	
	protected File onlineMapFile;
	
	/**
	 * Set at the end of initialize, so getInstance returns null until then.
	 */
	protected static GameServerManager self = null;
	
	public static GameServerManager getInstance(){
		return self;
	}
	
	/**
	 * A config load failure is only printed. servers then stays empty until the watchdog loads
	 * a corrected file.
	 */
	public void initialize(){
		long now = System.currentTimeMillis();
		try{
			loadFrom(new File(this.configFile));
		}catch(Exception e){
			e.printStackTrace();
		}
		// entries live for about 100 years
		fileCache = new DefaultDiskCache(onlineMapFile,null,"GameServerFileCache",3153600000000L,false);
		serverRefreshMap = new HashMap<String,Long>();				
		// A history saved by destroy is restored as is, so servers added to the config since then
		// get no entry here until notifyOnlineNum creates one.
		onlineMap = (HashMap<String,List<Long[]>>)fileCache.get("onlineMap");
		if(onlineMap == null){
			onlineMap = new HashMap<String,List<Long[]>>();
			// Built from whatever loadFrom managed to read, so after a failed load both servers
			// and this map are empty.
			for(GameServer server : servers){
				List<Long[]> list = new LinkedList<Long[]>();
				onlineMap.put(server.getName(), list);
			}
		}
		MyFileWatchDog dog = new MyFileWatchDog();
		dog.setDaemon(true);
		dog.setName("StatSubSystem-Watchlog");
		// Only the config file is watched, and each change runs loadFrom on it through doOnChange.
		dog.addFile(new File(configFile));
		dog.start();
		self = this;
		Thread t = new Thread(this);
		t.start();
		System.out.println(this.getClass().getName() + " initialize successfully ["+(System.currentTimeMillis()-now)+"]");
		logger.info(this.getClass().getName() + " initialize successfully ["+(System.currentTimeMillis()-now)+"]");
		
	}
	
	public void setBossService(BossClientService bossService) {
		this.bossService = bossService;
	}

	public void setOnlineMapFile(File onlineMapFile) {
		this.onlineMapFile = onlineMapFile;
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	private class MyFileWatchDog extends FileWatchdog{

		@Override
		protected void doOnChange(File file) {
			try{
				loadFrom(file);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}

	DefaultDiskCache fileCache = null;
	
	/**
	 * Needs initialize to have run, since fileCache is only created there. The saved map is what
	 * the next initialize restores.
	 */
	public void destroy(){
		fileCache.put("onlineMap", onlineMap);
		System.out.println("[Destroy] [保存onlineMap到DiskCache] [" + onlineMap.size() + "]");
		logger.warn("[Destroy] [保存onlineMap到DiskCache] [" + onlineMap.size() + "]");
	}
	
	@Override
	public void run() {
		// The thread only sleeps in 30-second steps and never leaves the loop. An interrupt is
		// printed and the loop goes on.
		while(true){
			try{
				Thread.sleep(30*1000);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * servers is replaced by a new list, filled before it takes the old one's place, rather than
	 * cleared. Readers never see a partial list, a failed reload keeps the old one, but servers
	 * added at runtime through addGameServer are lost on reload.
	 */
	public void loadFrom(File file) throws Exception{
		Document dom = XmlUtil.load(file.getAbsolutePath());
		Element root = dom.getDocumentElement();
		Map<String, String> map = null;
		// Attribute values pass through the translation map only when the flag is set; otherwise
		// map stays null.
		if (TransferLanguage.characterTransferormFlag) {
			map = TransferLanguage.getMap();
		}
		this.gameName = XmlUtil.getAttributeAsString(root, "gameName", translate.text_1164, map);
		Element[] eles = XmlUtil.getChildrenByName(root, "server");
		List<GameServer> list = new ArrayList<GameServer>();
		for(int i = 0; i < eles.length; i++){
			Element e = eles[i];
			String name = XmlUtil.getAttributeAsString(e, "name", map);
			String realname = XmlUtil.getAttributeAsString(e, "realname", map);
			String ip = XmlUtil.getAttributeAsString(e, "ip", map);
			String serveridStr = XmlUtil.getAttributeAsString(e, "serverid", map);
			String clientidStr = XmlUtil.getAttributeAsString(e, "clientid", map);
			

			byte clientid = 0;
			byte serverid = 0;
			// Integer.decode accepts hex such as "0x10", which gives 16. byteValue keeps only the
			// low 8 bits, so 200 becomes -56 and 256 becomes 0. A missing attribute makes decode
			// throw and aborts the whole reload, and the old list stays.
			clientid = Integer.decode(clientidStr).byteValue();
			serverid = Integer.decode(serveridStr).byteValue();
			
			String description = XmlUtil.getAttributeAsString(e, "description", "", map);
			String serverIp = XmlUtil.getAttributeAsString(e, "serverIp", "", map);
			// port has no default here, unlike description and serverIp, which fall back to an
			// empty string.
			int port = XmlUtil.getAttributeAsInteger(e, "port");
			GameServer server = new GameServer();
			server.setName(name);
			server.setRealname(realname);
			server.setIp(ip);
			server.setDescription(description);
			server.setPort(port);
			server.setServerid(serverid);
			server.setClientid(clientid);
			server.setServerIp(serverIp);
			list.add(server);
			logger.info("[load_server] ["+name+"] ["+ip+"] ["+port+"] ["+description+"] ["+clientid+"] ["+serverid+"]");
		}
		servers = list;
		// nologin and nologinMessage change only when their elements exist, so removing an element
		// keeps the previous value rather than resetting it.
		Element elemnologin = XmlUtil.getChildByName(root, "nologin");
		if(elemnologin != null){
			this.nologin = XmlUtil.getValueAsBoolean(elemnologin, false);
		}
		Element elemnologinMessage = XmlUtil.getChildByName(root, "nologinMessage");
		if(elemnologinMessage != null){
			this.nologinMessage = XmlUtil.getValueAsString(elemnologinMessage, "", map);
		}
		logger.info("[load_server_config] [nologin:"+nologin+"] [nologinMessage:"+this.nologinMessage+"]");
		
	}
	
	public List<GameServer> getGameServers(){
		return servers;
	}
	
	protected boolean nologin = false;
	
	protected String nologinMessage = "";

	public boolean isNologin() {
		return nologin;
	}

	public void setNologin(boolean nologin) {
		this.nologin = nologin;
	}

	public String getNologinMessage() {
		return nologinMessage;
	}

	public void setNologinMessage(String nologinMessage) {
		this.nologinMessage = nologinMessage;
	}

	public List<GameServer> listServers(){
		return servers;
	}
	
	/**
	 * Linear scan that returns the first server whose name equals the argument, or null when none
	 * does. getGameServerByRealname does the same on realname.
	 */
	public GameServer getGameServer(String name){
		for(GameServer server : servers){
			if(server.getName().equals(name))return server;
		}
		return null;
	}
	
	public GameServer getGameServerByRealname(String realname){
		for(GameServer server : servers){
			if(server.getRealname().equals(realname))return server;
		}		
		return null;
	}
	
	public void refreshGameServer(GameServer gs){
		serverRefreshMap.put(gs.getName(), System.currentTimeMillis());
	}
	
	/**
	 * A server whose name is already listed is ignored. A new one goes onto the current list in
	 * place and is stamped as refreshed.
	 */
	public void addGameServer(GameServer gs){
		boolean exists = false;
		for(GameServer server : servers){
			if(server.getName().equals(gs.getName())){
				exists = true;
				break;
			}
		}
		if(!exists){
			this.servers.add(gs);
			serverRefreshMap.put(gs.getName(), System.currentTimeMillis());
			
		}
	}
	
	/**
	 * Removes every server with that name by building a filtered copy. Its entries in
	 * serverRefreshMap and onlineMap are kept.
	 */
	public void offlineGameServer(String name){
		List<GameServer> list = new ArrayList<GameServer>();
		for(GameServer server: servers){
			if(!server.getName().equals(name)){
				list.add(server);
			}
		}
		servers = list;
	}
	
	/**
	 * A server with no history yet gets a new list, which the put below stores.
	 */
	public void notifyOnlineNum(String server,int num){
		List<Long[]> list = onlineMap.get(server);			
		if(list == null){
			list = new LinkedList<Long[]>();
		}
		list.add(new Long[]{System.currentTimeMillis(),Long.valueOf(num)});
		// Caps the history at 60*20*10 = 12000 samples. The 12001st add pushes the size to 12001,
		// so the oldest sample is dropped and the size returns to 12000.
		if(list.size() > 60*20*10){
			list.remove(0);				
		}
		onlineMap.put(server, list);
		logger.info("[notifyOnlineNum] ["+server+"] ["+num+"]");
	}
	
	public HashMap<String,List<Long[]>> getOnlineMap(){
		return this.onlineMap;
	}
	
	public int getPlayerCountOfUser(String serverName,String username){
		// Only a cache miss calls the boss service. A hit, even one asked about another server, is
		// answered from the cached map.
		HashMap<String,Integer[]> playerMap = (HashMap<String,Integer[]>)userPlayerCache.__get(username);
		if(playerMap == null){
			try{
				String[] result = bossService.getUserGamePlayerInfo(gameName,username);
				playerMap = new HashMap<String,Integer[]>();
				for(int i = 0; i < result.length; i++){
					// Each result entry is split on commas, so "s1,3,7" maps server s1 to {3,7},
					// and only the first number is returned below. An entry with fewer than three
					// fields, or with a non-numeric count, throws; the partly filled map is then
					// not cached but is still consulted below.
					playerMap.put(result[i].split(",")[0],new Integer[]{Integer.parseInt(result[i].split(",")[1]),Integer.parseInt(result[i].split(",")[2])});
				}
				userPlayerCache.__put(username, playerMap);
			}catch(Exception e){
				e.printStackTrace();
				logger.error("[获取用户游戏服务器角色数量] [错误] ["+username+"] ["+gameName+"]",e);
			}
		}
		if(playerMap != null){
			Integer[] num = playerMap.get(serverName);
			if(num != null && num.length == 2){
				logger.info("[获取用户服务器角色数量] [成功] ["+username+"] ["+serverName+"] ["+gameName+"] ["+num[0]+"]");
				return num[0].intValue();
			}
		}
		// Reached for a server with no entry and when the boss service call failed. The returned 0
		// cannot be told apart from a real count of zero.
		logger.info("[获取用户服务器角色数量] [失败] ["+username+"] ["+serverName+"] ["+gameName+"]");
		return 0;
	}

}
