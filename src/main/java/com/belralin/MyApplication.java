/*
 * Holds process-wide state: the app's private data folder, a cached bitmap and a lazily built JNI
 * dictionary. getJni copies the three dictionary assets into dataDir/dictionary/ when that folder
 * is missing or empty, initializes the JNI object on it once, and returns the same instance
 * afterwards.
 */
package com.belralin;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;

import com.brisaria.dictionary.JNI;
import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyApplication extends Application {
	
	/** The program's private folder (/data/data/<package> on a device). */
	public static String dataDir;

	Handler handler = new AppHandler(this);
	private JNI jni;
	public Bitmap cachedBitmap;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// getJni builds its paths from this field, so it relies on onCreate having run first.
		dataDir = getApplicationInfo().dataDir;
	}

	/**
	 * Creates toDir if needed and overwrites any existing file, copying 1 KB at a time.
	 * IOException is printed and the partly written file is deleted.
	 */
	private void copyAsset(String filename, String toDir) {
		File dir = new File(toDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, filename);
		try {
			InputStream is = getAssets().open(filename);
			OutputStream os = new FileOutputStream(file);
			
			byte[] buff = new byte[1024];
			int len = 0;
			
			while ((len = is.read(buff)) != -1) {
				os.write(buff, 0, len);
			}
			is.close();
			os.close();
			
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}
	
	/**
	 * Copies only the assets named CEN.HEAD, DICT.CMP and HY.ROM from the asset root; a failure to
	 * list assets is printed and nothing is copied.
	 */
	private void copyDictionaryFiles() {
		AssetManager assets = getAssets();
		try {
			String[] fileList = assets.list("");
			for (String s : fileList) {
				if (s.equals("CEN.HEAD")
						|| s.equals("DICT.CMP")
						|| s.equals("HY.ROM")) {
					copyAsset(s, dataDir + "/dictionary/");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public JNI getJni() {
		if (jni == null) {
			File dir = new File(dataDir + "/dictionary/");
			// Any folder with at least one file counts as ready, so a folder holding only one or
			// two of the three files is not refilled.
			if (!dir.exists() || !dir.isDirectory() || dir.listFiles().length == 0) {
				copyDictionaryFiles();
			}
            jni = new JNI();
    		jni.initDictionary(dataDir + "/dictionary/");
		}
        return jni;
    }
	
	public Bitmap getCachedBitmap() {
		return cachedBitmap;
	}

	public void setCachedBitmap(Bitmap cachedBitmap) {
		this.cachedBitmap = cachedBitmap;
	}
	
}
