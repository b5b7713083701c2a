/*
 * Keeps an in-memory list of handset-to-jar entries that is read from and written back to one XML
 * file. setConfigFile must be called before initialize. initialize loads the file and only then
 * publishes the instance, so getInstance returns null until it has run. Loading and saving use the
 * same layout: a root element with a time attribute and one child per entry carrying comments,
 * handset and jar attributes.
 */
package com.brivavex.gamegateway.jar;

import com.brivavex.tools.configuration.Configuration;
import com.brivavex.tools.configuration.DefaultConfiguration;
import com.brivavex.tools.configuration.DefaultConfigurationBuilder;
import com.brivavex.tools.configuration.DefaultConfigurationSerializer;
import com.brivavex.tools.text.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * 手机型号与jar包所对应的关系
 *
 */
public class HandsetInfoManager {
	
	public static Logger logger = Logger.getLogger(HandsetInfoManager.class.getName());
	private static HandsetInfoManager self;
	private String configFile;
	private String update;
	private List<HandsetInfo> heis=new ArrayList<HandsetInfo>();
	
	public void initialize(){
		long old = System.currentTimeMillis();
		 loadXmlPage();
		 HandsetInfoManager.self = this;
		 System.out.println(HandsetInfoManager.class.getName()+" init success ["+(System.currentTimeMillis()-old)+"]");
		 logger.info(HandsetInfoManager.class.getName()+" init success ["+(System.currentTimeMillis()-old)+"]");
	}
	
	public static HandsetInfoManager getInstance(){
		return self;
	}

	/**
	 * Builds a local list and swaps it into the field only after every child is read, so a parse
	 * failure leaves the previous list in place. The time attribute is assigned first, so it can
	 * change even when the list does not. Every child of the root is read, whatever its element
	 * name.
	 */
	public void loadXmlPage(){
		try {
			List<HandsetInfo> heis = new ArrayList<HandsetInfo>();
			Configuration rootConf = new DefaultConfigurationBuilder().buildFromFile(configFile);
			this.update = rootConf.getAttribute("time");
			
			Configuration[] hiConfs = rootConf.getChildren();
			for(int i=0;i<hiConfs.length;i++){
				Configuration hiConf = hiConfs[i];
				
				HandsetInfo hi = new HandsetInfo();
				// A missing attribute becomes an empty string rather than null.
				hi.setComments(hiConf.getAttribute("comments",""));
				hi.setHandset(hiConf.getAttribute("handset",""));
				hi.setJar(hiConf.getAttribute("jar",""));
				
				heis.add(hi);
			}
			logger.info("load handsetInfo xml fileConfig success ");
			this.heis = heis;
		}catch (Exception e) {
			e.printStackTrace();
			logger.info("load handsetInfo xml fileConfig fail ");
		}
	}
	

	
	/**
	 * Writes "info" children under a "handsetInfo" root. Errors are printed and swallowed, so
	 * callers get no signal that the file was not written.
	 */
	public void save(){
		Configuration rootConf = new DefaultConfiguration("handsetInfo", "-");
		rootConf.setAttribute("time", this.update);
		for(HandsetInfo hi : this.heis){
			Configuration infoConf = new DefaultConfiguration("info","-");
			infoConf.setAttribute("comments", hi.getComments());
			infoConf.setAttribute("handset", hi.getHandset());
			infoConf.setAttribute("jar", hi.getJar());		
			rootConf.addChild(infoConf);
		}
		
		 try {
			FileUtils.chkFolder(configFile);
			new DefaultConfigurationSerializer().serializeToFile(new File(configFile) , rootConf);
	     }catch(Exception e) {
	    	 e.printStackTrace();
	     }
	     
	}
	

	public String getConfigFile() {
		return configFile;
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	/**
	 * Returns the live list, so edits made through it are what the next save writes.
	 */
	public List<HandsetInfo> getHeis() {
		return heis;
	}

	public void setHeis(List<HandsetInfo> heis) {
		this.heis = heis;
	}

	
	
	
	
}
