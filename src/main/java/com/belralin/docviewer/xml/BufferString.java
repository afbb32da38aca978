/*
 * Keeps a growable char array whose first myLength chars are the text: append copies chars in,
 * clear drops the length but keeps the storage, equals and hashCode read only those chars, and
 * toString returns an interned String.
 */
package com.belralin.docviewer.xml;

public class BufferString {

	BufferString() {
		this(20);
	}

	private char[] myData;// 存储str的char[]数组

	private int myLength; // 字符串长度

	BufferString(int chnk) {
		myData = new char[chnk];
	}

	BufferString(BufferString bs) {
		int len = bs.myLength;
		myData = ArrayUtils.createCopy(bs.myData, len, len);
		myLength = len;
	}

	public void append(char[] ch, int offset, int length) {
		int len = myLength;
		char[] data = myData;
		int newlen = len + length;
		// Grows to exactly the needed length, e.g. a capacity of 20 holding 18 chars, plus 5 more
		// chars, gives a 23-char array.
		if (data.length < newlen) {
			data = ArrayUtils.createCopy(data, len, newlen);
			myData = data;
		}
		System.arraycopy(ch, offset, data, len, length);
		myLength = newlen;
	}

	public void clear() {
		myLength = 0; 
	}

	@Override
	public boolean equals(Object o) {
		BufferString bs = (BufferString) o;
		int len = myLength;
		if (len != bs.myLength) return false;
		char[] d0 = myData;
		char[] d1 = bs.myData;
		while (--len >= 0) {
			if (d0[len] != d1[len]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int len = myLength;
		char[] data = myData;
		// Mixes the length with at most the first three chars: "ab" gives (2*31 + 97)*31 + 98 =
		// 5027.
		int code = len * 31;
		if (len > 1) {
			code = (code + data[0]) * 31 + data[1];
			if (len > 2) {
				code = code * 31 + data[2];
			}
		} else if (len > 0) {
			code += data[0];
		}
		return code;
	}

	@Override
	public String toString() {
		return new String(myData, 0, myLength).intern();
	}
}
