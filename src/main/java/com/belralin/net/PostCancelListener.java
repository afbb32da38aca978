/*
 * Cancel listener set on the posting dialog; it keeps its owning thread, but its onCancel body is
 * empty.
 */
package com.belralin.net;

import android.content.DialogInterface;

class PostCancelListener implements DialogInterface.OnCancelListener {
	final HttpPostThread owner;

	PostCancelListener(HttpPostThread httpPostThread) {
		this.owner = httpPostThread;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	
	}
}
