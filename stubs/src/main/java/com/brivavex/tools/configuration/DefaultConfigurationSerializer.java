// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.configuration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes a configuration tree as indented UTF-8 XML; a null attribute value is left out. */
public class DefaultConfigurationSerializer {

	public void serializeToFile(File file, Configuration conf) throws Exception {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		write(sb, conf, "");
		Files.writeString(file.toPath(), sb, StandardCharsets.UTF_8);
	}

	private static void write(StringBuilder sb, Configuration c, String indent) {
		sb.append(indent).append('<').append(c.getName());
		for (String n : c.getAttributeNames()) {
			String v = c.getAttribute(n, null);
			if (v != null) sb.append(' ').append(n).append("=\"").append(escape(v)).append('"');
		}
		Configuration[] kids = c.getChildren();
		if (kids.length == 0) {
			sb.append("/>\n");
			return;
		}
		sb.append(">\n");
		for (Configuration k : kids) write(sb, k, indent + "\t");
		sb.append(indent).append("</").append(c.getName()).append(">\n");
	}

	private static String escape(String s) {
		StringBuilder b = new StringBuilder();
		for (char ch : s.toCharArray()) {
			switch (ch) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			case '\t': case '\n': case '\r': b.append("&#").append((int) ch).append(';'); break;
			default:
				if (ch < 0x20) throw new IllegalArgumentException("U+" + Integer.toHexString(ch) + " cannot be written in XML");
				b.append(ch);
			}
		}
		return b.toString();
	}
}
