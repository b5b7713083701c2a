/*
 * Groups jar names into series and keeps both the series and the names within each series in
 * descending order. A series key is the name without its last four characters, and the last three
 * characters are read as a number. jartypes and jarName are parallel static lists, so index i in
 * one matches index i in the other. Repeated calls add to what earlier calls built.
 */
package com.brivavex.gamegateway.jar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 将新增加的jar包处理 
 * 1.将新打包的jar分为  若干个系列
 * 2.并且是   由高到低 进行排列  
 *
 */
public class JarObj {
	
	private static List<ArrayList<String>> jarName = new ArrayList<ArrayList<String>>();	//二维数组
	
	private static List<String> jartypes = new ArrayList<String>();
	
	
	public static void jarObj(Set<String> orgs){
		for(String org:orgs){
			// For "QL_bjnet_e72_056" the series is "QL_bjnet_e72". A name shorter than four
			// characters throws here.
			String type = org.substring(0,org.length()-4);
			
			if(jartypes.size() == 0){
				jartypes.add(type);
				ArrayList<String>  name = new ArrayList<String>();
				name.add(org);
				jarName.add(name);
			}else{
				if(jartypes.contains(type)){
					int index = jartypes.indexOf(type);
					ArrayList<String> subList = jarName.get(index);
					boolean inserted = false;
					// Inserts before the first entry with a smaller suffix, so 051 then 056 yields
					// [056, 051]. Equal suffixes land after the existing ones. A non-numeric
					// suffix throws NumberFormatException.
					for(int j=0;j<subList.size();j++){
						String name = subList.get(j);
						int sz1 = Integer.parseInt(name.substring(name.length()-3));
						int sz2 = Integer.parseInt(org.substring(org.length()-3));
						if(sz2 > sz1){ //插入到前面
							subList.add(j, org);
							inserted = true;
							break;
						}
					}
					if(!inserted){ // 插入到后面
						subList.add(org);
					}
					jarName.set(index, subList);
				}else{   //需要在jartype中插入新的位置
					// A new series goes before the first existing one it sorts above by
					// String.compareTo. For the sample, the series end up as w910, w810, n97, n73,
					// e72.
					for(int i=0;i<jartypes.size();i++){
						if(type.compareTo(jartypes.get(i)) > 0){
							jartypes.add(i, type);
							ArrayList<String>  name = new ArrayList<String>();
							name.add(org);
							jarName.add(i,name);
							break;
						}
					}
					// No existing series sorted below it, so it goes last.
					if(!jartypes.contains(type)){
						jartypes.add(type);
						ArrayList<String>  name = new ArrayList<String>();
						name.add(org);
						jarName.add(name);
					}
				}
			}
		}	
		
		
		
		
	}

	public static List<ArrayList<String>> getJarName() {
		return jarName;
	}

	public static void setJarName(List<ArrayList<String>> jarName) {
		JarObj.jarName = jarName;
	}

	public static List<String> getJartypes() {
		return jartypes;
	}

	public static void setJartypes(List<String> jartypes) {
		JarObj.jartypes = jartypes;
	}

	/**
	 * Sample run over ten names in five series. The results stay in the static lists and nothing
	 * is printed.
	 */
	public static void main(String[] args) {
		Set<String> orgs = new HashSet<String>();
		orgs.add("QL_bjnet_e72_056");
		orgs.add("QL_bjnet_e72_051");
		orgs.add("QL_bjnet_n73_056");
		orgs.add("QL_bjnet_n73_051");
		orgs.add("QL_bjnet_n97_056");
		orgs.add("QL_bjnet_n97_051");
		orgs.add("QL_bjnet_w810_056");
		orgs.add("QL_bjnet_w810_051");
		orgs.add("QL_bjnet_w910_056");
		orgs.add("QL_bjnet_w910_051");
		
		jarObj(orgs);
	}
	
}
