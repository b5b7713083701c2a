/*
 * Starts the whole gateway once, from a generated properties file in a temporary directory, then
 * talks to it the way a client does. Requests go as binary messages over a TCP Connection, and the
 * jad endpoint is reached over plain HTTP. start writes a three-server list, a 9000-byte resource
 * file, jar versions, handset info and the gateway settings, on ports found free at start-up, then
 * calls GameGateway.start. All tests share that one gateway and account service, so each test uses
 * its own usernames. Tests that switch a global setting restore it in finally.
 */
package com.brivavex.gamegateway;

import static org.junit.Assert.*;

import com.brivavex.boss.authorize.model.Passport;
import com.brivavex.boss.client.BossClientService;
import com.brivavex.gamegateway.inner.GameServerManager;
import com.brivavex.gamegateway.inner.GatewayClientService;
import com.brivavex.gamegateway.inner.GatewayConnector;
import com.brivavex.gamegateway.language.translate;
import com.brivavex.gamegateway.message.*;
import com.brivavex.gamegateway.out.GatewayOuterSubSystem;
import com.brivavex.tools.transport.Connection;
import com.brivavex.tools.transport.DefaultConnectionSelector;
import com.brivavex.tools.transport.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The gateway as GameGateway starts it, on free ports and temporary files, spoken to over TCP and HTTP.
 */
public class GameGatewayTest {

	static Path dir;
	static int port, httpPort;
	/**
	 * Bytes written to res/map.101 and expected back unchanged in resourceDownload. At 9000 bytes
	 * the file needs three 4096-byte packets.
	 */
	static byte[] map = new byte[9000];
	static GameServerManager gsm;
	static GatewayOuterSubSystem outer;
	/**
	 * Singleton account service, used to create and change accounts directly without going through
	 * the gateway.
	 */
	static BossClientService boss = BossClientService.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("gateway");
		port = freePort();
		httpPort = freePort();
		// Each serverid is port minus 9000, so 一区, 二区 and 三区(新) get ids 1, 2 and 3. serverList
		// checks id 3 for the server listed first.
		write("servers.xml", "<servers gameName='g'>"
				+ server("一区", "s1", 9001) + server("二区", "s2", 9002) + server("三区(新)", "s3", 9003) + "</servers>");
		Files.createDirectories(dir.resolve("res"));
		// Fills map with i*7 cut to a byte, so a chunk that is out of place or missing changes the
		// joined result and the comparison fails.
		for (int i = 0; i < map.length; i++) map[i] = (byte) (i * 7);
		Files.write(dir.resolve("res/map.101"), map);
		// QL at 1.0.6 is the version versionCheck treats as current. QLHD's info text is what
		// comes back as resultInfo.
		write("jar.properties", "QL.version=1.0.6\nQL.url=http://x/QL.jad\nQLHD.version=2.0\nQLHD.url=http://x/QLHD.jad\nQLHD.info=请下载适合您手机的版本\n");
		write("handset.xml", "<handsetInfo time='t'><info handset='N73' jar='QL_n73_056' comments=''/></handsetInfo>");
		// Points every file setting into the temporary directory. openregister=true lets register
		// succeed, and tips holds two texts separated by ##, which versionCheck expects as two
		// array entries.
		write("gateway.properties", "gateway.port=" + port + "\nhttp.port=" + httpPort + "\njad.dir=" + dir.resolve("jad") + "\nservers.file=" + dir.resolve("servers.xml")
				+ "\nonlinemap.file=" + dir.resolve("data/online.dat") + "\nhandsetinfo.file=" + dir.resolve("handset.xml")
				+ "\nresource.dir=" + dir.resolve("res") + "\njarversion.file=" + dir.resolve("jar.properties")
				+ "\nopenregister=true\ntips=提示一##提示二\n");
		// gsm and outer, fetched next, are singletons that the tests then reconfigure directly
		// between calls.
		GameGateway.start(dir.resolve("gateway.properties").toString());
		gsm = GameServerManager.getInstance();
		outer = GatewayOuterSubSystem.getInstance();
	}

	static String server(String name, String realname, int port) {
		return "<server name='" + name + "' realname='" + realname + "' ip='127.0.0.1' port='" + port + "' clientid='1' serverid='" + (port - 9000) + "'/>";
	}

	static void write(String name, String text) throws Exception {
		Files.write(dir.resolve(name), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Binding port 0 makes the operating system pick a free port; closing the socket releases it
	 * so the gateway can bind it.
	 */
	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Opens a new socket for each call, with a read timeout of 5 seconds, so a missing reply ends
	 * the wait instead of blocking the test forever.
	 */
	static Connection connect() throws Exception {
		Socket s = new Socket("127.0.0.1", port);
		s.setSoTimeout(5000);
		return new Connection(s, GameMessageFactory.getInstance());
	}

	@SuppressWarnings("unchecked")
	static <T> T call(Connection c, Message req) throws Exception {
		c.writeMessage(req);
		return (T) c.readMessage();
	}

	static <T> T call(Message req) throws Exception {
		return call(connect(), req);
	}

	static long sn() {
		return GameMessageFactory.nextSequnceNum();
	}

	/**
	 * Polls up to 50 times, 100 ms apart, which is about five seconds, then asserts once more so a
	 * condition that never holds fails the test.
	 */
	static void await(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Registers the account straight through the account service. The empty strings, false and -1
	 * fill the remaining register arguments.
	 */
	static void account(String username, String passwd) throws Exception {
		boss.register(username, passwd, "", "", "", "", "", "", false, -1);
	}

	/**
	 * Logs in over the given connection and returns the auth code, so a request sent next on that
	 * connection can present it.
	 */
	static String authCode(Connection c, String username, String passwd) throws Exception {
		USER_LOGIN_RES r = call(c, new USER_LOGIN_REQ(sn(), "cid", username, passwd));
		return r.getAuthCode();
	}

	/**
	 * The reply must echo the request's own sequence number, client game time and speed.
	 */
	@Test
	public void startsAndAnswersHeartbeat() throws Exception {
		long seq = sn();
		HEARTBEAT_CHECK_RES r = call(new HEARTBEAT_CHECK_REQ(seq, 123456789L, 3));
		assertEquals(seq, r.getSequnceNum());
		assertEquals(123456789L, r.getGameTimeOfClient());
		assertEquals(3, r.getSpeed());
	}

	/**
	 * Covers three return codes. 0 is for QL at its configured version and 1 is for an older QL
	 * version, with QL's url. 2 comes with QLHD's url and info text for version 1.9, sent through
	 * the request that carries a channel.
	 */
	@Test
	public void versionCheck() throws Exception {
		VERSION_CHECK_RES r = call(new VERSION_CHECK_REQ(sn(), "cid", "QL", "1.0.6", "N73", "s60", -1L));
		assertEquals(0, r.getReturnCode());
		assertArrayEquals(new short[]{101, 0, 0}, r.getResourceVersion());
		assertArrayEquals(new String[]{"提示一", "提示二"}, r.getTips());
		r = call(new VERSION_CHECK_REQ(sn(), "cid", "QL", "1.0.5", "N73", "s60", 5L));
		assertEquals(1, r.getReturnCode());
		assertEquals("http://x/QL.jad", r.getUrl());
		r = call(new VERSION_CHECK_NEW_REQ(sn(), "cid", "QLHD", "1.9", "N73", "s60", -1L, "ch_1"));
		assertEquals(2, r.getReturnCode());
		assertEquals("http://x/QLHD.jad", r.getUrl());
		assertEquals("请下载适合您手机的版本", r.getResultInfo());
		assertArrayEquals(new short[]{101, 0, 0}, r.getResourceVersion());
	}

	/**
	 * Type 0 at version 0 gets a full update of 9000 bytes in three packets. PATCH_SERVER_REQ
	 * messages then arrive unprompted on the same connection at offsets 0, 4096 and 8192, the last
	 * one 808 bytes long. Types 3 and 1 both get text_1191, and asking at version 101 gets result
	 * 1 with text_1192.
	 */
	@Test
	public void resourceDownload() throws Exception {
		Connection c = connect();
		PATCH_CLIENT_RES r = call(c, new PATCH_CLIENT_REQ(sn(), "cid", (byte) 0, 0));
		assertEquals(0, r.getResult());
		assertEquals(map.length, r.getTotalLength());
		assertEquals(3, r.getPacketNum());
		assertEquals(1, r.getFullUpdate());
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		for (int i = 0; i < 3; i++) {
			// Packets must arrive in index order for the offsets and the joined bytes to match.
			PATCH_SERVER_REQ p = (PATCH_SERVER_REQ) c.readMessage();
			assertEquals(i, p.getIndex());
			assertEquals(4096 * i, p.getOffset());
			joined.write(p.getData());
		}
		assertArrayEquals(map, joined.toByteArray());
		assertEquals(translate.text_1191, ((PATCH_CLIENT_RES) call(new PATCH_CLIENT_REQ(sn(), "cid", (byte) 3, 0))).getResultString());
		assertEquals(translate.text_1191, ((PATCH_CLIENT_RES) call(new PATCH_CLIENT_REQ(sn(), "cid", (byte) 1, 0))).getResultString());
		r = call(new PATCH_CLIENT_REQ(sn(), "cid", (byte) 0, 101));
		assertEquals(1, r.getResult());
		assertEquals(translate.text_1192, r.getResultString());
	}

	/**
	 * The first registration of reg1 succeeds and a second one gets 1. With openregister off, a
	 * new name gets 2. finally turns registration back on for the other tests.
	 */
	@Test
	public void register() throws Exception {
		PASSPORT_REGISTER_RES r = call(new PASSPORT_REGISTER_REQ(sn(), "cid", "reg1", "pw", "N73", "s60", "ch_1", "", false, -1L));
		assertEquals(0, r.getResult());
		assertEquals("reg1", r.getUsername());
		r = call(new PASSPORT_REGISTER_REQ(sn(), "cid", "reg1", "pw", "N73", "s60", "", "", false, -1L));
		assertEquals(1, r.getResult());
		assertEquals(translate.text_1172, r.getResultString());
		outer.setOpenregister(false);
		try {
			r = call(new PASSPORT_REGISTER_REQ(sn(), "cid", "reg2", "pw", "N73", "s60", "", "", false, -1L));
			assertEquals(2, r.getResult());
			assertEquals(translate.text_1171, r.getResultString());
		} finally {
			outer.setOpenregister(true);
		}
	}

	/**
	 * Checks result codes 0 for the right password, 1 for a wrong one and 2 for an unknown user.
	 * The auth code must equal outer.encrypt of name and password. With nologin on, login1 gets 6
	 * and the configured message, while tester_one still gets 0.
	 */
	@Test
	public void login() throws Exception {
		account("login1", "pw");
		account("tester_one", "pw");
		USER_LOGIN_RES r = call(new USER_LOGIN_REQ(sn(), "cid", "login1", "pw"));
		assertEquals(0, r.getResult());
		assertEquals(outer.encrypt("login1", "pw"), r.getAuthCode());
		assertEquals(1, ((USER_LOGIN_RES) call(new USER_LOGIN_REQ(sn(), "cid", "login1", "bad"))).getResult());
		assertEquals(2, ((USER_LOGIN_RES) call(new USER_LOGIN_REQ(sn(), "cid", "nobody", "pw"))).getResult());
		gsm.setNologin(true);
		gsm.setNologinMessage("维护中");
		try {
			r = call(new USER_LOGIN_REQ(sn(), "cid", "login1", "pw"));
			assertEquals(6, r.getResult());
			assertEquals("维护中", r.getResultString());
			assertEquals(0, ((USER_LOGIN_RES) call(new USER_LOGIN_REQ(sn(), "cid", "tester_one", "pw"))).getResult());
		} finally {
			gsm.setNologin(false);
		}
	}

	/**
	 * Marks 三区(新) as lister's last server and sets online counts of 600, 0 and 1200. The list
	 * comes back with the last server first, then 一区 and 二区 in file order. The statuses are 2, 1
	 * and 0 for counts 1200, 600 and 0.
	 */
	@Test
	public void serverList() throws Exception {
		account("lister", "pw");
		Passport p = boss.login("lister", "pw");
		p.setLastserver("三区(新)");
		boss.updatePassport(p);
		gsm.getGameServer("一区").setOnlinePlayerNum(600);
		gsm.getGameServer("二区").setOnlinePlayerNum(0);
		gsm.getGameServer("三区(新)").setOnlinePlayerNum(1200);
		Connection c = connect();
		// The auth code is obtained by logging in first over the same connection c.
		GET_SERVER_RES r = call(c, new GET_SERVER_REQ(sn(), "cid", "lister", "pw", authCode(c, "lister", "pw")));
		assertArrayEquals(new String[]{"三区(新)", "一区", "二区"}, r.getNames());
		assertArrayEquals(new byte[]{2, 1, 0}, r.getStatus());
		assertEquals("socket://127.0.0.1:9003", r.getAddresses()[0]);
		assertEquals(3, r.getServerids()[0]);
		// A made-up auth code gets no reply message at all, which the read returns as null.
		assertNull(call(new GET_SERVER_REQ(sn(), "cid", "lister", "pw", "forged")));
	}

	/**
	 * After a change, the new password logs in and the old one gets result 2. Once the passport's
	 * protection is set to 1, a change is refused with 1 and text_1175.
	 */
	@Test
	public void changePassword() throws Exception {
		account("pwchg", "old");
		USER_UPDATE_PASSWORD_RES r = call(new USER_UPDATE_PASSWORD_REQ(sn(), "cid", "pwchg", "old", "new"));
		assertEquals(0, r.getResult());
		Passport p = boss.login("pwchg", "new");
		assertEquals(2, ((USER_UPDATE_PASSWORD_RES) call(new USER_UPDATE_PASSWORD_REQ(sn(), "cid", "pwchg", "old", "x"))).getResult());
		p.setProtecting(1);
		boss.updatePassport(p);
		r = call(new USER_UPDATE_PASSWORD_REQ(sn(), "cid", "pwchg", "new", "x"));
		assertEquals(1, r.getResult());
		assertEquals(translate.text_1175, r.getResultString());
	}

	/**
	 * The profile update stores mobile 13812345678. The bind-phone query then returns it as
	 * 1381****678, with four digits masked, inside the translated sentence.
	 */
	@Test
	public void updateAccountReadBackAsMaskedPhone() throws Exception {
		account("upd", "pw");
		USER_UPDATE_RES r = call(new USER_UPDATE_REQ(sn(), "cid", 1L, "upd", "pw", "张三", (byte) 1, "id", "e@x", "13812345678", "010", "qq", "addr", "100000", "q", "a"));
		assertEquals(0, r.getResult());
		GET_BIND_PHONE_RES b = call(new GET_BIND_PHONE_REQ(sn(), "upd", "pw"));
		assertEquals(translate.text_1196 + "upd" + translate.text_1206 + "1381****678)。", b.getResult());
	}

	/**
	 * An account with no phone gets an empty string, and a wrong password gets text_1207 instead.
	 */
	@Test
	public void bindPhoneUnboundAndFailed() throws Exception {
		account("nophone", "pw");
		assertEquals("", ((GET_BIND_PHONE_RES) call(new GET_BIND_PHONE_REQ(sn(), "nophone", "pw"))).getResult());
		assertEquals(translate.text_1207, ((GET_BIND_PHONE_RES) call(new GET_BIND_PHONE_REQ(sn(), "nophone", "bad"))).getResult());
	}

	/**
	 * GET_WHITECONENT_REQ gets no reply, so a heartbeat follows on the same connection and its
	 * answer is taken as the sign that the earlier request was handled. The check then relies on
	 * BossClientService logging that exact message through java.util.logging.
	 */
	@Test
	public void whiteContentReachesAccountServerWithoutReply() throws Exception {
		account("white", "pw");
		List<String> logs = new CopyOnWriteArrayList<String>();
		Handler h = new Handler() {
			public void publish(LogRecord r) { logs.add(r.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		java.util.logging.Logger.getLogger(BossClientService.class.getName()).addHandler(h);
		Connection c = connect();
		c.writeMessage(new GET_WHITECONENT_REQ(sn(), "cid", "white", "pw", "list"));
		assertTrue(call(c, new HEARTBEAT_CHECK_REQ(sn(), 1L, 1)) instanceof HEARTBEAT_CHECK_RES);
		assertTrue(logs.contains("[sendWhiteContent] [white] [cid] [list]"));
	}

	/**
	 * Sets protection with certificate type 1 and answer "super". Reading it back masks the last
	 * four of the 18 certificate characters. A wrong password when setting gets text_1210 and when
	 * reading gets text_1209. A wrong answer gets text_1208, while the right answer sets the
	 * password to np, which boss.login then uses.
	 */
	@Test
	public void passwordProtection() throws Exception {
		account("guard", "pw");
		String cert = "110101199001011234";
		assertEquals("OK", ((USER_SET_PASSWORD_PROTECT_INFO_RES) call(new USER_SET_PASSWORD_PROTECT_INFO_REQ(sn(), "cid", "guard", "pw", 1, cert, "super"))).getResult());
		assertEquals(translate.text_1210, ((USER_SET_PASSWORD_PROTECT_INFO_RES) call(new USER_SET_PASSWORD_PROTECT_INFO_REQ(sn(), "cid", "guard", "bad", 1, cert, "x"))).getResult());
		USER_GET_PASSWORD_PROTECT_INFO_RES g = call(new USER_GET_PASSWORD_PROTECT_INFO_REQ(sn(), "cid", "guard", "pw"));
		assertEquals(1, g.getCertType());
		assertEquals("11010119900101****", g.getCertificate());
		assertEquals(translate.text_1209, ((USER_GET_PASSWORD_PROTECT_INFO_RES) call(new USER_GET_PASSWORD_PROTECT_INFO_REQ(sn(), "cid", "guard", "bad"))).getResult());
		assertEquals(translate.text_1208, ((USER_GETBACK_PASSWORD_RES) call(new USER_GETBACK_PASSWORD_REQ(sn(), "cid", "guard", 1, cert, "wrong", "np"))).getResult());
		USER_GETBACK_PASSWORD_RES b = call(new USER_GETBACK_PASSWORD_REQ(sn(), "cid", "guard", 1, cert, "super", "np"));
		assertEquals("OK", b.getResult());
		assertEquals("np", b.getNewPasssword());
		boss.login("guard", "np");
	}

	/**
	 * Needs an existing account cm; the CmccRMB log is captured to check that keys are not written
	 * to it.
	 */
	@Test
	public void chinaMobileServices() throws Exception {
		account("cm", "pw");
		StringWriter log = new StringWriter();
		Logger.getLogger("CmccRMB").addAppender(new WriterAppender(new SimpleLayout(), log));
		assertEquals("", ((QUERY_CMCC_USER_LOGIN_RES) call(new QUERY_CMCC_USER_LOGIN_REQ(sn(), "cm", "pw", "U0", "K0"))).getResult());
		// A comma-separated answer such as 1000,0,U1,K1 yields user id U1 and key K1 with an empty
		// result.
		QUERY_CMCC_AUTHORIZED_RES a = call(new QUERY_CMCC_AUTHORIZED_REQ(sn(), "cm", "1000,0,U1,K1"));
		assertEquals("", a.getResult());
		assertEquals("U1", a.getUserId());
		assertEquals("K1", a.getKey());
		// The same data as key=value lines separated by \r is accepted too and yields U2 and K2.
		a = call(new QUERY_CMCC_AUTHORIZED_REQ(sn(), "cm", "hRet=0\rstatus=1000\ruserId=U2\rkey=K2"));
		assertEquals("U2", a.getUserId());
		assertEquals("K2", a.getKey());
		assertFalse(log.toString().contains("K1") || log.toString().contains("K2"));
		// 1001,1 maps to the account service's description of status 1001, while 1001,x gets
		// text_failed.
		a = call(new QUERY_CMCC_AUTHORIZED_REQ(sn(), "cm", "1001,1"));
		assertEquals(boss.getCmccStatusDesp("1001"), a.getResult());
		assertEquals(translate.text_failed, ((QUERY_CMCC_AUTHORIZED_RES) call(new QUERY_CMCC_AUTHORIZED_REQ(sn(), "cm", "1001,x"))).getResult());
		// Charge-up reports balance -1 with an error mentioning unpaid. Balance is 0 with no
		// error, and the record query for page 2 of 10 gives pageTotal 2 with no records.
		QUERY_CMCC_ChargeUp_RES up = call(new QUERY_CMCC_ChargeUp_REQ(sn(), "cm", "U1", "K1", 100));
		assertEquals(-1, up.getBalance());
		assertTrue(up.getError().contains("unpaid"));
		QUERY_CMCC_Balance_RES bal = call(new QUERY_CMCC_Balance_REQ(sn(), "cm", "U1", "K1"));
		assertEquals("", bal.getError());
		assertEquals(0, bal.getBalance());
		QUERY_CMCC_ChargeUpRecord_RES rec = call(new QUERY_CMCC_ChargeUpRecord_REQ(sn(), "cm", "U1", "K1", 2, 10, (byte) 0, "202612", (byte) 7));
		assertEquals(2, rec.getPageTotal());
		assertEquals(0, rec.getRecords().length);
		assertEquals("", ((QUERY_CMCC_KEEPLOGIN_RES) call(new QUERY_CMCC_KEEPLOGIN_REQ(sn(), "hRet=0"))).getResult());
	}

	/**
	 * Sending the same register request twice gives 0, then 1. Login returns the same
	 * encrypt-based auth code as the plain login, plus the configured SMS body. A wrong password
	 * gives 1.
	 */
	@Test
	public void taiwanRegisterAndLogin() throws Exception {
		TAIWAN_PASSPORT_REGISTER_REQ req = new TAIWAN_PASSPORT_REGISTER_REQ(sn(), "cid", "tw1", "pw", "e@x", "tsi", "qme", "sq", "sa", "N73", "s60", "ch_1", false);
		assertEquals(0, ((TAIWAN_PASSPORT_REGISTER_RES) call(req)).getResult());
		assertEquals(1, ((TAIWAN_PASSPORT_REGISTER_RES) call(req)).getResult());
		TAIWAN_USER_LOGIN_RES r = call(new TAIWAN_USER_LOGIN_REQ(sn(), "cid", "tw1", "pw", "dx", "dxid", "qku", "qme", "tsi", "N73", "s60", "ch_1"));
		assertEquals(0, r.getResult());
		assertEquals(outer.encrypt("tw1", "pw"), r.getAuthCode());
		assertEquals(outer.getTaiwan_smsbody(), r.getSmsbody());
		assertEquals(1, ((TAIWAN_USER_LOGIN_RES) call(new TAIWAN_USER_LOGIN_REQ(sn(), "cid", "tw1", "bad", "", "", "", "", "", "", "", ""))).getResult());
	}

	/**
	 * The mail request gets no reply but is written to the GMBUG log with its sender and text. The
	 * leave request is answered with no message, read here as null.
	 */
	@Test
	public void bugReportIsLoggedAndLeaveCloses() throws Exception {
		StringWriter log = new StringWriter();
		Logger.getLogger("GMBUG").addAppender(new WriterAppender(new SimpleLayout(), log));
		Connection c = connect();
		c.writeMessage(new MAIL_CREATE_REQ(sn(), "gm", "客户端崩溃"));
		assertNull(call(c, new USER_LEAVE_SERVER_REQ(sn(), "cid", "someone")));
		assertTrue(log.toString().contains("BUG报告:[gm]") && log.toString().contains("[客户端崩溃]"));
	}

	/**
	 * A sync from s1 with 1500 players moves 一区 to status 2 and adds a history entry whose second
	 * element is 1500. After destroy, a fresh manager over the same servers.xml and
	 * data/online.dat must read that entry back.
	 */
	@Test
	public void gameServerSyncKeepsHistoryAcrossRestart() throws Exception {
		// No reply is read for the sync, so await polls the manager for its effect.
		connect().writeMessage(new SERVER_SYNC_REQ(sn(), "s1", 1500, "127.0.0.1", 9001, (byte) 1, (byte) 1));
		await(() -> gsm.getGameServer("一区").getServerStatus() == 2);
		List<Long[]> history = gsm.getOnlineMap().get("一区");
		assertEquals(1500L, (long) history.get(history.size() - 1)[1]);
		gsm.destroy();
		GameServerManager again = new GameServerManager();
		again.setBossService(boss);
		again.setConfigFile(dir.resolve("servers.xml").toString());
		again.setOnlineMapFile(dir.resolve("data/online.dat").toFile());
		again.initialize();
		history = again.getOnlineMap().get("一区");
		assertEquals(1500L, (long) history.get(history.size() - 1)[1]);
	}

	/**
	 * Drives the gateway through the client-side service instead of raw messages.
	 * GatewayClientService connects through a GatewayConnector to the gateway port and syncs s2
	 * with 7 players, which must appear as the first entry of 二区's history.
	 */
	@Test
	public void gatewayClientServiceReachesGatewaySubSystem() throws Exception {
		GatewayConnector connector = new GatewayConnector();
		connector.setSelector(new DefaultConnectionSelector("127.0.0.1", port, GameMessageFactory.getInstance()));
		GatewayClientService service = new GatewayClientService();
		service.setGatewayConnector(connector);
		service.initialize();
		service.syncServer("s2", (byte) 1, (byte) 2, "127.0.0.1", 9002, 7);
		await(() -> !gsm.getOnlineMap().get("二区").isEmpty() && gsm.getOnlineMap().get("二区").get(0)[1] == 7L);
	}

	/**
	 * The jad endpoint returns the named file as an attachment, with a blank line and "rid: 7"
	 * appended. Without rid, or for gateway.properties even with rid, the body is empty.
	 */
	@Test
	public void jadWithRecommenderAppended() throws Exception {
		File jad = dir.resolve("jad/T.jad").toFile();
		jad.getParentFile().mkdir();
		write("jad/T.jad", "MIDlet-Name: T\n");
		// The jad parameter is the file's full path, placed into the URL without encoding.
		HttpURLConnection h = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + "/jad?jad=" + jad + "&rid=7").openConnection();
		assertEquals("attachment;filename=T.jad", h.getHeaderField("Content-Disposition"));
		assertEquals("MIDlet-Name: T\n\nrid: 7", new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		h = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + "/jad?jad=" + jad).openConnection();
		assertEquals(0, h.getInputStream().readAllBytes().length);
		h = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort + "/jad?jad=" + dir.resolve("gateway.properties") + "&rid=7").openConnection();
		assertEquals(0, h.getInputStream().readAllBytes().length);
	}
}
