package com.belralin.network;

/**
 * Started by RemoteHostHandler right after startScan() on messages 2 and 4.
 */
class RemoteHostEmptyThread extends Thread {

    final RemoteHostList owner;

    RemoteHostEmptyThread(RemoteHostList o) {
        owner = o;
    }
    
    @Override
    public void run() {
        
    }
}
