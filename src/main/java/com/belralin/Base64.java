/*
 * Converts between bytes and the standard Base64 alphabet with '=' padding, using two tables built
 * once in static initialisers. Decoding strips space, tab, CR and LF in place, works in
 * 4-character blocks and returns null for malformed input. Encoding packs each 3 bytes into 4
 * characters and pads the last block.
 */
package com.belralin;

public final class Base64 {
	public Base64() {
	}

	/**
	 * Compacts the array in place by moving non-whitespace chars to the front. Chars past the
	 * returned length are stale and must be ignored, and a null array gives 0.
	 */
	private static int removeWhitespace(char[] data) {
		int newSize = 0;

		if (data != null) {
			for (int i = 0, size = data.length; i < size; i++) {
				if (!isWhitespace(data[i])) {
					data[newSize++] = data[i];
				}
			}
		}

		return newSize;
	}

	private static boolean isWhitespace(char ch) {
		return ch == '\u0020' || ch == '\r' || ch == '\n' || ch == '\t';
	}

	/**
	 * Returns null for null input, a length not divisible by 4 after whitespace removal, or any
	 * invalid character. Input that is only whitespace gives an empty array.
	 */
	public static byte[] decodeBase64(String encoded) {
		byte[] result = null;

		if (encoded != null) {
			char[] charArray = encoded.toCharArray();
			int actualSize = removeWhitespace(charArray);

			if ((actualSize % 4) == 0) {
				int codeBlockSize = actualSize / 4;

				if (codeBlockSize != 0) {
					byte[] encodedArray = new byte[codeBlockSize * 3];
					int encodedPos = 0, charArrayPos = 0;

					// All blocks but the last are decoded here, since only the last may carry
					// padding. Example: values 19, 22, 5, 46 give (19<<2)|(22>>4)=77,
					// ((22&0xf)<<4)|(5>>2)=97, and (5<<6)|46=366, which the byte cast cuts to 110.
					for (int i = 0; i < codeBlockSize - 1; i++) {
						char char1 = charArray[charArrayPos++];

						if (!isBase64Char(char1)) {
							return result;
						}

						char char2 = charArray[charArrayPos++];

						if (!isBase64Char(char2)) {
							return result;
						}

						char char3 = charArray[charArrayPos++];

						if (!isBase64Char(char3)) {
							return result;
						}

						char char4 = charArray[charArrayPos++];

						if (!isBase64Char(char4)) {
							return result;
						}

						byte value1 = decodeTable[char1];
						byte value2 = decodeTable[char2];
						byte value3 = decodeTable[char3];
						byte value4 = decodeTable[char4];

						encodedArray[encodedPos++] = (byte) ((value1 << 2) | (value2 >> 4));
						encodedArray[encodedPos++] = (byte) (((value2 & 0xf) << 4) | ((value3 >> 2) & 0xf));
						encodedArray[encodedPos++] = (byte) (value3 << 6 | value4);
					}

					char char1 = charArray[charArrayPos++];

					if (!isBase64Char(char1)) {
						return result;
					}

					byte value1 = decodeTable[char1];

					char char2 = charArray[charArrayPos++];

					if (!isBase64Char(char2)) {
						return result;
					}

					byte value2 = decodeTable[char2];

					char char3 = charArray[charArrayPos++];
					char char4 = charArray[charArrayPos++];
					byte value3;
					byte value4;

					// With no padding the array is already fully written and is returned as it is.
					if (isBase64Char(char3) && isBase64Char(char4)) {
						value3 = decodeTable[char3];
						value4 = decodeTable[char4];
						encodedArray[encodedPos++] = (byte) (value1 << 2 | value2 >> 4);
						encodedArray[encodedPos++] = (byte) (((value2 & 0xf) << 4) | ((value3 >> 2) & 0xf));
						encodedArray[encodedPos++] = (byte) (value3 << 6 | value4);

						return encodedArray;
					} else if (isPadding(char3) && isPadding(char4)) {
						if ((value2 & 0xf) == 0) {
							result = new byte[codeBlockSize * 3 + 1];
							System.arraycopy(encodedArray, 0, result, 0, codeBlockSize * 3);
							result[encodedPos] = (byte) (value1 << 2 | value2 >> 4);
						}
					} else if (!isPadding(char3) && isPadding(char4)) {
						value3 = decodeTable[char3];
						if ((value3 & 0x3) == 0) {
							result = new byte[codeBlockSize * 3 + 2];
							System.arraycopy(encodedArray, 0, result, 0, codeBlockSize * 3);
							result[encodedPos++] = (byte) (value1 << 2 | value2 >> 4);
							result[encodedPos] = (byte) (((value2 & 0xf) << 4) | ((value3 >> 2) & 0xf));
						}
					}
				} else {
					result = new byte[0];
				}
			}
		}

		return result;
	}

	private static boolean isPadding(char octect) {
		return octect == '=';
	}

	private static boolean isBase64Char(char octect) {
		// The 0x80 check stops non-ASCII chars from indexing past the 128-entry table.
		return octect < 0x80 && decodeTable[octect] != -1;
	}

	/**
	 * Indexed by character code. Any entry not set below stays -1 and fails isBase64Char, and '='
	 * is never mapped, so padding is recognised only where isPadding is tested.
	 */
	private static final byte[] decodeTable = new byte[128];
	static {

		for (int i = 0; i < decodeTable.length; i++) {
			decodeTable[i] = -1;
		}

		for (int i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}

		for (int i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}

		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}
	private static final char[] encodeTable = new char[64];
	static {
		for (int i = 0; i <= 'Z' - 'A'; i++) {
			encodeTable[i] = (char) ('A' + i);
		}

		for (int i = 0, j = 'z' - 'a'; i <= j; i++) {
			encodeTable[i + 26] = (char) ('a' + i);
		}

		for (int i = 0, j = '9' - '0'; i <= j; i++) {
			encodeTable[i + 52] = (char) ('0' + i);
		}

		encodeTable[62] = '+';
		encodeTable[63] = '/';

	}

	/**
	 * Returns null for null input and "" for an empty array. Output has 4 chars for each started
	 * 3-byte group: 5 bytes are 40 bits, 40 % 24 = 16 and 40 / 24 = 1, giving 8 chars that end in
	 * one '='.
	 */
	public static String encodeBase64(byte[] binaryData) {
		String encodedData = null;

		if (binaryData == null) {
			encodedData = null;
		} else {
			int lengthDataBits = binaryData.length * 8;

			if (lengthDataBits == 0) {
				encodedData = "";
			} else {
				int fewerThan24bits = lengthDataBits % 24;
				int numberTriplets = lengthDataBits / 24;
				char encodedBlock[] = null;
				int encodedIndex = 0;
				int dataIndex = 0;

				int encodedLength = (fewerThan24bits != 0) ? (numberTriplets + 1) * 4 : numberTriplets * 4;

				encodedBlock = new char[encodedLength];

				byte k, l, b1, b2, b3;

				for (int i = 0; i < numberTriplets; i++) {
					b1 = binaryData[dataIndex++];
					b2 = binaryData[dataIndex++];
					b3 = binaryData[dataIndex++];

					// k and l keep the low bits of b1 and b2 that spill into the next character.
					l = (byte) (b2 & 0xf);
					k = (byte) (b1 & 0x3);

					// right shifts with the sign-extended high bits cleared
					byte val1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
					// Same idea as val1: for b2 = -1, b2 >> 4 is still -1, and XOR with 0xf0
					// leaves 15 after the cast, the top nibble of 0xff.
					byte val2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
					byte val3 = (b3 & ~0x7f) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

					encodedBlock[encodedIndex++] = encodeTable[val1];
					encodedBlock[encodedIndex++] = encodeTable[val2 | (k << 4)];
					encodedBlock[encodedIndex++] = encodeTable[(l << 2) | val3];
					encodedBlock[encodedIndex++] = encodeTable[b3 & 0x3f];
				}

				// A single leftover byte yields two characters and two '='. Its low 2 bits,
				// shifted left by 4, form the second character.
				if (fewerThan24bits == 8) {
					b1 = binaryData[dataIndex];
					k = (byte) (b1 & 0x3);
					byte val1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);

					encodedBlock[encodedIndex++] = encodeTable[val1];
					encodedBlock[encodedIndex++] = encodeTable[k << 4];
					encodedBlock[encodedIndex++] = '=';
					encodedBlock[encodedIndex++] = '=';
				} else if (fewerThan24bits == 16) {
					b1 = binaryData[dataIndex];
					b2 = binaryData[dataIndex + 1];
					l = (byte) (b2 & 0x0f);
					k = (byte) (b1 & 0x03);

					byte val1 = (b1 & ~0x7f) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
					byte val2 = (b2 & ~0x7f) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);

					encodedBlock[encodedIndex++] = encodeTable[val1];
					encodedBlock[encodedIndex++] = encodeTable[val2 | (k << 4)];
					encodedBlock[encodedIndex++] = encodeTable[l << 2];
					encodedBlock[encodedIndex++] = '=';
				}

				encodedData = new String(encodedBlock);
			}
		}
		return encodedData;
	}
}
