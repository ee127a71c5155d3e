package RenveBex;

import java.nio.ByteBuffer;

/**
 * Reads one big-endian value of size bytes at offset, as the *_BigByte writers of CommonUtil
 * store it. isFloat tells whether those bytes hold a float (4) or a double (8).
 */
public class BufferReader {
	ByteBuffer bb;
	boolean isFloat;

	public BufferReader(byte[] buf, int offset, int size, boolean isFloat) {
		bb = ByteBuffer.wrap(buf, offset, size);
		this.isFloat = isFloat;
	}

	public float getFloat() {
		return isFloat ? bb.getFloat() : (float)bb.getDouble();
	}

	public double getDouble() {
		return isFloat ? bb.getFloat() : bb.getDouble();
	}
}
