/*
 * Byte-order helpers: the ToBytes methods write little-endian arrays while bytesToShort and
 * bytesToFloat read big-endian ones, so chaining a writer with a reader reverses the byte order,
 * which the swap methods rely on.
 */
package com.belralin;

public class ByteUtils {
	/**
	 * Writes the float's raw bits little-endian and reads them back big-endian, reversing the four
	 * bytes.
	 */
	public static float swapFloat(float value) {
		return bytesToFloat(floatToBytes(value));
	}

	public static short swapShort(short value) {
		return bytesToShort(shortToBytes(value));
	}

	/**
	 * Reads res[0] as the high byte and res[1] as the low; a negative byte gets 256 added to
	 * become 0..255, e.g. {0x12, 0xF0} gives 0x12F0.
	 */
	public static short bytesToShort(byte[] res) {
		int value = 0;
		if (res[0] >= 0) {
			value = value + res[0];
		} else {
			value = value + 256 + res[0];
		}

		value = value * 256;

		if (res[1] >= 0) {
			value = value + res[1];
		} else {
			value = value + 256 + res[1];
		}
		return (short) (value);

	}

	public static byte[] intToBytes(int value) {
		byte[] src = new byte[4];
		src[0] = (byte) ((value) & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[2] = (byte) ((value >> 16) & 0xFF);
		src[3] = (byte) ((value >> 24) & 0xFF);
		return src;

	}

	public static float bytesToFloat(byte[] b) {
		int i = ((b[0] & 0xff) << 8 | (b[1] & 0xff)) << 8;
		i = (i | (b[2] & 0xff)) << 8 | (b[3] & 0xff);
		return Float.intBitsToFloat(i);
	}

	/**
	 * Splits the int into bytes lowest first and reassembles them highest first, so 0x11223344
	 * becomes 0x44332211.
	 */
	public static int swapEndian(int value) {
		byte[] b = new byte[4];

		b[3] = (byte) (value >>> 24);
		b[2] = (byte) (value >>> 16 & 0xFF);
		b[1] = (byte) (value >>> 8 & 0xFF);
		b[0] = (byte) (value >>> 0 & 0xFF);

		return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + ((b[3] & 0xFF) << 0);
	}

	public static byte[] floatToBytes(float value) {
		return intToBytes(Float.floatToRawIntBits(value));
	}

	public static byte[] shortToBytes(short x) {

		byte[] b = new byte[2];

		b[0] = (byte) ((x) & 0xFF);
		b[1] = (byte) ((x >> 8) & 0xFF);

		return b;

	}

}
