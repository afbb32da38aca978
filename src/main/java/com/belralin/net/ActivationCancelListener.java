/*
 * Cancel listener set on the activation loading dialog; it keeps its owning thread, but its
 * onCancel body is empty.
 */
package com.belralin.net;

import android.content.DialogInterface;

class ActivationCancelListener implements DialogInterface.OnCancelListener {
    final HttpPostThread owner;

    ActivationCancelListener(HttpPostThread httpPostThread) {
        this.owner = httpPostThread;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
