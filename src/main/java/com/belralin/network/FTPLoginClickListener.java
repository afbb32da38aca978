/*
 * Shows the logging-in hint dialog, then starts FTPLoginThread so the FtpSession is built off the
 * UI thread.
 */
package com.belralin.network;

import android.view.View;

import com.belralin.docviewer.MResource;

class FTPLoginClickListener implements View.OnClickListener {

    final FTPActivity owner;

    FTPLoginClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        owner.showHintDialog(owner.getResources().getString(MResource.getIdByName(owner.getApplication(), "string", "logining")));
        new FTPLoginThread(this).start();
    }
}
