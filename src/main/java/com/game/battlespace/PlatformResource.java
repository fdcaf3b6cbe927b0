/*
 * Reads typed big-endian values from a raw resource stream without throwing: each read returns a
 * default of 0, false or an empty string on failure and sets a sticky eof flag. Callers can read a
 * run of fields and check isEOF once afterwards.
 */
package com.game.battlespace;

import java.io.DataInputStream;

public class PlatformResource {
	private DataInputStream din;
	/**
	 * Once set it is never cleared; any failed read or skip sets it.
	 */
	private boolean eof;

	protected PlatformResource(DataInputStream din) {
		this.din = din;
	}

	public void close() {
		try {
			din.close();
		} catch (Exception e) {
		}

		// Later calls hit a null stream, and the catch blocks turn that into eof instead of an
		// exception.
		din = null;
	}

	public boolean isEOF() {
		return eof;
	}

	public void skipBytes(int bytes) {
		try {
			// skip may move fewer bytes than asked without an error, which leaves eof unset.
			din.skip(bytes);
		} catch (Exception e) {
			eof = true;
		}
	}

	public boolean readBoolean() {
		boolean value = false;
		try {
			value = din.readBoolean();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public byte readByte() {
		byte value = 0;
		try {
			value = din.readByte();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public int readUnsignedByte() {
		int value = 0;

		try {
			value = din.readUnsignedByte();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public short readShort() {
		short value = 0;
		try {
			value = din.readShort();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public int readUnsignedShort() {
		int value = 0;
		try {
			value = din.readUnsignedShort();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public int readInt() {
		int value = 0;
		try {
			value = din.readInt();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public long readLong() {
		long value = 0;
		try {
			value = din.readLong();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public void readFully(byte[] b, int offset, int length) {
		try {
			din.readFully(b, offset, length);
		} catch (Exception e) {
			eof = true;
		}
	}

	public void readFully(byte[] b) {
		readFully(b, 0, b.length);
	}

	public String readUTF() {
		String value = "";

		try {
			value = din.readUTF();
		} catch (Exception e) {
			eof = true;
		}

		return value;
	}

	public static void freeMem() {
		System.gc();
	}
}
