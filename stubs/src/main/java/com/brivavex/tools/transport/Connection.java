// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** One socket; frames are a big-endian length (header included), then the rest of the message. */
public class Connection {

	private static final AtomicInteger COUNT = new AtomicInteger();
	private static final int MAX_LENGTH = 16 << 20;

	private final Socket socket;
	private final AbstractMessageFactory factory;
	private final String name = "Connection-" + COUNT.incrementAndGet();
	private final Map<String, Object> data = new ConcurrentHashMap<>();
	private volatile Object attachment;
	private volatile boolean closed;

	public Connection(Socket socket, AbstractMessageFactory factory) {
		this.socket = socket;
		this.factory = factory;
	}

	public String getName() {
		return name;
	}

	public String getIdentity() {
		return socket.getLocalSocketAddress() + "<-" + socket.getRemoteSocketAddress();
	}

	public String getRemoteAddress() {
		return socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
	}

	public Object getAttachment() {
		return attachment;
	}

	public void setAttachment(Object attachment) {
		this.attachment = attachment;
	}

	public Object getAttachmentData(String key) {
		return data.get(key);
	}

	public void setAttachmentData(String key, Object value) {
		data.put(key, value);
	}

	/** A failed write closes the connection, so a selector opens a new one. */
	public synchronized void writeMessage(Message m) throws ConnectionException {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(m.toByteArray());
			out.flush();
		} catch (IOException e) {
			close();
			throw new ConnectionException("[" + name + "] write failed: " + e.getMessage(), e);
		}
	}

	public Message readMessage() throws ConnectionException, MessageFormatErrorException {
		int n = factory.getNumOfByteForMessageLength();
		byte[] head = new byte[n];
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			int first = in.read();
			if (first < 0) return null;
			head[0] = (byte) first;
			in.readFully(head, 1, n - 1);
			long len = factory.byteArrayToNumber(head, 0, n);
			if (len < n || len > MAX_LENGTH) throw new MessageFormatErrorException("[" + name + "] bad message length " + len);
			byte[] frame = new byte[(int) len];
			System.arraycopy(head, 0, frame, 0, n);
			in.readFully(frame, n, frame.length - n);
			return factory.newMessage(frame, 0, frame.length);
		} catch (EOFException e) {
			throw new ConnectionException("[" + name + "] stream ended inside a message", e);
		} catch (IOException e) {
			if (isClosed()) return null;
			throw new ConnectionException("[" + name + "] read failed: " + e.getMessage(), e);
		}
	}

	public void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException e) {
			// already gone
		}
	}

	public boolean isClosed() {
		return closed || socket.isClosed();
	}
}
