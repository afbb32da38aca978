/*
 * Wraps two native dictionary routines from the hjdict and helloJni libraries, which are loaded
 * when the class initializes. It turns Java strings into byte arrays for those routines and logs
 * whether each result is empty.
 */
package com.brisaria.dictionary;

import com.belralin.Logger;

public class JNI {

	private native String SetDicFilePathGBAndInit(byte[] path);

	private native String DictionarySearchGB(byte[] word);

	// load library
	static {
		try {
			System.loadLibrary("hjdict");
		} catch (Exception e) {
			Logger.log("loadLibrary", "loadlibrary hjdict faild");
		}
		try {
			System.loadLibrary("helloJni");
		} catch (Exception e) {
			Logger.log("loadLibrary", "loadlibrary hello-jni faild");
		}
	}

	public String searchWord(String word) {
		String str = "";
		try {
			// The word is encoded as GB2312, while initDictionary encodes its path with the
			// platform default charset; any exception is printed and the value str holds at that
			// point is returned.
			str = DictionarySearchGB(word.getBytes("gb2312"));
			if (str.equals("")) {
				Logger.log("DictionaryLog", "SearchGB faild");
				str = "";
			} else
				Logger.log("DictionaryLog", "SearchGB success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	public String initDictionary(String path) {
		String str = "";
		try {
			str = SetDicFilePathGBAndInit(path.getBytes());
			if (str.equals("")) {
				Logger.log("DictionaryLog", "FilePathGB faild");
				str = "";
			} else
				Logger.log("DictionaryLog", "FilePathGB success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
