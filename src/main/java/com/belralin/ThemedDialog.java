package com.belralin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class ThemedDialog extends Dialog {

	
	
	/**
	 * Last dialog shown by any DialogBuilder; show() replaces it and dismiss() acts on it.
	 */
	static ThemedDialog currentDialog;
	protected ThemedDialog(Context context, int theme) {
		super(context, theme);
		
	}

	/** The content view of a dialog whose caller inflates its own. */
	public View view;

	/** A dialog in the platform's dialog theme, told when it is cancelled (listener may be null). */
	public ThemedDialog(Context context, DialogInterface.OnCancelListener cancelListener,
			boolean cancelable) {
		super(context, cancelable, cancelListener);
	}

}
