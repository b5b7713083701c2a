/*
 * Turns length-prefixed frames from the transport layer into typed game gateway messages, and
 * hands out the sequence numbers used when building outgoing ones. Callers share one factory from
 * getInstance. newMessage reads a frame's length header, 4-byte type and 4-byte sequence number,
 * then picks one message class by the type code and passes it the sequence number and the
 * remaining body range. The sequence counter is static state shared by all callers and guarded by
 * a class-level lock. Two helpers convert objects to and from bytes with standard Java
 * serialization, mapping null to an empty array and back.
 */
package com.brivavex.gamegateway.message;

import com.brivavex.tools.transport.AbstractMessageFactory;
import com.brivavex.tools.transport.ConnectionException;
import com.brivavex.tools.transport.Message;
import com.brivavex.tools.transport.MessageFormatErrorException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 消息工厂类
 * 
 * 消息格式：
 * 
 * <pre>
 * 头部：
 * 		getNumOfByteForMessageLength()字节	：Message 长度，头部 + 消息内容 长度
 * 消息内容:
 * 		4字节	：Message Type
 * 		4字节	：SequnceNumber
 * 
 * </pre>
 * 
 */
public class GameMessageFactory extends AbstractMessageFactory {

	/**
	 * Last number handed out; it starts at 0, so the first call returns 1. Being static, it is one
	 * counter for the whole class, not one per instance or per connection.
	 */
	private static long sequnceNum = 0;
	/**
	 * Returns the next sequence number in the range 1 to 2147483646, wrapping back to 1. Trace:
	 * after 2147483646 is returned, the next increment reaches Integer.MAX_VALUE, the test resets
	 * it, and 1 is returned. So 0 and Integer.MAX_VALUE are never produced, and the value always
	 * fits a positive 4-byte field. The synchronized modifier locks on the class, so concurrent
	 * callers each get a distinct number between wraps.
	 */
	public static synchronized long nextSequnceNum(){
		sequnceNum++;
		if(sequnceNum >= Integer.MAX_VALUE) sequnceNum =1;
		return sequnceNum;
	}

	/**
	 * Lazily created shared instance. volatile is what makes the double-checked locking below
	 * work: without it, another thread could see a non-null reference before the constructor's
	 * writes are visible.
	 */
	protected static volatile GameMessageFactory self;
	/**
	 * The fast path reads the field without locking, so only the first callers contend for the
	 * lock. The second check inside the lock stops two threads that both saw null from building
	 * two factories. Because the field is protected, a subclass can store its own instance there,
	 * and this method then returns that one.
	 */
	public static GameMessageFactory getInstance() {
		if (self != null) {
			return self;
		}
		synchronized (GameMessageFactory.class) {
			if (self != null) {
				return self;
			}
			self = new GameMessageFactory();
		}
		return self;
	}


	/**
	 * Decodes one complete frame of size bytes starting at offset in messageContent. The chosen
	 * message constructor does the actual body parsing over the range it is given. Fails with
	 * MessageFormatErrorException when the declared length differs from size, when the type code
	 * is unknown, or when the constructor throws.
	 */
	public Message newMessage(byte[] messageContent, int offset, int size) throws MessageFormatErrorException, ConnectionException {
		Message message = null;
		// The header's value must equal the whole frame size, header included, so a frame whose
		// header says 40 is accepted only when size is 40.
		int len = (int)byteArrayToNumber(messageContent,offset,this.getNumOfByteForMessageLength());
		if(len != size) throw new MessageFormatErrorException("message length not match");
		// end is fixed before offset moves, so each constructor's length argument, end - offset,
		// is what remains after the header and the 8 bytes of type and sequence number. Example
		// with a 4-byte length header and size 40: the body starts 12 bytes in and is 40 - 12 = 28
		// bytes long.
		int end = offset + size;
		offset += this.getNumOfByteForMessageLength();
		// Read as a long because the response codes exceed Integer.MAX_VALUE; the branches below
		// compare against long literals such as 2147543809L.
		long type = byteArrayToNumber(messageContent,offset,4);
		offset += 4;
		// The sequence number is neither checked nor interpreted here; it is passed unchanged to
		// whichever constructor is chosen.
		long sn = byteArrayToNumber(messageContent,offset,4);
		offset += 4;
		// One branch per known type code. Every branch either assigns message or throws, so the
		// value returned is never null. Any exception from a constructor, including an
		// IndexOutOfBoundsException from reading past the body, is wrapped in a
		// MessageFormatErrorException. Its text names the message class plus the original
		// exception's class and message, and the original is kept as the cause.
		try{
			// Request and response codes come in pairs: the response code is the request code plus
			// 2147483648, that is, the same value with the top bit of the 4-byte field set. Here
			// 60161 + 2147483648 = 2147543809, the code tested in the next branch.
			if(type == 60161){
				try{
					message = new CHANGE_SERVER_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct CHANGE_SERVER_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147543809L){
				try{
					message = new CHANGE_SERVER_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct CHANGE_SERVER_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 60162){
				try{
					message = new SERVER_SYNC_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct SERVER_SYNC_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147543810L){
				try{
					message = new SERVER_SYNC_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct SERVER_SYNC_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 60163){
				try{
					message = new LEAVE_GAME_NOTIFY_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct LEAVE_GAME_NOTIFY_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147543811L){
				try{
					message = new LEAVE_GAME_NOTIFY_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct LEAVE_GAME_NOTIFY_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 16){
				try{
					message = new ACTIVE_TEST_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct ACTIVE_TEST_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147483664L){
				try{
					message = new ACTIVE_TEST_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct ACTIVE_TEST_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 21){
				try{
					message = new HEARTBEAT_CHECK_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct HEARTBEAT_CHECK_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147483669L){
				try{
					message = new HEARTBEAT_CHECK_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct HEARTBEAT_CHECK_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61443){
				try{
					message = new GET_SERVER_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct GET_SERVER_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545091L){
				try{
					message = new GET_SERVER_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct GET_SERVER_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44806){
				try{
					message = new QUERY_CMCC_AUTHORIZED_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_AUTHORIZED_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528454L){
				try{
					message = new QUERY_CMCC_AUTHORIZED_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_AUTHORIZED_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44807){
				try{
					message = new QUERY_CMCC_ChargeUp_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_ChargeUp_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528455L){
				try{
					message = new QUERY_CMCC_ChargeUp_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_ChargeUp_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44808){
				try{
					message = new QUERY_CMCC_Balance_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_Balance_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528456L){
				try{
					message = new QUERY_CMCC_Balance_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_Balance_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44809){
				try{
					message = new QUERY_CMCC_ChargeUpRecord_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_ChargeUpRecord_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528457L){
				try{
					message = new QUERY_CMCC_ChargeUpRecord_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_ChargeUpRecord_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44810){
				try{
					message = new QUERY_CMCC_KEEPLOGIN_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_KEEPLOGIN_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528458L){
				try{
					message = new QUERY_CMCC_KEEPLOGIN_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_KEEPLOGIN_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44811){
				try{
					message = new QUERY_CMCC_USER_LOGIN_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_USER_LOGIN_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528459L){
				try{
					message = new QUERY_CMCC_USER_LOGIN_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct QUERY_CMCC_USER_LOGIN_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44849){
				try{
					message = new GET_BIND_PHONE_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct GET_BIND_PHONE_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528497L){
				try{
					message = new GET_BIND_PHONE_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct GET_BIND_PHONE_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 44804){
				try{
					message = new GET_WHITECONENT_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct GET_WHITECONENT_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147528452L){
				try{
					message = new GET_WHITECONENT_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct GET_WHITECONENT_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 3874){
				try{
					message = new VERSION_CHECK_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct VERSION_CHECK_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147487522L){
				try{
					message = new VERSION_CHECK_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct VERSION_CHECK_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 3865){
				try{
					message = new VERSION_CHECK_NEW_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct VERSION_CHECK_NEW_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 17){
				try{
					message = new USER_LOGIN_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_LOGIN_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147483665L){
				try{
					message = new USER_LOGIN_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_LOGIN_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61442){
				try{
					message = new USER_UPDATE_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_UPDATE_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545090L){
				try{
					message = new USER_UPDATE_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_UPDATE_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61446){
				try{
					message = new USER_UPDATE_PASSWORD_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_UPDATE_PASSWORD_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545094L){
				try{
					message = new USER_UPDATE_PASSWORD_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_UPDATE_PASSWORD_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61449){
				try{
					message = new USER_GETBACK_PASSWORD_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_GETBACK_PASSWORD_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545097L){
				try{
					message = new USER_GETBACK_PASSWORD_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_GETBACK_PASSWORD_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61456){
				try{
					message = new USER_GET_PASSWORD_PROTECT_INFO_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_GET_PASSWORD_PROTECT_INFO_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545104L){
				try{
					message = new USER_GET_PASSWORD_PROTECT_INFO_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_GET_PASSWORD_PROTECT_INFO_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61457){
				try{
					message = new USER_SET_PASSWORD_PROTECT_INFO_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_SET_PASSWORD_PROTECT_INFO_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545105L){
				try{
					message = new USER_SET_PASSWORD_PROTECT_INFO_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_SET_PASSWORD_PROTECT_INFO_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 61459){
				try{
					message = new USER_LEAVE_SERVER_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_LEAVE_SERVER_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147545107L){
				try{
					message = new USER_LEAVE_SERVER_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct USER_LEAVE_SERVER_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 57345){
				try{
					message = new PASSPORT_REGISTER_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct PASSPORT_REGISTER_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147540993L){
				try{
					message = new PASSPORT_REGISTER_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct PASSPORT_REGISTER_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 49157){
				try{
					message = new MAIL_CREATE_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct MAIL_CREATE_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 3875){
				try{
					message = new PATCH_CLIENT_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct PATCH_CLIENT_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147487523L){
				try{
					message = new PATCH_CLIENT_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct PATCH_CLIENT_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 3876){
				try{
					message = new PATCH_SERVER_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct PATCH_SERVER_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 172033){
				try{
					message = new TAIWAN_PASSPORT_REGISTER_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_PASSPORT_REGISTER_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147655681L){
				try{
					message = new TAIWAN_PASSPORT_REGISTER_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_PASSPORT_REGISTER_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 172034){
				try{
					message = new TAIWAN_USER_LOGIN_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_USER_LOGIN_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147655682L){
				try{
					message = new TAIWAN_USER_LOGIN_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_USER_LOGIN_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 172035){
				try{
					message = new TAIWAN_CHONGZHI_SUCEESS_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_CHONGZHI_SUCEESS_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 172036){
				try{
					message = new TAIWAN_HISTORY_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_HISTORY_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147655684L){
				try{
					message = new TAIWAN_HISTORY_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_HISTORY_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 172037){
				try{
					message = new TAIWAN_GET_QKU_USERID_REQ(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_GET_QKU_USERID_REQ error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else if(type == 2147655685L){
				try{
					message = new TAIWAN_GET_QKU_USERID_RES(sn,messageContent,offset,end - offset);
				}catch(Exception e){
					throw new MessageFormatErrorException("construct TAIWAN_GET_QKU_USERID_RES error:" + e.getClass() + ":" + e.getMessage(),e);
				}
			}else{
				throw new MessageFormatErrorException("unknown message type [" + type + "]");
			}
		}catch(IndexOutOfBoundsException e){
			throw new ConnectionException("parse message error",e);
		}
		return message;
	}

	/**
	 * Serializes obj with standard Java object serialization; every object reached from obj must
	 * be Serializable, or writeObject throws. A null argument yields an empty array rather than a
	 * serialized null, which byteArrayToObject turns back into null.
	 */
	public byte[] objectToByteArray(Object obj) throws Exception{
		if (obj == null)
			return new byte[0];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(obj);
		// Closing flushes the stream's internal block buffer into out; reading out before this
		// could return an incomplete stream.
		oos.close();
		return out.toByteArray();
	}

	/**
	 * Reverses objectToByteArray over numOfBytes bytes starting at offset. A length of 0 returns
	 * null without reading, matching the empty array produced for null. Otherwise the range must
	 * begin with a serialization stream header and hold one complete object, or ObjectInputStream
	 * throws. Only the first object is read, and any bytes after it in the range are ignored.
	 */
	public Object byteArrayToObject(byte[] bytes,int offset,int numOfBytes) throws Exception {
		if (numOfBytes == 0)
			return null;
		ByteArrayInputStream input = new ByteArrayInputStream(bytes,offset,numOfBytes);
		ObjectInputStream o = new ObjectInputStream(input);
		Object obj = o.readObject();
		o.close();
		return obj;
	}

}
