package com.belralin;

public class ByteUtils {
	public static float roundTripFloat(float value) {
		return bytesToFloat(floatToBytes(value));
	}

	public static short roundTripShort(short value) {
		byte[] res = shortToBytes(value);
		return bytesToShort(res);
	}

	public static short bytesToShort(byte[] res) {
		int targets = 0;
		if (res[0] >= 0) {
			targets = targets + res[0];
		} else {
			targets = targets + 256 + res[0];
		}

		targets = targets * 256;

		if (res[1] >= 0) {
			targets = targets + res[1];
		} else {
			targets = targets + 256 + res[1];
		}
		return (short) (targets);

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
		int i = 0;
		Float F;
		i = ((((int) b[0]) & 0xff) << 8 | (((int) b[1]) & 0xff)) << 8;
		i = (i | (((int) b[2]) & 0xff)) << 8 | (((int) b[3] & 0xff));
		F = Float.intBitsToFloat(i);
		return F;
	}

	public static int swapEndian(int value) {
		byte[] b = new byte[4];

		b[3] = (byte) (value >>> 24);
		b[2] = (byte) (value >>> 16 & 0xFF);
		b[1] = (byte) (value >>> 8 & 0xFF);
		b[0] = (byte) (value >>> 0 & 0xFF);

		return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + ((b[3] & 0xFF) << 0);
	}

	public static byte[] floatToBytes(float value) {
		int intValue = 0;
		intValue = Float.floatToRawIntBits(value);
		return intToBytes(intValue);
	}

	public static byte[] shortToBytes(short x) {

		byte[] b = new byte[2];

		b[0] = (byte) ((x) & 0xFF);
		b[1] = (byte) ((x >> 8) & 0xFF);

		return b;

	}

}
