/*
 * Checks that HandsetInfoManager keeps the update time and every handset entry, escaped characters
 * included, through save and reload. It also checks that JarObj groups jar names by series.
 */
package com.brivavex.gamegateway.jar;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JarTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * loadXmlPage reads whichever path was set last, so setConfigFile must come first.
	 */
	private static HandsetInfoManager load(String path) {
		HandsetInfoManager m = new HandsetInfoManager();
		m.setConfigFile(path);
		m.loadXmlPage();
		return m;
	}

	@Test
	public void handsetInfoSurvivesSaveAndReload() throws Exception {
		File src = tmp.newFile("handsetInfo.xml");
		Files.writeString(src.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><handsetInfo time=\"2026-12-12\">"
				+ "<info handset=\"N73\" jar=\"QL_bjnet_n73_056\" comments=\"Nokia S60\"/>"
				+ "<info handset=\"E72\" jar=\"QL_bjnet_e72_051\" comments=\"诺基亚 &amp; &quot;&lt;E&gt;\"/></handsetInfo>");
		HandsetInfoManager m = load(src.getPath());
		// The sub folder does not exist yet, so save is expected to create it.
		String out = new File(tmp.getRoot(), "sub/saved.xml").getPath();
		m.setConfigFile(out);
		m.save();
		HandsetInfoManager r = load(out);
		assertEquals("2026-12-12", r.getUpdate());
		List<String> l = new ArrayList<>();
		for (HandsetInfo h : r.getHeis()) l.add(h.getHandset() + "|" + h.getJar() + "|" + h.getComments());
		assertEquals(Arrays.asList("N73|QL_bjnet_n73_056|Nokia S60", "E72|QL_bjnet_e72_051|诺基亚 & \"<E>"), l);
	}

	@Test
	public void jarObjGroupsSeriesAndPutsNewestFirst() {
		// JarObj keeps its lists in static fields; resetting them stops results from other calls
		// leaking into this test.
		JarObj.setJarName(new ArrayList<>());
		JarObj.setJartypes(new ArrayList<>());
		// The expected lists put series in descending name order (w810, n73, e72), each series'
		// jars in descending order (056, 053, 051), and a series is the name up to its last
		// underscore.
		JarObj.jarObj(new LinkedHashSet<>(Arrays.asList("QL_bjnet_n73_056", "QL_bjnet_e72_053", "QL_bjnet_w810_051",
				"QL_bjnet_e72_056", "QL_bjnet_e72_051")));
		assertEquals(Arrays.asList("QL_bjnet_w810", "QL_bjnet_n73", "QL_bjnet_e72"), JarObj.getJartypes());
		assertEquals(Arrays.asList(Arrays.asList("QL_bjnet_w810_051"), Arrays.asList("QL_bjnet_n73_056"),
				Arrays.asList("QL_bjnet_e72_056", "QL_bjnet_e72_053", "QL_bjnet_e72_051")), JarObj.getJarName());
	}
}
