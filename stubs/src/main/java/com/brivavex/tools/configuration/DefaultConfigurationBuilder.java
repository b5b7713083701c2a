// Stand-in for the maker's utility library (com.brivavex.tools), written for this build.
package com.brivavex.tools.configuration;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads an XML file into DefaultConfigurations: the root element and its element children, recursively. */
public class DefaultConfigurationBuilder {

	public Configuration buildFromFile(String path) throws Exception {
		Deque<Configuration> stack = new ArrayDeque<>();
		Configuration[] root = new Configuration[1];
		SAXParserFactory.newInstance().newSAXParser().parse(new File(path), new DefaultHandler() {
			@Override
			public void startElement(String uri, String local, String qName, Attributes a) {
				Configuration c = new DefaultConfiguration(qName, path);
				for (int i = 0; i < a.getLength(); i++) c.setAttribute(a.getQName(i), a.getValue(i));
				if (stack.isEmpty()) root[0] = c;
				else stack.peek().addChild(c);
				stack.push(c);
			}

			@Override
			public void endElement(String uri, String local, String qName) {
				stack.pop();
			}
		});
		return root[0];
	}
}
