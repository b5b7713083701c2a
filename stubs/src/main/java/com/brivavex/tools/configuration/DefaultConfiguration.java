// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Attributes in insertion order; a null value counts as missing. */
public class DefaultConfiguration implements Configuration {

	private final String name;
	private final String location;
	private final Map<String, String> attributes = new LinkedHashMap<>();
	private final List<Configuration> children = new ArrayList<>();

	public DefaultConfiguration(String name, String location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String[] getAttributeNames() {
		return attributes.keySet().toArray(new String[0]);
	}

	public String getAttribute(String n) {
		String v = attributes.get(n);
		if (v == null) throw new IllegalArgumentException("<" + name + "> at " + location + " has no attribute " + n);
		return v;
	}

	public String getAttribute(String n, String defaultValue) {
		String v = attributes.get(n);
		return v != null ? v : defaultValue;
	}

	public void setAttribute(String n, String value) {
		attributes.put(n, value);
	}

	public Configuration[] getChildren() {
		return children.toArray(new Configuration[0]);
	}

	public void addChild(Configuration child) {
		children.add(child);
	}
}
