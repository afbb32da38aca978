package com.belralin.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Waiting on the program's background threads, and reading its toasts. */
public class NetTestUtil {
	/** Runs the main looper until the condition holds, for at most 60 s (starting many processes at once is slow on some machines). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The text of the last toast; the program's toasts carry their own view. */
	public static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null)
			return null;
		String text = ShadowToast.getTextOfLatestToast();
		if (text != null && text.length() > 0)
			return text;
		return textIn(toast.getView());
	}

	private static String textIn(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String text = textIn(group.getChildAt(i));
				if (text != null)
					return text;
			}
		}
		return null;
	}
}
