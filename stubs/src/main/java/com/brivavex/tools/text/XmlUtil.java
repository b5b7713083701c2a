// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.text;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** DOM helpers; a non-null map replaces a value found among its keys by the key's value. */
public final class XmlUtil {

	private XmlUtil() {
	}

	public static Document load(String path) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
	}

	private static String tr(String v, Map<String, String> map) {
		String t = v == null || map == null ? null : map.get(v);
		return t != null ? t : v;
	}

	public static String getAttributeAsString(Element e, String name, Map<String, String> map) {
		return e.hasAttribute(name) ? tr(e.getAttribute(name), map) : null;
	}

	public static String getAttributeAsString(Element e, String name, String defaultValue, Map<String, String> map) {
		return tr(e.hasAttribute(name) ? e.getAttribute(name) : defaultValue, map);
	}

	public static int getAttributeAsInteger(Element e, String name) throws Exception {
		if (!e.hasAttribute(name)) throw new Exception("<" + e.getTagName() + "> has no attribute " + name);
		try {
			return Integer.parseInt(e.getAttribute(name).trim());
		} catch (NumberFormatException x) {
			throw new Exception("<" + e.getTagName() + "> attribute " + name + " is not a number: " + e.getAttribute(name), x);
		}
	}

	public static Element[] getChildrenByName(Element e, String name) {
		List<Element> list = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) list.add((Element) n);
		}
		return list.toArray(new Element[0]);
	}

	public static Element getChildByName(Element e, String name) {
		Element[] all = getChildrenByName(e, name);
		return all.length > 0 ? all[0] : null;
	}

	/** "true" or "false" (any case); anything else gives the default. */
	public static boolean getValueAsBoolean(Element e, boolean defaultValue) {
		String t = e.getTextContent().trim();
		return t.equalsIgnoreCase("true") || (!t.equalsIgnoreCase("false") && defaultValue);
	}

	/** The trimmed text, or the default when there is none. */
	public static String getValueAsString(Element e, String defaultValue, Map<String, String> map) {
		String t = e.getTextContent().trim();
		return tr(t.isEmpty() ? defaultValue : t, map);
	}
}
