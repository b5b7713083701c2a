/*
 * Routes each incoming gateway request to a BossClientService call according to the request's
 * concrete message class, then wraps the outcome in the matching response, which carries the
 * request's sequence number so it can be paired with the request. Login, authorization, charge,
 * balance, charge-record and keep-login requests are handled; any other message yields null. The
 * authorization branch is the only one that parses a free-form content string, accepting either a
 * comma-separated form or CR-separated key=value lines. Every branch logs through one shared
 * static logger.
 */
package com.brivavex.gamegateway.out;

import com.brivavex.boss.client.BossClientService;
import com.brivavex.gamegateway.language.translate;
import com.brivavex.gamegateway.message.QUERY_CMCC_AUTHORIZED_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_AUTHORIZED_RES;
import com.brivavex.gamegateway.message.QUERY_CMCC_Balance_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_Balance_RES;
import com.brivavex.gamegateway.message.QUERY_CMCC_ChargeUpRecord_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_ChargeUpRecord_RES;
import com.brivavex.gamegateway.message.QUERY_CMCC_ChargeUp_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_ChargeUp_RES;
import com.brivavex.gamegateway.message.QUERY_CMCC_KEEPLOGIN_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_KEEPLOGIN_RES;
import com.brivavex.gamegateway.message.QUERY_CMCC_USER_LOGIN_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_USER_LOGIN_RES;
import com.brivavex.tools.transport.Connection;
import com.brivavex.tools.transport.RequestMessage;
import com.brivavex.tools.transport.ResponseMessage;

import org.apache.log4j.Logger;

//服务部，移动网游，数据交互
public class Cmcc {

	/**
	 * One named logger shared by all branches. Most info calls are wrapped in isInfoEnabled so the
	 * message strings are only built when info logging is on.
	 */
	static Logger loggerCmccRMB = Logger.getLogger("CmccRMB");
	
	public static ResponseMessage handleReqeustMessage(Connection conn,RequestMessage message,
			BossClientService bossClientService){
		
		if(message instanceof QUERY_CMCC_USER_LOGIN_REQ){
			//用户登录请求
			QUERY_CMCC_USER_LOGIN_REQ req = (QUERY_CMCC_USER_LOGIN_REQ)message;
			String username = req.getUsername();
			String password = req.getPasswd();
			String userId = req.getUserId();
			String key = req.getKey();
			// The last argument is the status, and it is always empty here. The authorization
			// branch passes the parsed status in its place.
			String result = bossClientService.cmccUserLogin(username, password, userId, key, "");
			QUERY_CMCC_USER_LOGIN_RES res = new QUERY_CMCC_USER_LOGIN_RES(req.getSequnceNum(), result);
			return res;
		}else if(message instanceof QUERY_CMCC_AUTHORIZED_REQ){
			//登陆鉴权
			QUERY_CMCC_AUTHORIZED_REQ req = (QUERY_CMCC_AUTHORIZED_REQ)message;
			String content = req.getContents();
			
			String userName = req.getUsername();
			
			String userId = "";
			String key = "";
			
			String result = "";
			if(loggerCmccRMB.isInfoEnabled()){
				loggerCmccRMB.info("[移动网游业务][开始登陆验证] ["+userName+"]");
			}
			try{
				// hr starts at 1 so content without a parsable hRet value falls into the failure
				// path, since only hr == 0 counts as success.
				int hr = 1;
				String status = "";
				

				// With four or more comma fields, the order is status, hRet, userId, key. For
				// example, "ok,0,u1,k1" gives status "ok", hr 0, userId "u1" and key "k1".
				// Otherwise the status and hr read here are kept, but any hRet=, status=, userId=
				// or key= line found in the CR-separated form overwrites them.
				String[] parts = content.split(",");
				if(parts.length>0){
					status = parts[0].trim();
				}
				if(parts.length>1){
					// parseByte throws for non-numeric text or values outside -128..127. The catch
					// below turns that into translate.text_failed.
					hr = Byte.parseByte(parts[1].trim());
				}
				if(parts.length>3){
					userId = parts[2].trim();
					key = parts[3].trim();
				}else{
					parts = content.split("\r");
					for(String s : parts){
						s = s.trim();
						if(s.startsWith("hRet=")){
							s = s.substring("hRet=".length());
							hr = Byte.parseByte(s.trim());
						}else if(s.startsWith("status=")){
							s = s.substring("status=".length());
							status = s.trim();
						}else if(s.startsWith("userId=")){
							s = s.substring("userId=".length());
							userId = s.trim();
						}else if(s.startsWith("key=")){
							s = s.substring("key=".length());
							key = s.trim();
						}
					}
				}
				// On failure the response carries a status description rather than a login result,
				// though userId and key are still returned as parsed.
				if(hr != 0){
					//登陆失败
					result = bossClientService.getCmccStatusDesp(status);
					if(loggerCmccRMB.isInfoEnabled()){
						loggerCmccRMB.info("[移动网游业务][登陆验证失败:"+result+"] [content:"+content+"]");
					}
				} else{
					//登陆成功
					result = bossClientService.cmccUserLogin(userName, "", userId, key, status);
					if(loggerCmccRMB.isInfoEnabled()){
						loggerCmccRMB.info("[移动网游业务][登陆验证成功] [UserID:"+userId+"]" +
								"["+result+"]");
					}
				}
				
			}catch(Throwable t){
				// Any Throwable lands here, including one from a null content. The userId and key
				// parsed before the error are still sent back.
				loggerCmccRMB.error("[移动网游业务][登陆验证 解析字符串错误] [content:"+content+"]");
				result = translate.text_failed;
			}
			QUERY_CMCC_AUTHORIZED_RES res = new QUERY_CMCC_AUTHORIZED_RES(req.getSequnceNum(), result, userId, key);
			return res;
		}else if(message instanceof QUERY_CMCC_ChargeUp_REQ){
			//充值
			QUERY_CMCC_ChargeUp_REQ req = (QUERY_CMCC_ChargeUp_REQ)message;
			String username = req.getUsername();
			String userId = req.getUserId();
			String key = req.getKey();
			int amount = req.getAmount();
			
			// The saving call receives empty strings for player name, career, camp and map, and -1
			// for level and sex.
			String playerName = "";
			String career = "";
			String polcamp = "";
			String map = "";
			int level = -1;
			byte sex = -1;
			
			String error = "";
			
			// An empty error with a real balance means success. If the call throws, the balance
			// stays -1 and the error carries t.toString().
			int balance = -1;
			
			try{
				balance = bossClientService.cmccSaving(playerName, username, amount, level, career, sex, polcamp, map, userId, key);
			}catch(Throwable t){
				error = t.toString();
			}
			
			QUERY_CMCC_ChargeUp_RES res = new QUERY_CMCC_ChargeUp_RES(req.getSequnceNum(), error, balance);
			if(loggerCmccRMB.isInfoEnabled()){
				loggerCmccRMB.info("[移动网游业务][RMB充值:"+error+"] [userId:"+userId+"][username:"+username+"][amount:"+amount+"]");
			}
			return res;
		}else if(message instanceof QUERY_CMCC_Balance_REQ){
			//查询用户余额
			QUERY_CMCC_Balance_REQ req = (QUERY_CMCC_Balance_REQ)message;
			String username = req.getUsername();
			String userId = req.getUserId();
			String key = req.getKey();
			
			String playerName = "";
			
			// The balance stays -1 and the error holds t.toString() when the lookup throws.
			int balance = -1;
			
			String error = "";
			
			try{
				balance = bossClientService.getCmccBalance(playerName, username, userId, key);
			}catch(Throwable t){
				error = t.toString();
			}
			
			QUERY_CMCC_Balance_RES res = new QUERY_CMCC_Balance_RES(req.getSequnceNum(), error, balance);
			if(loggerCmccRMB.isInfoEnabled()){
				loggerCmccRMB.info("[移动网游业务][查余额:"+error+"] [userId:"+userId+"][username:"+username+"]");
			}
			return res;
		}else if(message instanceof QUERY_CMCC_ChargeUpRecord_REQ){
			//查询充值消费记录，type：3表情符、5道具、7游戏币、13铃声
			QUERY_CMCC_ChargeUpRecord_REQ req = (QUERY_CMCC_ChargeUpRecord_REQ)message;
			
			String username = req.getUsername();
			String userId = req.getUserId();
			String key = req.getKey();
			
			int pageindex = req.getPageindex();
			int pagenum = req.getPagenum();
			
			byte timeType = req.getTimeType();
			String month = req.getMonth();
			byte type = req.getConsumeType();
			
			
			if(loggerCmccRMB.isInfoEnabled()){
				loggerCmccRMB.info("[移动网游业务][QUERY_CMCC_ChargeUpRecord_REQ] [userId:"+userId+"][username:"+username+"][" +
						pageindex+"/"+pagenum+"]");
			}
			
			// Type 7 reads saving history, while types 3, 5 and 13 read purchase history. Any
			// other type returns an empty record array without calling the service.
			String[] records = new String[0];
			if(type == 7){
				//游戏币查询
				records = bossClientService.getCmccSavingHistory(username, userId, key, timeType, month, type, pageindex, pagenum);
			}else if(type == 3 || type == 5 || type == 13){
				//购买表情符，道具，铃声
				records = bossClientService.getCmccBuyHistory(username, userId, key, timeType, month, type, pageindex, pagenum);
			}
			
			// Only whether records came back matters, not the real page count. pageindex 2 with
			// any records gives 3, and with none gives 2.
			int pageTotal = pageindex;
			
			if(records.length > 0){
				pageTotal = pageindex + 1;
			}else{
				pageTotal = pageindex;
			}
			
			QUERY_CMCC_ChargeUpRecord_RES res = new QUERY_CMCC_ChargeUpRecord_RES(req.getSequnceNum(), "", pageTotal, records);
			
			if(loggerCmccRMB.isInfoEnabled()){
				loggerCmccRMB.info("[移动网游业务][查充值消费] [UserID:"+req.getUserId()+"][UserName:"+req.getUsername()+"]");
			}
			return res;
		}else if(message instanceof QUERY_CMCC_KEEPLOGIN_REQ){
			//更新用户登录共公有数据的有效期
			QUERY_CMCC_KEEPLOGIN_REQ req = (QUERY_CMCC_KEEPLOGIN_REQ)message;
			String content = req.getContents();
			
			// The status passed to getCmccStatusDesp is always empty, and the content is only
			// logged, never parsed. A null description is sent back as "".
			String status = "";
			
			String result = bossClientService.getCmccStatusDesp(status);		//更新数据的成功与否
			if(result == null){
				result = "";
			}
			
			QUERY_CMCC_KEEPLOGIN_RES res = new QUERY_CMCC_KEEPLOGIN_RES(req.getSequnceNum(), result);
			if(loggerCmccRMB.isInfoEnabled()){
				loggerCmccRMB.info("[移动网游业务][更新有效期:"+result+"] [content:"+content+"]");
			}
			return res;
		}
		// Callers receive null for any message type not matched above.
		return null;
	}
	
}
