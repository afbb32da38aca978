package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The poster (ad banner) of a screen, plus the small helpers the screens call beside it: toasts,
 * the date stamp of file names and the display size of HY-display.ini. The ad service itself is
 * a plain stand-in: loading and rotating only keep the banner's state, nothing is fetched.
 */
public class AdBannerHelper {

	/** The screen's display settings, when the device has them. */
	static final String DISPLAY_INI = "/sdcard/HY-display.ini";

	final Activity activity;
	/** Set while the screen is not shown; no poster rotates then. */
	public boolean isStopped = true;
	boolean loaded = false;

	public AdBannerHelper(Activity activity) {
		this.activity = activity;
	}

	/** Loads the poster of the banner (the stand-in has none to fetch). */
	public void loadAd() {
		loaded = !isStopped;
	}

	/** Goes on to the next poster, or stops when the screen is stopped. */
	public void startRotation() {
		if (isStopped) {
			loaded = false;
		}
	}

	public void destroyAds() {
		isStopped = true;
		loaded = false;
	}

	/** A toast of the given text, or of the string resource when the text is null. */
	public static Toast makeToast(Context context, int resId, CharSequence text) {
		if (text == null) {
			return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		}
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}

	/** Now, in the given SimpleDateFormat pattern. */
	public static String formatDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** The display width from HY-display.ini (its first number), or 0. */
	public static int readScreenConfig() {
		ArrayList sizes = readDisplayIni();
		return sizes.size() > 0 ? ((Integer) sizes.get(0)).intValue() : 0;
	}

	/** The display height from HY-display.ini (its second number), or 0. */
	public static int getScreenHeight() {
		ArrayList sizes = readDisplayIni();
		return sizes.size() > 1 ? ((Integer) sizes.get(1)).intValue() : 0;
	}

	/** The numbers of HY-display.ini, one per line, each after an optional "name=". */
	private static ArrayList readDisplayIni() {
		ArrayList sizes = new ArrayList();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(DISPLAY_INI));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.substring(line.indexOf('=') + 1).trim();
				try {
					sizes.add(Integer.valueOf(line));
				} catch (NumberFormatException e) {
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sizes;
	}
}
