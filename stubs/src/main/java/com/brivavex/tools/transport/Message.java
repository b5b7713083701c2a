// Stand-in for the maker's socket library (com.brivavex.tools.transport), written for this build.
package com.brivavex.tools.transport;

/**
 * A message on the wire: length, type and sequence number, then the body.
 */
public interface Message {

	public long getType();

	public String getTypeDescription();

	public long getSequnceNum();

	/**
	 * The whole message as sent, header included.
	 */
	public int getLength();

	public byte[] toByteArray();
}
