/*
 * Finds every message class by listing the package's class folder, builds each one with distinct
 * values, serializes it, parses it back through GameMessageFactory, and compares class, sequence
 * number and bytes. A second test checks that a wrong length field or an unknown type is refused.
 */
package com.brivavex.gamegateway.message;

import static org.junit.Assert.*;

import com.brivavex.tools.transport.MessageFormatErrorException;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.Test;

public class GameMessageFactoryTest {
	/**
	 * A constructor with exactly these parameters is used only when a class has no other
	 * constructor starting with long.
	 */
	private static final Class<?>[] DECODING = { long.class, byte[].class, int.class, int.class };
	/**
	 * Rises on each value call, so no two fields or classes share a value within one test run.
	 */
	private int n = 1;

	/**
	 * Returns the next distinct value for a type: if n is 7 an int gives 100007; strings carry
	 * non-ASCII text and arrays a negative element.
	 */
	private Object value(Class<?> t) {
		int v = n++;
		if (t == String.class) return "名字" + v;
		if (t == int.class) return 100000 + v;
		if (t == long.class) return 10000000000L + v;
		if (t == short.class) return (short) (1000 + v);
		if (t == byte.class) return (byte) v;
		if (t == boolean.class) return true;
		if (t == String[].class) return new String[] { "甲" + v, "b" + v };
		if (t == int[].class) return new int[] { v, -v };
		if (t == short[].class) return new short[] { (short) v, (short) -v };
		if (t == byte[].class) return new byte[] { (byte) v, (byte) -v };
		throw new AssertionError("no value for " + t);
	}

	@Test
	public void everyMessageTypeRoundTrips() throws Exception {
		String pkg = GameMessage.class.getPackage().getName();
		// Assumes the classes come from a directory; from a jar the path would not be a folder and
		// dir.list() would give null.
		File dir = new File(new File(GameMessage.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
				pkg.replace('.', '/'));
		int checked = 0;
		for (String f : dir.list()) {
			// Skips non-class files and nested or anonymous classes, whose names contain $.
			if (!f.endsWith(".class") || f.contains("$")) continue;
			Class<?> c = Class.forName(pkg + "." + f.substring(0, f.length() - 6));
			if (c == GameMessage.class || c == GameMessageFactory.class) continue;
			Constructor<?> ctor = null;
			// Once a constructor is chosen it is replaced only by one that is not the decoding
			// one, so decoding wins only when it is the only match.
			for (Constructor<?> k : c.getConstructors()) {
				boolean dec = Arrays.equals(k.getParameterTypes(), DECODING);
				if (k.getParameterCount() > 0 && k.getParameterTypes()[0] == long.class && (ctor == null || !dec)) ctor = k;
			}
			Class<?>[] p = ctor.getParameterTypes();
			// The decoding form gets an empty body (offset 0, length 0); later slots are filled
			// only where still null.
			Object[] args = Arrays.equals(p, DECODING) ? new Object[] { 0L, new byte[0], 0, 0 } : new Object[p.length];
			for (int i = 1; i < p.length; i++) if (args[i] == null) args[i] = value(p[i]);
			args[0] = 3000000000L + checked;
			GameMessage m = (GameMessage) ctor.newInstance(args);
			byte[] b = m.toByteArray();
			GameMessage r = (GameMessage) GameMessageFactory.getInstance().newMessage(b, 0, b.length);
			assertEquals(f, c, r.getClass());
			assertEquals(f, m.getSequnceNum(), r.getSequnceNum());
			assertArrayEquals(f, b, r.toByteArray());
			checked++;
		}
		// Fixes the number of message classes; adding or removing one means changing 60.
		assertEquals(60, checked);
	}

	@Test
	public void wrongLengthAndUnknownTypeAreRefused() {
		byte[] b = new USER_LOGIN_REQ(7, "c", "用户", "p").toByteArray();
		// The test treats bytes 0-3 as the total length; length + 1 must be refused.
		ByteBuffer.wrap(b).putInt(0, b.length + 1);
		assertThrows(MessageFormatErrorException.class, () -> GameMessageFactory.getInstance().newMessage(b, 0, b.length));
		// Restores the length and writes 999 into bytes 4-7, where the type is read, so an unknown
		// type must be refused.
		ByteBuffer.wrap(b).putInt(0, b.length).putInt(4, 999);
		assertThrows(MessageFormatErrorException.class, () -> GameMessageFactory.getInstance().newMessage(b, 0, b.length));
	}
}
