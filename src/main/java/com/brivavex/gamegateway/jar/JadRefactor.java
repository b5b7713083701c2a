/*
 * Serves a JAD descriptor from disk with a recommender id appended, then reports the
 * recommendation. A request must carry a numeric rid and a jad path. The path must name a regular
 * file whose canonical path lies inside the directory given by the jad.dir init parameter.
 * Otherwise the response body is empty.
 */
package com.brivavex.gamegateway.jar;

import com.brivavex.boss.client.BossClientService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class JadRefactor extends HttpServlet {
	
	protected static Logger logger = Logger.getLogger(JadRefactor.class);
	
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		String fpath = req.getParameter("jad");
		String rid = req.getParameter("rid");
		// 只提供 jad.dir 目录下的 jad 文件，推荐人 id 须为数字
		if(rid != null && rid.matches("-?\\d{1,18}") && fpath!=null && new File(fpath).isFile()
				&& new File(fpath).getCanonicalPath().startsWith(new File(getInitParameter("jad.dir")).getCanonicalPath() + File.separator)){
			File file = new File(fpath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = new FileInputStream(file);
			byte buffer[] = new byte[512];
			int n=0;
			while((n=in.read(buffer))!=-1){
				out.write(buffer, 0, n);
			}
			// The whole file is buffered in memory and a trailing line "rid: <id>" is added, so
			// the served descriptor carries the recommender id.
			out.write(("\nrid: "+rid).getBytes());
			byte[] jaddata = out.toByteArray() ;
			
			in.close();
			out.close();
			
			res.setContentType("text/vnd.sun.j2me.app-descriptor");
			String fname = fpath.substring(fpath.lastIndexOf("/")+1);
			res.addHeader("Content-Disposition", "attachment;filename="+fname);
			res.getOutputStream().write(jaddata);

			// rid was limited to at most 18 digits above, so parsing it as a long cannot overflow.
			BossClientService.getInstance().sendRecommendRelation(Long.parseLong(rid), (byte)2);
			logger.warn("[推荐] [下载Jad] ["+rid+"] ["+fname+"]");
		}else{
			res.getWriter().write("");
		}
		
	}
}
