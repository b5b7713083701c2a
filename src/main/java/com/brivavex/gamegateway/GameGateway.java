/*
 * Reads a UTF-8 properties file and builds the gateway in dependency order. The resource and
 * jar-version managers come first, then the game-server manager, then the inner and outer
 * subsystems, which share that manager and the singleton boss client, then the TCP connector that
 * is given both subsystems. A Jetty HTTP server serves JadRefactor at /jad, and a shutdown hook
 * destroys the game-server manager when the JVM exits. Each component is initialized before it is
 * handed on, so reordering the blocks would give a subsystem a dependency that is not yet
 * initialized.
 */
package com.brivavex.gamegateway;

import com.brivavex.boss.client.BossClientService;
import com.brivavex.gamegateway.inner.GameServerManager;
import com.brivavex.gamegateway.inner.GameSubSystem;
import com.brivavex.gamegateway.inner.GatewaySubSystem;
import com.brivavex.gamegateway.jar.HandsetInfoManager;
import com.brivavex.gamegateway.jar.JadRefactor;
import com.brivavex.gamegateway.out.GatewayOuterConnector;
import com.brivavex.gamegateway.out.GatewayOuterSubSystem;
import com.brivavex.gameresource.DefaultDatabaseManager;
import com.brivavex.gameresource.JarVersionManager;
import com.brivavex.stat.client.StatClientService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 启动网关：按 gateway.properties 创建并连接各个组件，打开 TCP 端口和 JAD 下载的 HTTP 端口
 */
public class GameGateway {

	static Logger logger = Logger.getLogger(GameGateway.class);

	/**
	 * With no argument the path is relative to the working directory, so the process must start
	 * from the directory that holds conf/.
	 */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "conf/gateway.properties");
	}

	/**
	 * A missing port key makes Integer.parseInt throw NumberFormatException, and a missing
	 * onlinemap.file makes new File throw NullPointerException. Either failure stops startup with
	 * an exception; other missing keys are passed on as null.
	 */
	public static Server start(String propertiesFile) throws Exception {
		Properties props = new Properties();
		// An explicit UTF-8 reader lets values such as tips hold Chinese text, where
		// Properties.load on a raw stream would read ISO-8859-1.
		try (Reader in = new InputStreamReader(new FileInputStream(propertiesFile), "UTF-8")) {
			props.load(in);
		}
		BossClientService bossClientService = BossClientService.getInstance();
		StatClientService statClientService = StatClientService.getInstance();

		DefaultDatabaseManager resourceManager = new DefaultDatabaseManager();
		resourceManager.setResourceDir(props.getProperty("resource.dir"));
		resourceManager.initialize();

		JarVersionManager jarVersionManager = new JarVersionManager();
		jarVersionManager.setConfigFile(props.getProperty("jarversion.file"));
		jarVersionManager.initialize();

		GameServerManager gameServerManager = new GameServerManager();
		gameServerManager.setBossService(bossClientService);
		gameServerManager.setConfigFile(props.getProperty("servers.file"));
		gameServerManager.setOnlineMapFile(new File(props.getProperty("onlinemap.file")));
		gameServerManager.initialize();

		GatewaySubSystem gatewaySubSystem = new GatewaySubSystem();
		gatewaySubSystem.setGameServerManager(gameServerManager);
		gatewaySubSystem.setBossClientService(bossClientService);
		gatewaySubSystem.initialize();

		GatewayOuterSubSystem outerSubSystem = new GatewayOuterSubSystem();
		outerSubSystem.setGameServerManager(gameServerManager);
		outerSubSystem.setBossClientService(bossClientService);
		outerSubSystem.setJarVersionManager(jarVersionManager);
		outerSubSystem.setResourceManager(resourceManager);
		outerSubSystem.setStatClientService(statClientService);
		// Defaults to true; parseBoolean gives false for any value other than a case-insensitive
		// "true".
		outerSubSystem.setOpenregister(Boolean.parseBoolean(props.getProperty("openregister", "true")));
		// An absent or empty tips value leaves the subsystem's own tip text untouched.
		if (props.getProperty("tips", "").length() > 0) {
			outerSubSystem.setTipStr(props.getProperty("tips"));
		}
		outerSubSystem.initialize();

		HandsetInfoManager handsetInfoManager = new HandsetInfoManager();
		handsetInfoManager.setConfigFile(props.getProperty("handsetinfo.file"));
		handsetInfoManager.initialize();

		GatewayOuterConnector connector = GatewayOuterConnector.getInstance();
		connector.setPort(Integer.parseInt(props.getProperty("gateway.port")));
		// The inner subsystem is listed before the outer one, and both hold the same game-server
		// manager built above.
		connector.setSubSystems(new GameSubSystem[]{gatewaySubSystem, outerSubSystem});
		connector.initialize();

		Server http = new Server(Integer.parseInt(props.getProperty("http.port")));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(JadRefactor.class, "/jad").setInitParameter("jad.dir", props.getProperty("jad.dir", "conf"));
		http.setHandler(context);
		// Jetty binds the HTTP port here, so a port already in use surfaces as an exception from
		// start.
		http.start();

		Runtime.getRuntime().addShutdownHook(new Thread(gameServerManager::destroy));
		logger.info("[GameGateway] [started] [tcp:" + props.getProperty("gateway.port") + "] [http:" + props.getProperty("http.port") + "/jad]");
		// Returning the started Server lets a caller, such as a test, stop the HTTP side.
		return http;
	}
}
