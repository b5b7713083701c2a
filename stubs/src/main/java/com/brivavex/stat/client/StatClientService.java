// Stand-in for the statistics server client, written for this build: flows are logged, not sent.
package com.brivavex.stat.client;

import com.brivavex.stat.model.JarUpdateFlow;
import java.util.logging.Logger;

public class StatClientService {
	private static final Logger log = Logger.getLogger(StatClientService.class.getName());
	private static StatClientService self;

	public static synchronized StatClientService getInstance() {
		if (self == null) self = new StatClientService();
		return self;
	}

	public void sendJarUpdateFlow(JarUpdateFlow flow) {
		log.info("[sendJarUpdateFlow] " + flow);
	}
}
