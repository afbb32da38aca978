package com.belralin.network;

import android.os.Message;

import java.util.ArrayList;

/**
 * Pings the addresses startIndex to endIndex, both included, and delivers those that answer as
 * message 1.
 */
class RemoteHostListLoadThread extends Thread {

    final RemoteHostList owner;
    
    int startIndex;

    int endIndex;

    public RemoteHostListLoadThread(RemoteHostList owner, int startIndex, int endIndex) {
        this.owner = owner;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        ArrayList<String> list = owner.scanRange(startIndex, endIndex);
        Message m = Message.obtain();
        m.what = 1;
        m.obj = list;
        // endIndex 255 marks the last range of the scan. arg1 1 lets the handler close on an empty
        // result, sent after a 2 s pause.
        if (endIndex == 255) {
            m.arg1 = 1;
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        owner.handler.sendMessage(m);
    }
}
