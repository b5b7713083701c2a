/*
 * Runs GameServerManager against a servers XML document written into a temporary folder, checking
 * lookups by name and realname, adding and offlining servers, and reloading after the file
 * changes. Each test calls start once: it creates conf, which write then overwrites whole on later
 * calls.
 */
package com.brivavex.gamegateway.inner;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class GameServerManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File conf;

	/**
	 * Wraps body in the servers root each time, so every call replaces the whole file;
	 * Files.writeString writes UTF-8, matching the declaration.
	 */
	private void write(String body) throws Exception {
		Files.writeString(conf.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><servers gameName=\"游戏\">" + body + "</servers>");
	}

	private static String server(String name, String real, int port, String clientid) {
		return "<server name=\"" + name + "\" realname=\"" + real + "\" ip=\"10.0.0." + port % 10 + "\" port=\"" + port
				+ "\" clientid=\"" + clientid + "\" serverid=\"" + port % 10 + "\" description=\"d\" serverIp=\"1.1.1.1\"/>";
	}

	/**
	 * Both file paths are set before initialize, so the manager starts from the written body;
	 * tmp.newFile throws if servers.xml already exists, which allows one start per test.
	 */
	private GameServerManager start(String body) throws Exception {
		conf = tmp.newFile("servers.xml");
		write(body);
		GameServerManager m = new GameServerManager();
		m.setConfigFile(conf.getPath());
		m.setOnlineMapFile(new File(tmp.getRoot(), "online.dat"));
		m.initialize();
		return m;
	}

	/**
	 * Keeps getGameServers order, so the asserts also check that servers stay in file order.
	 */
	private static List<String> names(GameServerManager m) {
		List<String> l = new ArrayList<>();
		for (GameServer s : m.getGameServers()) l.add(s.getName());
		return l;
	}

	@Test
	public void loadsLooksUpAddsAndOfflines() throws Exception {
		// clientid "0x10" is expected back as byte 16 and "3" as 3, so the hex prefix must be
		// accepted.
		GameServerManager m = start(server("一区", "s1", 9001, "0x10") + server("二区(新)", "s2", 9002, "3"));
		assertEquals(Arrays.asList("一区", "二区(新)"), names(m));
		assertEquals(new HashSet<>(names(m)), m.getOnlineMap().keySet());
		GameServer a = m.getGameServer("一区");
		assertEquals(Arrays.asList("s1", "10.0.0.1", 9001, (byte) 16, (byte) 1),
				Arrays.asList(a.getRealname(), a.getIp(), a.getPort(), a.getClientid(), a.getServerid()));
		GameServer b = m.getGameServerByRealname("s2");
		assertEquals(Arrays.asList("二区(新)", "10.0.0.2", 9002, (byte) 3, (byte) 2),
				Arrays.asList(b.getName(), b.getIp(), b.getPort(), b.getClientid(), b.getServerid()));
		assertNull(m.getGameServer("三区"));
		assertNull(m.getGameServerByRealname("s9"));
		assertFalse(m.isNologin());

		// dup reuses the name 一区; the asserts expect it to be ignored, the original a kept, and c
		// appended last.
		GameServer dup = new GameServer(), c = new GameServer();
		dup.setName("一区");
		dup.setRealname("dup");
		c.setName("三区");
		c.setRealname("s3");
		m.addGameServer(dup);
		m.addGameServer(c);
		assertEquals(Arrays.asList("一区", "二区(新)", "三区"), names(m));
		assertSame(a, m.getGameServer("一区"));
		assertSame(c, m.getGameServerByRealname("s3"));
		m.offlineGameServer("二区(新)");
		assertEquals(Arrays.asList("一区", "三区"), names(m));
		assertNull(m.getGameServerByRealname("s2"));
	}

	@Test
	public void reloadsWhenTheFileChanges() throws Exception {
		GameServerManager m = start(server("一区", "s1", 9001, "1"));
		write(server("五区", "s5", 9005, "5") + server("六区", "s6", 9006, "6")
				+ "<nologin>true</nologin><nologinMessage>维护中</nologinMessage>");
		// Moves the modification time 3 s ahead so the rewrite reads as newer even if both writes
		// fall in the same clock tick.
		conf.setLastModified(conf.lastModified() + 3000);
		// Polls every 100 ms for up to 5 s, because no call here triggers the reload.
		for (long end = System.currentTimeMillis() + 5000; !"维护中".equals(m.getNologinMessage())
				&& System.currentTimeMillis() < end;) Thread.sleep(100);
		assertEquals("维护中", m.getNologinMessage());
		assertTrue(m.isNologin());
		assertEquals(Arrays.asList("五区", "六区"), names(m));
		assertEquals(9006, m.getGameServerByRealname("s6").getPort());
		// Drops the clientid attribute; loadFrom must throw and leave the servers from the
		// previous load in place.
		write(server("七区", "s7", 9007, "7").replace("clientid=\"7\" ", ""));
		try {
			m.loadFrom(conf);
			fail();
		} catch (Exception expected) {
		}
		assertEquals(Arrays.asList("五区", "六区"), names(m));
	}
}
