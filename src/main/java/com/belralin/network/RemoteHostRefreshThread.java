package com.belralin.network;

/**
 * Runs checkNetwork() off the UI thread, with no delay or follow-up message.
 */
class RemoteHostRefreshThread extends Thread {

    final RemoteHostList owner;

    RemoteHostRefreshThread(RemoteHostList o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.checkNetwork();
    }
    
}
