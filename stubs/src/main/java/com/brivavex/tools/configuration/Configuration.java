// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.configuration;

/** One XML element: a name, attributes and child elements. */
public interface Configuration {

	String getName();

	String[] getAttributeNames();

	/** Throws an unchecked exception naming the attribute when it is missing. */
	String getAttribute(String name);

	String getAttribute(String name, String defaultValue);

	void setAttribute(String name, String value);

	Configuration[] getChildren();

	void addChild(Configuration child);
}
