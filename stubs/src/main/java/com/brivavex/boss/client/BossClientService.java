// Stand-in for the account and billing server (BOSS) client, written for this build: accounts kept in memory.
package com.brivavex.boss.client;

import com.brivavex.boss.authorize.exception.PasswordWrongException;
import com.brivavex.boss.authorize.exception.UserOnlineException;
import com.brivavex.boss.authorize.exception.UsernameAlreadyExistsException;
import com.brivavex.boss.authorize.exception.UsernameNotExistsException;
import com.brivavex.boss.authorize.model.Passport;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/** Copies go in and out, as with a remote server. CMCC payment answers as an unpaid account. */
public class BossClientService {
	private static final Logger log = Logger.getLogger(BossClientService.class.getName());
	private static BossClientService self;
	private final Map<String, Passport> users = new ConcurrentHashMap<>();
	private final Map<String, Guard> guards = new ConcurrentHashMap<>();
	private final Map<String, String[]> cmcc = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong(1);

	private record Guard(int type, String cert, String pass) {}

	public static synchronized BossClientService getInstance() {
		if (self == null) self = new BossClientService();
		return self;
	}

	public Object[] register(String username, String passwd, String email, String jarid, String jarmt, String whitecontent,
			String channel, String channelitem, boolean quickreg, long recommendId) throws UsernameAlreadyExistsException {
		Passport p = store(new Passport(), username, passwd, email);
		return new Object[] {p, username, passwd, "Welcome, " + username + "!", (byte) (quickreg ? 1 : 0)};
	}

	public Passport registerTaiwan(String username, String passwd, String tsi, String qmeid, String sq, String sa, String email,
			String jarid, String jarmt, String channel, String channelitem, boolean quickreg) throws UsernameAlreadyExistsException {
		Passport p = new Passport();
		p.setAuthquestions(sq);
		p.setAuthanswers(sa);
		return store(p, username, passwd, email);
	}

	private Passport store(Passport p, String username, String passwd, String email) throws UsernameAlreadyExistsException {
		if (username == null || username.isEmpty()) throw new IllegalArgumentException("empty username");
		p.setUsername(username);
		p.setPasswd(passwd);
		p.setEmail(email);
		synchronized (users) {
			if (users.containsKey(username)) throw new UsernameAlreadyExistsException("username taken: " + username);
			p.setId(ids.getAndIncrement());
			users.put(username, p);
		}
		return p.clone();
	}

	private Passport check(String username, String passwd) throws UsernameNotExistsException, PasswordWrongException {
		Passport p = find(username);
		if (p == null) throw new UsernameNotExistsException("no such user: " + username);
		if (!Objects.equals(p.getPasswd(), passwd)) throw new PasswordWrongException("wrong password: " + username);
		return p;
	}

	private Passport find(String username) {
		return username == null ? null : users.get(username);
	}

	public Passport login(String username, String passwd)
			throws UsernameNotExistsException, PasswordWrongException, UserOnlineException {
		return check(username, passwd).clone();
	}

	public Passport LoginTaiwan(String username, String passwd, String dianXinCode, String dianXinId, String qkuUserId,
			String qmeWebId, String tsi, String jarid, String jarmt, String channel, String channelitem)
			throws UsernameNotExistsException, PasswordWrongException, UserOnlineException {
		return login(username, passwd);
	}

	public void updatePassport(Passport p) {
		users.put(p.getUsername(), p.clone());
	}

	public String getUserBindMobile(String username, String passwd) {
		try {
			return String.valueOf(check(username, passwd).getMobile());
		} catch (UsernameNotExistsException | PasswordWrongException e) {
			return "";
		}
	}

	public String setUserPasswordProtectedInfo(String username, String passwd, int certType, String certificate,
			String superPassword) throws Exception {
		check(username, passwd);
		guards.put(username, new Guard(certType, Objects.toString(certificate, ""), Objects.toString(superPassword, "")));
		return "OK";
	}

	public String[] getUserPasswordProtectedInfo(String username, String passwd) throws Exception {
		check(username, passwd);
		Guard g = guards.get(username);
		if (g == null) return new String[] {"OK", "0", "", ""};
		return new String[] {"OK", String.valueOf(g.type), g.cert, "*".repeat(g.pass.length())};
	}

	public String getbackUserPassword(String username, int certType, String certificate, String superPassword,
			String newPassword) throws Exception {
		Passport p = find(username);
		if (p == null) throw new UsernameNotExistsException("no such user: " + username);
		Guard g = guards.get(username);
		if (g == null || !g.equals(new Guard(certType, certificate, superPassword)))
			throw new PasswordWrongException("protection info does not match: " + username);
		p = p.clone();
		p.setPasswd(newPassword);
		users.put(username, p);
		return "OK";
	}

	public void sendWhiteContent(String username, String clientId, String whitecontent) {
		log.info("[sendWhiteContent] [" + username + "] [" + clientId + "] [" + whitecontent + "]");
	}

	public void sendRecommendRelation(long recommendId, byte type) {
		log.info("[sendRecommendRelation] [" + recommendId + "] [" + type + "]");
	}

	/** Knows no game roles. */
	public String[] getUserGamePlayerInfo(String gameName, String username) throws Exception {
		return new String[0];
	}

	public String cmccUserLogin(String username, String passwd, String userId, String key, String status) {
		Passport p = find(username);
		if (p == null) return "no such user: " + username;
		if (passwd != null && !passwd.isEmpty() && !passwd.equals(p.getPasswd())) return "wrong password";
		cmcc.put(username, new String[] {userId, key});
		return "";
	}

	public String getCmccStatusDesp(String status) {
		return status == null || status.isEmpty() ? null : "CMCC status " + status;
	}

	public int cmccSaving(String playerName, String username, int amount, int level, String career, byte sex, String polcamp,
			String map, String userId, String key) throws Exception {
		throw new Exception("payment not made: account " + username + " is unpaid");
	}

	public int getCmccBalance(String playerName, String username, String userId, String key) throws Exception {
		return 0;
	}

	public String[] getCmccSavingHistory(String username, String userId, String key, byte timeType, String month, byte type,
			int pageindex, int pagenum) {
		return new String[0];
	}

	public String[] getCmccBuyHistory(String username, String userId, String key, byte timeType, String month, byte type,
			int pageindex, int pagenum) {
		return new String[0];
	}
}
