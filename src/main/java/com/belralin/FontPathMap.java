/*
 * Maps font names to file paths under the hyf_font folder of Constant.getRootdir. loadFontPaths
 * fills the shared static map from an asset file, and getFontPath reads that map, so loading must
 * come first.
 */
package com.belralin;

import android.content.Context;

import com.belralin.docviewer.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class FontPathMap {

	public static HashMap fontPaths = null;

	/**
	 * An unknown name returns null; a known name yields root + "/hyf_font/" + stored file name.
	 */
	public static String getFontPath(String s) {
		String p = Constant.getRootdir() + "/" + "hyf_font" + "/";
		if (fontPaths.containsKey(s)) {
			return p + (String) fontPaths.get(s);
		} else {
			return null;
		}
	}

	public static void loadFontPaths(Context context) {
		try {
			// Loads only once; later calls keep the first map.
			if (fontPaths == null) {
				InputStream inStr = context.getAssets().open("fonts/fontpaths.txt");
				InputStreamReader insr = new InputStreamReader(inStr);
				BufferedReader br = new BufferedReader(insr);
				String str = null;
				fontPaths = new HashMap();
				for (; (str = br.readLine()) != null;) {
					// Each line is "file&name": the second field, trimmed, is the key and the
					// first is the value.
					String ts[] = str.split("&");
					fontPaths.put(ts[1].trim(), ts[0].trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A read error clears the possibly partial map, so a later call tries to load it
			// again.
			fontPaths = null;
		}
	}
}
