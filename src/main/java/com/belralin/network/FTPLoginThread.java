/*
 * Builds a new FtpSession on a background thread from FTPActivity's address, username, password,
 * port and anonymous flag. It passes the activity's handler to the session.
 */
package com.belralin.network;

import com.belralin.network.remote.FtpSession;

class FTPLoginThread extends Thread {

    final FTPLoginClickListener owner;

    FTPLoginThread(FTPLoginClickListener o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.owner.ftpClient = new FtpSession(owner.owner, owner.owner.address, owner.owner.username, owner.owner.password,
                owner.owner.port, owner.owner.anonymous, owner.owner.handler);
    }
}
