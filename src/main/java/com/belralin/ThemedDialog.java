package com.belralin;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

	
	
	/**
	 * Last dialog shown by any DialogBuilder; show() replaces it and dismiss() acts on it.
	 */
	static ThemedDialog currentDialog;
	protected ThemedDialog(Context context, int theme) {
		super(context, theme);
		
	}

}
