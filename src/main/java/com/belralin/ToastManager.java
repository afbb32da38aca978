/*
 * Enum singleton holding one custom Toast and its message view, reused for every message. init
 * must run first, through ToastHelper, or the show and prepare methods reach null fields.
 */
package com.belralin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

public enum ToastManager {
	BUILDER;

	private View toastView;
	private Toast toast;
	private TextView messageView;

	final void init(Context ctx) {
		toastView = LayoutInflater.from(ctx).inflate(
				MResource.getIdByName(ctx, "layout", "th_toast"), null);
		messageView = (TextView) toastView.findViewById(MResource
				.getIdByName(ctx, "id", "message"));
		toast = new Toast(ctx);

		toast.setView(toastView);
	}

	void showMessage(int rid, int duration) {
		// A resource id of 0 is ignored; the toast is placed at the bottom, 40 pixels up.
		if (rid != 0) {
			messageView.setText(rid);
			toast.setDuration(duration);
			toast.setGravity(Gravity.BOTTOM, 0, 40);
			toast.show();
		}
	}

	void showText(CharSequence text, int duration) {
		// text must be non-null; empty text shows nothing.
		if (text.length() != 0) {
			messageView.setText(text);
			toast.setDuration(duration);
			toast.setGravity(Gravity.BOTTOM, 0, 40);
			toast.show();
		}
	}
	
	Toast prepareResToast(int rid, int duration) {
		if (rid != 0) {
			messageView.setText(rid);
			toast.setDuration(duration);
			toast.setGravity(Gravity.BOTTOM, 0, 40);
		}
		// The toast is returned even when nothing was changed, in which case it still carries the
		// previous message.
		return toast;
	}

	Toast prepareTextToast(CharSequence text, int duration) {
		if (text.length() != 0) {
			messageView.setText(text);
			toast.setDuration(duration);
			toast.setGravity(Gravity.BOTTOM, 0, 40);
		}
		return toast;
	}



}
