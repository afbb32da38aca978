/*
 * Process-wide front end over ToastManager.BUILDER: the first getInstance call sets up the shared
 * toast, and every show and create method reuses it.
 */
package com.belralin;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	
	 private static ToastHelper instance = null;
	private ToastHelper(Context ctx) {
        ToastManager.BUILDER.init(ctx);
    }
    
    /**
     * Only the first call's context is used; later contexts are ignored, because the instance is
     * created just once.
     */
    public static ToastHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new ToastHelper(ctx);
        }
        return instance;
    }

    public void showRes(int resId) {
        ToastManager.BUILDER.showMessage(resId, Toast.LENGTH_SHORT);
    }

    public void showResWithDuration(int resId, int duration) {
        ToastManager.BUILDER.showMessage(resId, duration);
    }

    public void showText(String msg) {
        ToastManager.BUILDER.showText(msg, Toast.LENGTH_SHORT);
    }

    public void showTextWithDuration(String msg, int duration) {
        ToastManager.BUILDER.showText(msg, duration);
    }

    /**
     * The create methods return the shared Toast configured but not shown, so the caller must call
     * show().
     */
    public Toast createResToast(int resId) {
        return ToastManager.BUILDER.prepareResToast(resId, Toast.LENGTH_SHORT);
    }

    public Toast createTextToast(String msg) {
        return ToastManager.BUILDER.prepareTextToast(msg, Toast.LENGTH_SHORT);
    }

}
