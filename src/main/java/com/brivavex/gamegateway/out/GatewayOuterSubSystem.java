/*
 * Handles the requests that arrive on outer gateway connections and turns each one into a reply.
 * The reply comes from account calls on the BOSS client service, the game server list, version
 * checks or resource patch streaming. handleReqeustMessage is the single entry point and picks a
 * branch by the message's runtime class. Per connection it reads a Passport attachment, which the
 * login branches set, and a GatewayClient stored under the "client" key, which the version-check
 * branches create. A successful login returns the code from encrypt, and GET_SERVER_REQ later
 * recomputes it with authenticated. The collaborators must be injected through the setters before
 * requests arrive, and initialize publishes the instance that getInstance returns.
 */
package com.brivavex.gamegateway.out;

import com.brivavex.boss.authorize.exception.PasswordWrongException;
import com.brivavex.boss.authorize.exception.UserOnlineException;
import com.brivavex.boss.authorize.exception.UsernameAlreadyExistsException;
import com.brivavex.boss.authorize.exception.UsernameNotExistsException;
import com.brivavex.boss.authorize.model.Passport;
import com.brivavex.boss.client.BossClientService;
import com.brivavex.gamegateway.inner.GameServer;
import com.brivavex.gamegateway.inner.GameServerManager;
import com.brivavex.gamegateway.inner.GameSubSystem;
import com.brivavex.gamegateway.language.translate;
import com.brivavex.gamegateway.message.GET_BIND_PHONE_REQ;
import com.brivavex.gamegateway.message.GET_BIND_PHONE_RES;
import com.brivavex.gamegateway.message.GET_SERVER_REQ;
import com.brivavex.gamegateway.message.GET_SERVER_RES;
import com.brivavex.gamegateway.message.GET_WHITECONENT_REQ;
import com.brivavex.gamegateway.message.GameMessageFactory;
import com.brivavex.gamegateway.message.HEARTBEAT_CHECK_REQ;
import com.brivavex.gamegateway.message.HEARTBEAT_CHECK_RES;
import com.brivavex.gamegateway.message.MAIL_CREATE_REQ;
import com.brivavex.gamegateway.message.PASSPORT_REGISTER_REQ;
import com.brivavex.gamegateway.message.PASSPORT_REGISTER_RES;
import com.brivavex.gamegateway.message.PATCH_CLIENT_REQ;
import com.brivavex.gamegateway.message.PATCH_CLIENT_RES;
import com.brivavex.gamegateway.message.PATCH_SERVER_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_AUTHORIZED_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_Balance_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_ChargeUpRecord_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_ChargeUp_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_KEEPLOGIN_REQ;
import com.brivavex.gamegateway.message.QUERY_CMCC_USER_LOGIN_REQ;
import com.brivavex.gamegateway.message.TAIWAN_CHONGZHI_SUCEESS_REQ;
import com.brivavex.gamegateway.message.TAIWAN_PASSPORT_REGISTER_REQ;
import com.brivavex.gamegateway.message.TAIWAN_PASSPORT_REGISTER_RES;
import com.brivavex.gamegateway.message.TAIWAN_USER_LOGIN_REQ;
import com.brivavex.gamegateway.message.TAIWAN_USER_LOGIN_RES;
import com.brivavex.gamegateway.message.USER_GETBACK_PASSWORD_REQ;
import com.brivavex.gamegateway.message.USER_GETBACK_PASSWORD_RES;
import com.brivavex.gamegateway.message.USER_GET_PASSWORD_PROTECT_INFO_REQ;
import com.brivavex.gamegateway.message.USER_GET_PASSWORD_PROTECT_INFO_RES;
import com.brivavex.gamegateway.message.USER_LEAVE_SERVER_REQ;
import com.brivavex.gamegateway.message.USER_LOGIN_REQ;
import com.brivavex.gamegateway.message.USER_LOGIN_RES;
import com.brivavex.gamegateway.message.USER_SET_PASSWORD_PROTECT_INFO_REQ;
import com.brivavex.gamegateway.message.USER_SET_PASSWORD_PROTECT_INFO_RES;
import com.brivavex.gamegateway.message.USER_UPDATE_PASSWORD_REQ;
import com.brivavex.gamegateway.message.USER_UPDATE_PASSWORD_RES;
import com.brivavex.gamegateway.message.USER_UPDATE_REQ;
import com.brivavex.gamegateway.message.USER_UPDATE_RES;
import com.brivavex.gamegateway.message.VERSION_CHECK_NEW_REQ;
import com.brivavex.gamegateway.message.VERSION_CHECK_REQ;
import com.brivavex.gamegateway.message.VERSION_CHECK_RES;
import com.brivavex.gameresource.Constants;
import com.brivavex.gameresource.DefaultDatabaseManager;
import com.brivavex.gameresource.JarVersionManager;
import com.brivavex.stat.client.StatClientService;
import com.brivavex.stat.model.JarUpdateFlow;
import com.brivavex.tools.cache.LruMapCache;
import com.brivavex.tools.text.StringUtil;
import com.brivavex.tools.transport.Connection;
import com.brivavex.tools.transport.ConnectionException;
import com.brivavex.tools.transport.RequestMessage;
import com.brivavex.tools.transport.ResponseMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;

/**
 * 网关与终端交互的控制器
 */
public class GatewayOuterSubSystem implements GameSubSystem {

    
	static Logger logger = Logger.getLogger(GatewayOuterSubSystem.class);
	/**
	 * A separate named logger that receives only the MAIL_CREATE_REQ content, so those reports go
	 * to their own log category instead of the class logger.
	 */
	static Logger loggerGMBUG = Logger.getLogger("GMBUG");
	
	/**
	 * Chunk size for resource patch streaming: 4096 bytes per PATCH_SERVER_REQ. For example, 10000
	 * bytes of data becomes 3 packets of 4096, 4096 and 1808 bytes.
	 */
	public static final int DATA_PACKET_SIZE = 1024*4;
	
	/** 游戏服务器管理器 */
	private GameServerManager gameServerManager;
	
	/** BOSS客户端服务 */
	private BossClientService bossClientService;
	
	/** 版本管理器 */
	protected JarVersionManager jarVersionManager;
	
	/** 资源管理器 */
	protected DefaultDatabaseManager resourceManager;
	
	/** 统计客户端服务器 */
	protected StatClientService statClientService;
	
	/** 加密秘钥 */
	protected String privatekey = "PRIVATE_KEY_PLACEHOLDER";
	/**  白名单获取地址 */
	protected String whiteuserurl = "http://203.0.113.10:8088/dig1/br.jsp";
	/**
	 * Kept only for the getter and setter below. No request branch in this class reads it.
	 */
	protected String f5Addr = "203.0.113.11:41765";
	protected String f5HostId = "0x10";
	/**
	 * smsNumber and smsCode are copied into every VERSION_CHECK_RES, on both the update path and
	 * the up-to-date path.
	 */
	protected String smsNumber = "10660000";
	protected String smsCode = "SMS_CODE_PLACEHOLDER";
	/**
	 * Raw tip text. setTipStr also splits it into tips.
	 */
	protected String tipStr = "";
	/**
	 * Defaults to four translated texts and is replaced by setTipStr or setTips. Version check
	 * responses take their tips from TipManager, not from this array.
	 */
	private String[] tips = new String[]{
			translate.text_1166,
			translate.text_1167,
			translate.text_1168,
			translate.text_1169
	};
	
	// 台湾的充值短信内容
	private String taiwan_smsbody = "TAIWAN_SMS_BODY_PLACEHOLDER";

	
	/**
	 * Maps client id to the platform string sent in version checks. The login branch reads it back
	 * only to add it to the success log line.
	 */
	private LruMapCache mCache = new LruMapCache(1024*1024*16, 600000);
	
	
	/**
	 * Gates both PASSPORT_REGISTER_REQ and TAIWAN_PASSPORT_REGISTER_REQ. When false, both reply
	 * with result 2 and never reach the BOSS service.
	 */
	private boolean openregister = true;
	
	/**
	 * Assigned only in initialize, so it stays null until that call.
	 */
	protected static GatewayOuterSubSystem self;
	public ThreadPoolExecutor threadPool;
	
	/**
	 * Returns null if initialize has not run yet.
	 */
	public static GatewayOuterSubSystem getInstance(){
		return self;
	}
	
	/**
	 * Measures its own duration. Publishing self is the only setup it does.
	 */
	public void initialize() throws Exception{
		long now = System.currentTimeMillis();
		self = this;
		System.out.println(getClass().getName()+" initialize successfully [******] ["+(System.currentTimeMillis()-now)+"]");
		logger.info(getClass().getName()+" initialize successfully [******] ["+(System.currentTimeMillis()-now)+"]");
	}
	

	public void setResourceManager(DefaultDatabaseManager resourceManager) {
		this.resourceManager = resourceManager;
	}
	
	public void setJarVersionManager(JarVersionManager jarVersionManager) {
		this.jarVersionManager = jarVersionManager;
	}


	/**
	 * Supplies the no-login switch used by the login branches and the server list used by
	 * GET_SERVER_REQ.
	 */
	public void setGameServerManager(GameServerManager gameServerManager) {
		this.gameServerManager = gameServerManager;
	}

	/**
	 * Backs every account operation below: register, login, passport update, white content, bind
	 * phone and password protection.
	 */
	public void setBossClientService(BossClientService bossClientService) {
		this.bossClientService = bossClientService;
	}

	public void setStatClientService(StatClientService statClientService) {
		this.statClientService = statClientService;
	}
	
	/**
	 * The key is part of the input of every auth code. Changing it makes authenticated reject
	 * codes issued before the change, because the code is recomputed on each check.
	 */
	public void setPrivatekey(String privatekey) {
		this.privatekey = privatekey;
	}

	public void setWhiteuserurl(String whiteuserurl) {
		this.whiteuserurl = whiteuserurl;
	}
	
	
	public String getTipStr() {
		return tipStr;
	}


	/**
	 * Splits on "##", so "a##b" yields ["a","b"], and String.split drops trailing empty pieces. A
	 * null argument throws NullPointerException after tipStr has already been assigned, so tips is
	 * left unchanged.
	 */
	public void setTipStr(String tipStr) {
		this.tipStr = tipStr;
		tips = tipStr.split("##");
	}

	
	public String[] getTips() {
		return tips;
	}


	/**
	 * Stores the caller's array reference as given, with no copy.
	 */
	public void setTips(String[] tips) {
		this.tips = tips;
	}
	
	public boolean isOpenregister() {
		return openregister;
	}


	/**
	 * Takes effect on the next register request, because the register branches read the field each
	 * time.
	 */
	public void setOpenregister(boolean openregister) {
		this.openregister = openregister;
	}

	
	public String getF5Addr() {
		return f5Addr;
	}


	public void setF5Addr(String addr) {
		f5Addr = addr;
	}


	public String getF5HostId() {
		return f5HostId;
	}


	public void setF5HostId(String hostId) {
		f5HostId = hostId;
	}


	/**
	 * Hashes "username|password|privatekey" with StringUtil.hash, so the same inputs always give
	 * the same code. A null password is concatenated as the text "null".
	 */
	public String encrypt(String username,String password){
		return StringUtil.hash(username+"|"+password+"|"+privatekey);
	}
	
	/**
	 * Rejects a null username or authCode without hashing. Otherwise it recomputes encrypt from
	 * the supplied name and password and compares the result with the presented code, so the
	 * client must send back exactly what USER_LOGIN_RES gave it.
	 */
	public boolean authenticated(String username,String password,String authCode){
		if(username==null || authCode==null) return false;
		String code = encrypt(username,password);
		if(code.equals(authCode)) return true;
		return false;
	}
	
	/**
	 * Names the message types this subsystem registers for. A listed type with no matching
	 * instanceof branch in handleReqeustMessage, such as SMS_BIND_REQ, reaches the warning at the
	 * end of that method and gets no response.
	 */
	public String[] getInterestedMessageTypes() {
		return new String[]{"PASSPORT_REGISTER_REQ",
							"USER_UPDATE_PASSWORD_REQ",
							"GET_SERVER_REQ",
							"USER_LEAVE_SERVER_REQ",
							"USER_LOGIN_REQ",
							"USER_UPDATE_REQ",
							"VERSION_CHECK_REQ",
							"PATCH_CLIENT_REQ",
							"SMS_BIND_REQ",
							"GET_WHITECONENT_REQ",
							"MAIL_CREATE_REQ",
							"HEARTBEAT_CHECK_REQ",
							"VERSION_CHECK_NEW_REQ",
							"QUERY_CMCC_USER_LOGIN_REQ",
							"QUERY_CMCC_ChargeUp_REQ",
							"QUERY_CMCC_Balance_REQ",
							"QUERY_CMCC_ChargeUpRecord_REQ",
							"QUERY_CMCC_KEEPLOGIN_REQ",
							"QUERY_CMCC_AUTHORIZED_REQ",
							"TAIWAN_PASSPORT_REGISTER_REQ",
							"TAIWAN_USER_LOGIN_REQ",
							"TAIWAN_CHONGZHI_SUCEESS_REQ",
							"GET_BIND_PHONE_REQ",
							"USER_GETBACK_PASSWORD_REQ",
							"USER_GET_PASSWORD_PROTECT_INFO_REQ",
							"USER_SET_PASSWORD_PROTECT_INFO_REQ"
							};
	}

	/**
	 * Used as the subsystem's name, so renaming the class changes it.
	 */
	public String getName() {
		return GatewayOuterSubSystem.class.getSimpleName();
	}

	
	/**
	 * An instanceof chain where the first matching branch wins. A non-null return is the reply.
	 * Null means no reply: either the branch sent its own messages, closed the connection, or fell
	 * through to the final warning.
	 */
	public ResponseMessage handleReqeustMessage(Connection conn, RequestMessage message) {
		long startTime = System.currentTimeMillis();
		// Used by the version-check branches to register a new GatewayClient.
		GatewayOuterConnector gateway = GatewayOuterConnector.getInstance();
		// Null until a login branch on this connection has attached a Passport.
		Passport conpassport = (Passport)conn.getAttachment();
		GatewayClient client = (GatewayClient)conn.getAttachmentData("client");
		// Bookkeeping runs for every message, heartbeats included, before any dispatch. It is
		// skipped until a version check has created the client.
		if(client != null){
			client.setLastReceiveTime(startTime);
			client.setReceiveNum(client.getReceiveNum()+1);
		}
		
		// Echoes the sequence number, client game time and speed. The logged delta is the server's
		// current time minus the time the client reported.
		if(message instanceof HEARTBEAT_CHECK_REQ){
			HEARTBEAT_CHECK_REQ req = (HEARTBEAT_CHECK_REQ)message;
			HEARTBEAT_CHECK_RES res = new HEARTBEAT_CHECK_RES(req.getSequnceNum(),req.getGameTimeOfClient(),req.getSpeed());
			logger.info("[----] ["+conn.getName()+"] [客户端心跳] [客户端时间："+(System.currentTimeMillis()-req.getGameTimeOfClient())+"ms] ["+conn.getRemoteAddress()+"]");
			return res;
		}
		
		if(message instanceof PASSPORT_REGISTER_REQ){
			PASSPORT_REGISTER_REQ req = (PASSPORT_REGISTER_REQ)message;
			// Each single-step branch marks its progress as step 1 of 1 under a translated label.
			if(client != null){client.setStep(translate.text_1170); client.setStepTotal(1);client.setStepNow(1);}
			// With registration closed, the reply is result 2 with empty strings and byte 0 in the
			// extra fields.
			if(!openregister){
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [失败] [不开放注册] ["+req.getUsername()+"] ["+conn.getRemoteAddress()+"]");
				PASSPORT_REGISTER_RES res = new PASSPORT_REGISTER_RES(
						req.getSequnceNum(), 2, translate.text_1171, "","","",(byte)0);
				return res;
			}
			
			
			try{
				String username = req.getUsername();
				String passwd = req.getPasswd();
				String email = "";
				
				String jarid = req.getClientId();
				String handset = req.getHandset();
				String jarmt = req.getPlatform();
				String whitecontent = req.getWhitecontent();
				// The channel is split only when it contains an underscore: "abc_01" gives channel
				// "abc" and channelitem "abc_01", while "abc" leaves both empty. A null channel
				// throws here and is caught below as result 2.
				String channelstr = req.getChannel().trim();
				String channel = "";
				String channelitem = "";
				if(channelstr.length() > 0 && channelstr.indexOf("_") != -1){
					channel = channelstr.split("_")[0];
					channelitem = channelstr;
				}
				boolean quickreg = req.getQuickreg();
				long recid = req.getRecommendid();
				// register returns an array whose elements 1 to 3 must be Strings and element 4 a
				// Byte. All four are copied into the reply, and any other shape throws and is
				// caught below as result 2.
				Object [] obj = bossClientService.register(username, passwd, email, jarid,jarmt,whitecontent,channel,channelitem,quickreg,recid);
				Passport passport = (Passport)obj[0];
				PASSPORT_REGISTER_RES res = new PASSPORT_REGISTER_RES(
						req.getSequnceNum(), 0, "",(String)obj[1],(String)obj[2],(String)obj[3],((Byte)obj[4]).byteValue());
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [成功] ["+username+"] [******] ["+passport.getId()+"] [handset:"+handset+"] [mt:"+jarmt+"] [channel:"+channelstr+"]");
				// Remembers the username on the client record for progress tracking.
				if(client != null)client.setPassport(username);
				return res;
			}catch(Exception e){
				e.printStackTrace();
				String error = translate.text_1172;
				byte result = 2;
				if(e instanceof UsernameAlreadyExistsException){
					result = 1;
					logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [失败] [用户名已存在] ["+req.getUsername()+"] ["+e.getMessage()+"]",e);
				}else{
					result = 2;
					error = translate.text_1173;
					logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [失败] [未知错误] ["+req.getUsername()+"] ["+e.getMessage()+"]",e);
				}
				PASSPORT_REGISTER_RES res = new PASSPORT_REGISTER_RES(
						req.getSequnceNum(), result, error,"","","",(byte)0);
				return res;
			}
		}else if(message instanceof USER_UPDATE_PASSWORD_REQ){
			// The old password is checked by logging in with it. A passport whose protecting flag
			// equals 1 gets result 1, and nothing is changed.
			USER_UPDATE_PASSWORD_REQ req = (USER_UPDATE_PASSWORD_REQ)message;
			if(client != null){client.setStep(translate.text_1174); client.setStepTotal(1);client.setStepNow(1);}
			String username = req.getUsername();
			String password = req.getPasswd();
			String npass = req.getNewpasswd();
			try{
				Passport passport = bossClientService.login(username, password);
				if(passport.getProtecting()==1L){
					logger.warn("["+req.getClientId()+"] ["+conn.getName()+"] [修改密码] [账户锁定状态，无法修改] ["+username+"]");
					USER_UPDATE_PASSWORD_RES res = new USER_UPDATE_PASSWORD_RES(req.getSequnceNum(),(byte)1,translate.text_1175);
					return res;
				}
				// Result codes: 0 success, 1 unknown user or locked account, 2 wrong old password,
				// 3 any other error.
				passport.setPasswd(npass);
				bossClientService.updatePassport(passport);
				USER_UPDATE_PASSWORD_RES res = new USER_UPDATE_PASSWORD_RES(req.getSequnceNum(),(byte)0,"");
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [修改密码] [成功] ["+username+"]");
				return res;
			}catch(UsernameNotExistsException e){
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [修改密码] [用户不存在] ["+username+"]",e);
				USER_UPDATE_PASSWORD_RES res = new USER_UPDATE_PASSWORD_RES(req.getSequnceNum(),(byte)1,translate.text_1176);
				return res;
			}catch(PasswordWrongException e){
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [修改密码] [原密码不匹配] ["+username+"]",e);
				USER_UPDATE_PASSWORD_RES res = new USER_UPDATE_PASSWORD_RES(req.getSequnceNum(),(byte)2,translate.text_1177);
				return res;
			}catch(Exception e){
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [修改密码] [未知错误] ["+username+"]", e);
				USER_UPDATE_PASSWORD_RES res = new USER_UPDATE_PASSWORD_RES(req.getSequnceNum(),(byte)3,translate.text_1178);
				return res;
			}
		}else if(message instanceof USER_LOGIN_REQ){
			USER_LOGIN_REQ req = (USER_LOGIN_REQ)message;
			if(client != null){client.setStep(translate.text_1179); client.setStepTotal(1);client.setStepNow(1);}
			byte result = 0;
			String username = req.getUsername();
			String passwd = req.getPassword();
			try {
				// When login is disabled, only two fixed usernames may pass. A null username
				// throws here only while the switch is on, and that case is caught as result 6.
				if(gameServerManager.isNologin() && !username.equals("tester_one") && !username.equals("tester_two")){
					result = 6;
					USER_LOGIN_RES res = new USER_LOGIN_RES(req.getSequnceNum(), result, gameServerManager.getNologinMessage(),"","");
					return res;
				}else{
					String recommendWelcome = translate.text_1180;
					// The specific exceptions from login map to the results below: 2 unknown user,
					// 1 wrong password, 3 already online, 6 anything else.
					Passport passport = bossClientService.login(username, passwd);
					// The client must present this code, with the same name and password, in
					// GET_SERVER_REQ.
					String authCode = encrypt(username,passwd );
					USER_LOGIN_RES res = new USER_LOGIN_RES(req.getSequnceNum(), (byte)0, "",authCode,recommendWelcome);
					// Attaching the passport lets a later GET_SERVER_REQ on this connection skip a
					// second login.
					conn.setAttachment(passport);
					if(client != null)client.setPassport(username);
					// The platform comes from the version-check cache. It is empty when no version
					// check cached one for this client id.
					String jarmt = (String)mCache.__get(req.getClientId());
					jarmt = (jarmt==null?"":jarmt);
					logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [成功] ["+username+"] ["+passport.getId()+"] [jarmt:"+jarmt+"] [authCode:"+authCode+"]");
					return res;
				}
			} catch (UsernameNotExistsException e) {
				e.printStackTrace();
				result = 2;
				USER_LOGIN_RES res = new USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1181,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [用户名不存在] ["+req.getUsername()+"]",e);
				return res;
			} catch (PasswordWrongException e) {
				e.printStackTrace();
				result = 1;
				USER_LOGIN_RES res = new USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1182,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [密码错误] ["+req.getUsername()+"] [******]",e);
				return res;
			} catch (UserOnlineException e) {
				e.printStackTrace();
				result = 3;
				USER_LOGIN_RES res = new USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1183,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [此用户已经在线] ["+req.getUsername()+"]",e);
				return res;
			} catch (Exception e) {
				e.printStackTrace();
				result = 6;
				USER_LOGIN_RES res = new USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1184,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [连接超时] ["+req.getUsername()+"]",e);
				return res;
			}
		}else if(message instanceof USER_UPDATE_REQ){
			// The account is re-authenticated, and a protected passport gets result 1. Every
			// profile field is then overwritten from the request, and the password is set to the
			// one just used to log in.
			USER_UPDATE_REQ req = (USER_UPDATE_REQ)message;
			if(client != null){client.setStep(translate.text_1185); client.setStepTotal(1);client.setStepNow(1);}
			try{
				Passport passport = bossClientService.login(req.getUsername(), req.getPasswd());
				if(passport.getProtecting()==1L){
					USER_UPDATE_RES res = new USER_UPDATE_RES(req.getSequnceNum(),(byte)1,translate.text_1186);
					logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户更新] [失败,账户锁定了] ["+req.getUsername()+"] ["+req.getId()+"]");
					return res;
				}
				passport.setAddress(req.getAddress());
				passport.setAuthanswers(req.getAuthanswers());
				passport.setAuthquestions(req.getAuthquestions());
				passport.setEmail(req.getEmail());
				passport.setIdcard(req.getIdcard());
				passport.setMobile(req.getMobile());
				passport.setPasswd(req.getPasswd());
				passport.setPhone(req.getPhone());
				passport.setPostcode(req.getPostcode());
				passport.setQq(req.getQq());
				passport.setRealname(req.getRealname());
				passport.setSex(new Long(req.getSex()));
				bossClientService.updatePassport(passport);
				USER_UPDATE_RES res = new USER_UPDATE_RES(req.getSequnceNum(),(byte)0,"");
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户更新] [成功] ["+passport.getUsername()+"] ["+passport.getId()+"]");
				return res;
			}catch(Exception e){
				e.printStackTrace();
				// On failure the reply text is the exception's message, which can be null.
				USER_UPDATE_RES res = new USER_UPDATE_RES(req.getSequnceNum(),(byte)1,e.getMessage());
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户更新] [失败] ["+req.getUsername()+"] ["+req.getId()+"]");
				return res;
			}
		}else if (message instanceof GET_SERVER_REQ) {
			// Marks progress before authentication, so even a rejected request updates the step.
			if(client != null){client.setStep(translate.text_1187); client.setStepTotal(1);client.setStepNow(1);}
			GET_SERVER_REQ req = (GET_SERVER_REQ) message;
			String authCode = req.getAuthCode();
			String username = req.getUsername();
			String password = req.getPassword();
			// A failed auth check closes the connection and returns null, so the client gets no
			// reply.
			if (!authenticated(username, password, authCode)) {
				logger.warn("["+req.getClientId()+"] ["+conn.getName()+"] [获取服务器] [警告:校验失败的连接] [用户:"+username+"] [验证串:"+authCode+"] ["+conn.getRemoteAddress()+"]");
				conn.close();
				return null;
			}
			
			
			// Copies the manager's list into an array. The reordering below affects only this
			// response.
			GameServer[] servers = gameServerManager.listServers().toArray(
					new GameServer[0]);
			// One fixed username gets an extra, locally built server appended. It is never
			// registered with gameServerManager.
			if(username != null && username.equals("tester_three")){
				GameServer gs = new GameServer();
				gs.setClientid( (byte)0);
				gs.setIp("203.0.113.50");
				gs.setDescription(translate.text_128);
				gs.setName(translate.text_1188);
				gs.setOnlinePlayerNum(10);
				gs.setServerid((byte)0);
				gs.setPort(5678);
				ArrayList<GameServer> al = new ArrayList<GameServer>();
				for(int i=0;i<servers.length;i++){
					al.add(servers[i]);
				}
				al.add(gs);
				servers = al.toArray(new GameServer[0]);
			}
			// Sorts by ascending server status. Arrays.sort on objects is stable, so servers with
			// equal status keep the order listServers gave.
			Arrays.sort(servers,new Comparator<GameServer>(){

				public int compare(GameServer o1, GameServer o2) {
					if(o1.getServerStatus() < o2.getServerStatus()) return -1;
					if(o1.getServerStatus() > o2.getServerStatus()) return 1;
					return 0;
				}
				
			});
			
			// Without a passport from an earlier login on this connection, the branch logs in to
			// read the last server. If that fails it returns null and sends no list.
			if(conpassport == null){
				try{
					conpassport = bossClientService.login(username, password);
				}catch(Exception  e){
					e.printStackTrace();
					logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [获取服务器] [异常:获取passport失败] ["+username+"]",e);
					return null;
				}
			}
			// The last-played server is swapped into index 0. For [A,B,C] with last server C the
			// result is [C,B,A], which can move A out of status order. A null last server matches
			// nothing.
			String lastServer = conpassport.getLastserver();
			for (int i=0; i<servers.length; i++) {
				if(servers[i]!=null && servers[i].getName()!=null && servers[i].getName().equals(lastServer)){
					GameServer server = servers[0];
					servers[0] = servers[i];
					servers[i] = server;
					break;
				}
			}
			
			int[] ids = new int[servers.length];
			String[] names = new String[ids.length];
			byte[] status = new byte[ids.length];
			int[] playerCount = new int[ids.length];
			String[] addresses = new String[ids.length];
			byte[] clientids = new byte[ids.length];
			byte[] serverids = new byte[ids.length];
			// Fills parallel arrays by final position, so index i in every array describes the
			// same server.
			for (int i=0; i<servers.length; i++) {
				GameServer server = servers[i];
				names[i] = server.getName();
				status[i] = (byte)server.getServerStatus();
				String sname = server.getName();
				// A name ending in translate.text_1189 loses its last three characters, so the
				// player count is looked up under the shorter name.
				if(sname.endsWith(translate.text_1189)){
					sname = sname.substring(0,sname.length()-3);
				}
				playerCount[i] = gameServerManager.getPlayerCountOfUser(sname,req.getUsername());
				String ip = server.getIp();
				int port = server.getPort();
				clientids[i] = server.getClientid();
				serverids[i] = server.getServerid();
				addresses[i] = "socket://"+ip+":"+port;
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [服务器列表] ["+names[i]+"] ["+addresses[i]+"] ["+clientids[i]+"] ["+serverids[i]+"] ["+"0x"+Integer.toHexString(clientids[i])+"] ["+"0x"+Integer.toHexString(serverids[i])+"]");
			}
			GET_SERVER_RES res = new GET_SERVER_RES(req.getSequnceNum(), names,playerCount, status, addresses ,clientids,serverids);
			logger.info("[获取服务器列表] ["+conn.getName()+"] [成功] ["+servers.length+"]");
			
			return res;
		} else if (message instanceof GET_WHITECONENT_REQ) {
			// The white content is forwarded only after a successful login for an account that is
			// not protected. Every outcome returns null, so the client never gets a reply.
			GET_WHITECONENT_REQ req = (GET_WHITECONENT_REQ) message;
			String whitecontent = req.getWhitecontent();
			String clientId = req.getClientId();
			String username = req.getUsername();
			String passwd = req.getPassword();
			try {
				Passport pass = bossClientService.login(username,passwd);
				if(pass.getProtecting() == 1){
					logger.debug("["+clientId+"] [返回白名单,账号被锁定，拒绝设置白名单] ["+username+"] ["+(System.currentTimeMillis()-startTime)+"ms] whitecontent:\n---------------------------------------------------------------------------------------------------");
					logger.debug(whitecontent+"\n---------------------------------------------------------------------------------------------------");
				}else{
					bossClientService.sendWhiteContent(username, clientId, whitecontent);
					logger.debug("["+clientId+"] [返回白名单] ["+username+"] ["+(System.currentTimeMillis()-startTime)+"ms] whitecontent:\n---------------------------------------------------------------------------------------------------");
					logger.debug(whitecontent+"\n---------------------------------------------------------------------------------------------------");
				}
			} catch(Exception e){
				e.printStackTrace();
				logger.error("["+clientId+"] [返回白名单] [错误] ["+username+"] ["+(System.currentTimeMillis()-startTime)+"ms]",e);
			}
			return null;
		} else if (message instanceof VERSION_CHECK_REQ) {
			VERSION_CHECK_REQ req = (VERSION_CHECK_REQ) message;
			String jarmt = req.getPlatform();
			String clientId = req.getClientId();
			// An empty or null platform is not cached, so an earlier cached value for this client
			// id stays.
			if(jarmt != null && jarmt.length() > 0){
				mCache.__put(clientId, jarmt);
			}
			// The first version check on a connection creates the GatewayClient, registers it with
			// the connector and attaches it under "client". Later messages find it through that
			// attachment.
			if(client == null){
				GatewayClient gc = new GatewayClient(clientId,conn);
				gc.setLastReceiveTime(startTime);
				gc.setLastSendTime(0);
				gc.setReceiveNum(1);
				gc.setStep(translate.text_1190); gc.setStepNow(1); gc.setStepTotal(1);
				gateway.addClient(gc);
				conn.setAttachmentData("client", gc);
			}
			// -1 means no recommender. Any other id is passed to sendRecommendRelation with type
			// byte 3.
			long recid = req.getRecommendid();
			if(recid != -1){
				bossClientService.sendRecommendRelation(recid,(byte)3);
			}
			
			// An empty result means no update. One element is a URL and gives return code 1. Two
			// or more elements add info text and give return code 2. This branch passes an empty
			// channel.
			String[] result = jarVersionManager.isNeedUpdate(req.getClientId(), req.getMIDletName(), req.getHandset(), req.getPlatform(),
					req.getMIDletVersion(),"");
			if (result.length > 0) {
				
				String url = result[0];
				String resultInfo = "";
				byte returnCode = 1;
				// For return code 1 the resource versions stay all zeros. They are filled only for
				// return code 2.
				short[] resourceVersion = new short[Constants.RESOURCE_NAMES.length];
				if (result.length > 1) {
					returnCode = 2;
					resultInfo = result[1];
					for (int i = 0; i < resourceVersion.length; i++) {
						resourceVersion[i] = (short) resourceManager.getVersion((byte)i);
					}
				}
				if (logger.isInfoEnabled()) {
					if(result.length>1){
						logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [提示用户更新恰当客户端] ["+url+"] ["+req.getClientId()+"] ["+req.getMIDletName()+"] ["+req.getHandset()+"] ["+req.getMIDletVersion()+"]["+req.getPlatform()+"]["+result[1]+"]");
					}else{
						logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户更新客户端] ["+url+"] ["+req.getClientId()+"] ["+req.getMIDletName()+"] ["+req.getHandset()+"] ["+req.getMIDletVersion()+"]["+req.getPlatform()+"]");
					}
				}
				// Reports the update to statistics with most fields empty, the old version taken
				// from the request and whiteuser set to true.
				JarUpdateFlow flow = new JarUpdateFlow();
				flow.setChannel("");
				flow.setChannelitem("");
				flow.setChannelitemname("");
				flow.setChannelname("");
				flow.setCity("");
				flow.setJarid(req.getClientId());
				flow.setJarmobiletype(req.getPlatform());
				flow.setMobiletype(req.getPlatform());
				flow.setNewversion("");
				flow.setOldversion(req.getMIDletVersion());
				flow.setPhone("");
				flow.setProvince("");
				flow.setTime(startTime);
				flow.setWhiteuser(true);
				statClientService.sendJarUpdateFlow(flow);
				return new VERSION_CHECK_RES(req.getSequnceNum(), returnCode, url,
						resourceVersion,TipManager.getInstance().getArrayTips(),whiteuserurl,smsNumber,smsCode,resultInfo);
			} else {
				// Up to date: return code 0, an empty URL and the current version of every
				// resource index.
				short[] resourceVersion = new short[Constants.RESOURCE_NAMES.length];
				for (int i = 0; i < resourceVersion.length; i++) {
					resourceVersion[i] = (short) resourceManager.getVersion((byte)i);
				}
				if (logger.isInfoEnabled()) {
					logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户检查资源版本] ["+Arrays.toString(resourceVersion)+"] ["+req.getClientId()+"] ["+req.getMIDletName()+"] ["+req.getPlatform()+"] ["+req.getHandset()+"] ["+req.getMIDletVersion()+"]");
				}
				return new VERSION_CHECK_RES(req.getSequnceNum(), (byte) 0, "",
						resourceVersion,TipManager.getInstance().getArrayTips(),whiteuserurl,smsNumber,smsCode,"");
			}
		}else if (message instanceof VERSION_CHECK_NEW_REQ) {
			// Follows the same steps as VERSION_CHECK_REQ, except that the request's channel is
			// passed to isNeedUpdate.
			VERSION_CHECK_NEW_REQ req = (VERSION_CHECK_NEW_REQ) message;
			String jarmt = req.getPlatform();
			String clientId = req.getClientId();
			if(jarmt != null && jarmt.length() > 0){
				mCache.__put(clientId, jarmt);
			}
			if(client == null){
				GatewayClient gc = new GatewayClient(clientId,conn);
				gc.setLastReceiveTime(startTime);
				gc.setLastSendTime(0);
				gc.setReceiveNum(1);
				gc.setStep(translate.text_1190); gc.setStepNow(1); gc.setStepTotal(1);
				gateway.addClient(gc);
				conn.setAttachmentData("client", gc);
			}
			long recid = req.getRecommendid();
			if(recid != -1){
				bossClientService.sendRecommendRelation(recid,(byte)3);
			}
			
			String[] result = jarVersionManager.isNeedUpdate(req.getClientId(), req.getMIDletName(), req.getHandset(), req.getPlatform(),
					req.getMIDletVersion(),req.getChannel());
			if (result.length > 0) {
				
				String url = result[0];
				String resultInfo = "";
				byte returnCode = 1;
				short[] resourceVersion = new short[Constants.RESOURCE_NAMES.length];
				if (result.length > 1) {
					returnCode = 2;
					resultInfo = result[1];
					for (int i = 0; i < resourceVersion.length; i++) {
						resourceVersion[i] = (short) resourceManager.getVersion((byte)i);
					}
				}
				if (logger.isInfoEnabled()) {
					if(result.length>1){
						logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [提示用户更新恰当客户端] ["+url+"] ["+req.getClientId()+"] ["+req.getMIDletName()+"] ["+req.getHandset()+"] ["+req.getMIDletVersion()+"]["+req.getPlatform()+"]["+result[1]+"]");
					}else{
						logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户更新客户端] ["+url+"] ["+req.getClientId()+"] ["+req.getMIDletName()+"] ["+req.getHandset()+"] ["+req.getMIDletVersion()+"]["+req.getPlatform()+"]");
					}
				}
				JarUpdateFlow flow = new JarUpdateFlow();
				flow.setChannel("");
				flow.setChannelitem("");
				flow.setChannelitemname("");
				flow.setChannelname("");
				flow.setCity("");
				flow.setJarid(req.getClientId());
				flow.setJarmobiletype(req.getPlatform());
				flow.setMobiletype(req.getPlatform());
				flow.setNewversion("");
				flow.setOldversion(req.getMIDletVersion());
				flow.setPhone("");
				flow.setProvince("");
				flow.setTime(startTime);
				flow.setWhiteuser(true);
				statClientService.sendJarUpdateFlow(flow);
				return new VERSION_CHECK_RES(req.getSequnceNum(), returnCode, url,
						resourceVersion,TipManager.getInstance().getArrayTips(),whiteuserurl,smsNumber,smsCode,resultInfo);
			} else {
				short[] resourceVersion = new short[Constants.RESOURCE_NAMES.length];
				for (int i = 0; i < resourceVersion.length; i++) {
					resourceVersion[i] = (short) resourceManager.getVersion((byte)i);
				}
				if (logger.isInfoEnabled()) {
					logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户检查资源版本] ["+Arrays.toString(resourceVersion)+"] ["+req.getClientId()+"] ["+req.getMIDletName()+"] ["+req.getPlatform()+"] ["+req.getHandset()+"] ["+req.getMIDletVersion()+"]");
				}
				return new VERSION_CHECK_RES(req.getSequnceNum(), (byte) 0, "",
						resourceVersion,TipManager.getInstance().getArrayTips(),whiteuserurl,smsNumber,smsCode,"");
			}
		} else if (message instanceof PATCH_CLIENT_REQ) {
			long patchStart = System.currentTimeMillis();
			PATCH_CLIENT_REQ req = (PATCH_CLIENT_REQ) message;
			// The type is checked against RESOURCE_NAMES before it is used as an index, so an
			// out-of-range type gets result 1 instead of an exception.
			if(req.getResType() < 0 || req.getResType() >= Constants.RESOURCE_NAMES.length){
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户下载资源] [资源对应的数据不存在] ["+req.getResType()+"] ["+req.getVersion()+"] [数据：----] [拆包：-----]");
				return new PATCH_CLIENT_RES(req.getSequnceNum(), (byte) 1,
						translate.text_1191, 0,0,(byte)0);
			}
			// A current version of 0 is treated as "no data" and answered with result 1.
			int version = resourceManager.getVersion(req.getResType());
			if(version==0){
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户下载资源] [资源对应的数据不存在] ["+Constants.RESOURCE_NAMES[req.getResType()]+"] ["+req.getVersion()+"] [数据：----] [拆包：-----]");
				return new PATCH_CLIENT_RES(req.getSequnceNum(), (byte) 1,
						translate.text_1191, 0,0,(byte)0);
			}
			// A client already at or above the current version gets result 1, and no data is sent.
			if (req.getVersion() >= version) {
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户下载资源] [资源已经是最新的版本] ["+Constants.RESOURCE_NAMES[req.getResType()]+"] ["+req.getVersion()+"] [数据：----] [拆包：-----]");
				return new PATCH_CLIENT_RES(req.getSequnceNum(), (byte) 1,
						translate.text_1192, 0,0,(byte)0);
			}
			long versionChecked = System.currentTimeMillis();
			int clientResVersion = req.getVersion();
			// Client versions below 100 are treated as 0, so the whole resource is built. For
			// example, version 57 becomes 0 and the update is forced to be full below.
			if(clientResVersion < 100) clientResVersion = 0;
			byte[] bytes = resourceManager.updateResourceToCurrentVersion(req
					.getResType(), clientResVersion);
			// Ceiling division. For example, 8193 bytes gives 2 whole chunks plus a remainder of
			// 1, so 3 packets.
			int packetNum = bytes.length / DATA_PACKET_SIZE;
			if (bytes.length - packetNum * DATA_PACKET_SIZE > 0) {
				packetNum++;
			}
			long resourceLoaded = System.currentTimeMillis();
			// Asked with the unclamped client version. The clamped check on the next line can
			// still force full.
			boolean fullUpdate = resourceManager.isNeedFullUpdate(req.getResType(), req.getVersion());
			if(clientResVersion < 100) fullUpdate = true;
			PATCH_CLIENT_RES res;
			if(fullUpdate){
				res = new PATCH_CLIENT_RES(req
						.getSequnceNum(), (byte) 0, "OK", bytes.length,packetNum,(byte)1);
			}else{
				res = new PATCH_CLIENT_RES(req
						.getSequnceNum(), (byte) 0, "OK", bytes.length,packetNum,(byte)0);
			}
			
			GatewayOuterConnector connector = GatewayOuterConnector.getInstance();
			logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户下载资源] ["+Constants.RESOURCE_NAMES[req.getResType()]+"] ["+req.getVersion()+"] [数据："+bytes.length+"] [拆包："+packetNum+"] [全量："+fullUpdate+"]");
			long sendStart = System.currentTimeMillis();
			// The header is sent explicitly before the data packets, so the client knows the total
			// length and packet count first. The branch then returns null because nothing further
			// needs a reply.
			connector.sendMessageToClient(conn, res);
			
			// The step total is the packet count and the current step starts at 0. The loop below
			// does not advance it.
			if(client != null){client.setStep(translate.text_1193+Constants.RESOURCE_NAMES[req.getResType()]); client.setStepTotal(packetNum);client.setStepNow(0);}
			// Each packet carries its byte offset and index. Packet 2 starts at offset 8192, and
			// only the last packet can be shorter than 4096 bytes.
			for (int index = 0; index < packetNum; index++) {
				int len = bytes.length - DATA_PACKET_SIZE*index;
				if(len > DATA_PACKET_SIZE) len = DATA_PACKET_SIZE;
				byte[] data = new byte[len];
				System.arraycopy(bytes, DATA_PACKET_SIZE*index, data, 0, data.length);
				PATCH_SERVER_REQ dataReq = new PATCH_SERVER_REQ(GameMessageFactory.nextSequnceNum(),DATA_PACKET_SIZE*index,index,data);
				connector.sendMessageToClient(conn, dataReq);
			}
			// Logs the time spent in each phase: version lookup, resource build, full-update check
			// and sending.
			logger.warn("["+req.getClientId()+"] ["+conn.getName()+"] [测试==================================] [PATCH_CLIENT_REQ] [getVersion："+(versionChecked-patchStart)+"] [updateResourceToCurrentVersion:"+(resourceLoaded-versionChecked)+"] [isNeedFullUpdate:"+(sendStart-resourceLoaded)+"] [发送："+(System.currentTimeMillis()-sendStart)+"]");
			return null;
		}else if(message instanceof USER_LEAVE_SERVER_REQ){
			// Closes the connection, then falls through to the final warning and returns null.
			USER_LEAVE_SERVER_REQ req = (USER_LEAVE_SERVER_REQ) message;
			if(client != null){client.setStep(translate.text_1194); client.setStepTotal(1);client.setStepNow(1);}
			conn.close();
			logger.warn("["+req.getClientId()+"] ["+conn.getName()+"] [用户主动要求断开连接] ["+req.getUsername()+"]");
		}else if(message instanceof MAIL_CREATE_REQ){
			// Logs the report to the GMBUG logger and falls through with no reply.
			MAIL_CREATE_REQ req = (MAIL_CREATE_REQ) message;
			loggerGMBUG.warn("BUG报告:["+req.getReceiverName()+"] ["+conn.getName()+"] ["+req.getMcontent()+"]");
			
		}else if(message instanceof QUERY_CMCC_AUTHORIZED_REQ
				|| message instanceof QUERY_CMCC_USER_LOGIN_REQ 
				|| message instanceof QUERY_CMCC_ChargeUp_REQ
				|| message instanceof QUERY_CMCC_ChargeUpRecord_REQ
				|| message instanceof QUERY_CMCC_Balance_REQ
				|| message instanceof QUERY_CMCC_KEEPLOGIN_REQ){
			
			// Every CMCC query type is handed to Cmcc together with the BOSS service, and its
			// return value becomes the reply.
			return Cmcc.handleReqeustMessage(conn, message,bossClientService);
			
		}else if(message instanceof TAIWAN_PASSPORT_REGISTER_REQ) {
			// Same gating, channel parsing and error mapping as PASSPORT_REGISTER_REQ. The reply
			// carries only the result and the message.
			TAIWAN_PASSPORT_REGISTER_REQ req = (TAIWAN_PASSPORT_REGISTER_REQ)message;
			if(client != null){client.setStep(translate.text_1170); client.setStepTotal(1);client.setStepNow(1);}
			if(!openregister){
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [失败] [不开放注册] ["+req.getUsername()+"] ["+conn.getRemoteAddress()+"]");
				TAIWAN_PASSPORT_REGISTER_RES res = new TAIWAN_PASSPORT_REGISTER_RES(
						req.getSequnceNum(), 2, translate.text_1171);
				return res;
			}
			
			try{
				String tsi = req.getTsi();
				String qmeid = req.getQmeid();
				String email = req.getEmail();
				String sq = req.getSq();
				String sa = req.getSa();
				String username = req.getUsername();
				String passwd = req.getPasswd();
				String jarid = req.getClientId();
				String handset = req.getHandset();
				String jarmt = req.getPlatform();
				String channelstr = req.getChannel().trim();
				String channel = "";
				String channelitem = "";
				if(channelstr.length() > 0 && channelstr.indexOf("_") != -1){
					channel = channelstr.split("_")[0];
					channelitem = channelstr;
				}
				boolean quickreg = req.getQuickreg();

				Passport passport = bossClientService.registerTaiwan(username, passwd,tsi,qmeid,sq,sa,email, jarid,jarmt,channel,channelitem,quickreg);
				TAIWAN_PASSPORT_REGISTER_RES res = new TAIWAN_PASSPORT_REGISTER_RES(
						req.getSequnceNum(), 0, "");
				logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [成功] ["+username+"] [******] ["+passport.getId()+"] [handset:"+handset+"] [mt:"+jarmt+"] [channel:"+channelstr+"]");
				if(client != null)client.setPassport(username);
				return res;
			}catch(Exception e){
				e.printStackTrace();
				String error = translate.text_1172;
				byte result = 2;
				if(e instanceof UsernameAlreadyExistsException){
					result = 1;
					logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [失败] [用户名已存在] ["+req.getUsername()+"] ["+e.getMessage()+"]",e);
				}else{
					result = 2;
					error = translate.text_1173;
					logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户注册] [失败] [未知错误] ["+req.getUsername()+"] ["+e.getMessage()+"]",e);
				}
				TAIWAN_PASSPORT_REGISTER_RES res = new TAIWAN_PASSPORT_REGISTER_RES(
						req.getSequnceNum(), result, error);
				return res;
			}
		}else if(message instanceof TAIWAN_USER_LOGIN_REQ) {
			TAIWAN_USER_LOGIN_REQ req = (TAIWAN_USER_LOGIN_REQ)message;
			if(client != null){client.setStep(translate.text_1179); client.setStepTotal(1);client.setStepNow(1);}
			byte result = 0;
			String username = req.getUsername();
			String passwd = req.getPasswd();
			String dianXinCode = req.getDianXinCode();
			String dianXinId = req.getDianXinID();
			String qkuUserId = req.getQkuUserId();
			String qmewebUserId = req.getQmeWebID();
			String tsi = req.getTsi();
			String jarid = req.getClientId();
			String handset = req.getHandset();
			String jarmt = req.getPlatform();
			// This channel parsing sits outside the try, so a null channel throws out of the
			// method instead of producing a reply.
			String channelstr = req.getChannel().trim();
			String channel = "";
			String channelitem = "";
			if(channelstr.length() > 0 && channelstr.indexOf("_") != -1){
				channel = channelstr.split("_")[0];
				channelitem = channelstr;
			}
			try {
				// Unlike USER_LOGIN_REQ, no usernames are exempt from the no-login switch here.
				if(gameServerManager.isNologin()){
					result = 6;
					TAIWAN_USER_LOGIN_RES res = new TAIWAN_USER_LOGIN_RES(req.getSequnceNum(), result, gameServerManager.getNologinMessage(),"","");
					return res;
				} else {
					Passport passport = this.bossClientService.LoginTaiwan(username, passwd, dianXinCode, dianXinId, qkuUserId, qmewebUserId, tsi, jarid, jarmt, channel, channelitem);
					String authCode = encrypt(username,passwd );
					// A successful reply carries the auth code and the configured taiwan_smsbody.
					// Exceptions map to the same result codes as USER_LOGIN_REQ.
					TAIWAN_USER_LOGIN_RES res = new TAIWAN_USER_LOGIN_RES(req.getSequnceNum(), (byte)0, "",authCode,taiwan_smsbody);
					conn.setAttachment(passport);
					if(client != null)client.setPassport(username);
					logger.info("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [成功] ["+username+"][******] ["+passport.getId()+"]["+jarid+"] ["+handset+"] [jarmt:"+jarmt+"] [authCode:"+authCode+"] [smsbody:"+taiwan_smsbody+"]");
					return res;
				}
			} catch (UsernameNotExistsException e) {
				e.printStackTrace();
				result = 2;
				TAIWAN_USER_LOGIN_RES res = new TAIWAN_USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1181,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [用户名不存在] ["+req.getUsername()+"]",e);
				return res;
			} catch (PasswordWrongException e) {
				e.printStackTrace();
				result = 1;
				TAIWAN_USER_LOGIN_RES res = new TAIWAN_USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1182,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [密码错误] ["+req.getUsername()+"] [******]",e);
				return res;
			} catch (UserOnlineException e) {
				e.printStackTrace();
				result = 3;
				TAIWAN_USER_LOGIN_RES res = new TAIWAN_USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1183,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [此用户已经在线] ["+req.getUsername()+"]",e);
				return res;
			} catch (Exception e) {
				e.printStackTrace();
				result = 6;
				TAIWAN_USER_LOGIN_RES res = new TAIWAN_USER_LOGIN_RES(req.getSequnceNum(), result,translate.text_1184,"","");
				logger.error("["+req.getClientId()+"] ["+conn.getName()+"] [用户登录] [失败] [连接超时] ["+req.getUsername()+"]",e);
				return res;
			}
			
			
		}else if(message instanceof TAIWAN_CHONGZHI_SUCEESS_REQ){
			// Acknowledged without a reply and without the final warning log.
			return null;
		}else   if(message instanceof GET_BIND_PHONE_REQ){
			GET_BIND_PHONE_REQ req = (GET_BIND_PHONE_REQ) message;
			String username = req.getUsername();
			String password = req.getPasswd();

			
			// A literal "null" or "NULL" becomes an empty result. A value longer than 8 characters
			// has characters 4 to 7 masked, so "ABCDEFGHIJK" becomes "ABCD****IJK". An empty value
			// gets text_1207. A null return throws, because this branch has no try.
			String result = bossClientService.getUserBindMobile(username, password);
			if(result.length()>0){
				if(result.equals("null") || result.equals("NULL")){
					result = "";
				}else{
					if(result.length()>8){
						result = result.substring(0,4)+"****"+result.substring(8);
					}
					result = translate.text_1196+username+translate.text_1206+result+")。";
				}
			}else{
				result = translate.text_1207;
			}
			logger.info("[用户GET_BIND_PHONE_REQ] ["+conn.getName()+"] ["+username+"][******]"+"[result]"+result);
			GET_BIND_PHONE_RES res = new GET_BIND_PHONE_RES(req.getSequnceNum(),result);
			return res;
		}else   if(message instanceof USER_GETBACK_PASSWORD_REQ){
			// The reply echoes the new password together with the service's result text. Any
			// exception yields text_1208 instead.
			USER_GETBACK_PASSWORD_REQ req = (USER_GETBACK_PASSWORD_REQ) message;
			String username = req.getUsername();
			int certType = req.getCertType();
			String certificate = req.getCertificate();
			String superPassword = req.getSuperPassword();
			String newPasssword = req.getNewPasssword();
			String result ="";
			try{
				result = bossClientService.getbackUserPassword(username, certType, certificate, superPassword, newPasssword);
				USER_GETBACK_PASSWORD_RES res = new USER_GETBACK_PASSWORD_RES(req.getSequnceNum(),result ,newPasssword);
				return res;
			}catch(Exception e){
				e.printStackTrace();
				return new USER_GETBACK_PASSWORD_RES(req.getSequnceNum(), translate.text_1208,newPasssword);
			}
	
		}else   if(message instanceof USER_GET_PASSWORD_PROTECT_INFO_REQ){
			USER_GET_PASSWORD_PROTECT_INFO_REQ req = (USER_GET_PASSWORD_PROTECT_INFO_REQ) message;
			String username = req.getUsername();
			String passwd = req.getPasswd();
			try{
				int certType = 0;
				String certificateFake = "";
				String superPasswordFake = "";
				// Expects at least four elements, with element 1 parseable as an int. A shorter
				// array or a non-numeric value is caught and answered with text_1209, type 0 and
				// empty strings.
				String [] rt =bossClientService.getUserPasswordProtectedInfo(username, passwd); 
				String result = rt[0];
				certType = Integer.parseInt(rt[1]);
				certificateFake = rt[2];
				superPasswordFake =rt[3];
				if(!certificateFake.isEmpty()){
					// 证件号末4位打码
					char [] cs = certificateFake.toCharArray();
					// Masks up to the last four characters. "1234567" becomes "123****", and a
					// two-character value becomes "**" because the j >= 0 check skips positions
					// before the start.
					for(int i = 0;i<4;i++){
						int j = cs.length -1-i ;
						if(j >=0){
							cs[j] = '*';
						}						
					}
					certificateFake = new String(cs);
				}
				USER_GET_PASSWORD_PROTECT_INFO_RES res = new USER_GET_PASSWORD_PROTECT_INFO_RES(req.getSequnceNum(), result  , certType  , certificateFake  , superPasswordFake);
				return res;
			}catch(Exception e){
				e.printStackTrace();
				return new USER_GET_PASSWORD_PROTECT_INFO_RES(req.getSequnceNum(), translate.text_1209,0,"","");
			}
		}else   if(message instanceof USER_SET_PASSWORD_PROTECT_INFO_REQ){
			// Passes the new protection data straight to the service and returns its result text.
			// Any exception yields text_1210.
			USER_SET_PASSWORD_PROTECT_INFO_REQ req = (USER_SET_PASSWORD_PROTECT_INFO_REQ) message;
			String username = req.getUsername();
			String passwd = req.getPasswd();
			int certType = req.getCertType();
			String certificate = req.getCertificate();
			String superPassword = req.getSuperPassword();
			String result ="";
			try{
				result = bossClientService.setUserPasswordProtectedInfo(username, passwd, certType  , certificate  , superPassword);
				USER_SET_PASSWORD_PROTECT_INFO_RES res = new USER_SET_PASSWORD_PROTECT_INFO_RES(req.getSequnceNum(), result);
				return res;
			}catch(Exception e){
				e.printStackTrace();
				return new USER_SET_PASSWORD_PROTECT_INFO_RES(req.getSequnceNum(), translate.text_1210);
			}
		}
		
		
		
		// Reached by branches that do not return and by message types with no branch. It logs the
		// type, length and elapsed time before returning null.
		logger.warn("[receive-request] [success] [return-null] ["+message.getTypeDescription()+"] [len:"+message.getLength()+"] ["+conn.getName()+"] ["+conn.getIdentity()+"] [cost:"+(System.currentTimeMillis()-startTime)+"]");
		return null;
	}

	/**
	 * Responses are never handled by this subsystem. It always reports false.
	 */
	public boolean handleResponseMessage(Connection conn, RequestMessage req, ResponseMessage message) throws ConnectionException, Exception {
		return false;
	}


	

	/**
	 * @return the taiwan_smsbody
	 */
	public String getTaiwan_smsbody() {
		return taiwan_smsbody;
	}


	/**
	 * @param taiwan_smsbody the taiwan_smsbody to set
	 */
	public void setTaiwan_smsbody(String taiwan_smsbody) {
		// The value set here is sent in every successful TAIWAN_USER_LOGIN_RES from then on.
		this.taiwan_smsbody = taiwan_smsbody;
	}
	

}
