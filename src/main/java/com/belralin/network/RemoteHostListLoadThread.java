package com.belralin.network;

import android.os.Message;

import java.util.ArrayList;

/**
 * Loads count hosts starting at startIndex and delivers them as message 1.
 */
class RemoteHostListLoadThread extends Thread {

    final RemoteHostList host;
    
    int startIndex;

    int count;

    public RemoteHostListLoadThread(RemoteHostList host, int startIndex, int count) {
        this.host = host;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public void run() {
        ArrayList<String> list = host.scanRange(startIndex, count);
        Message m = Message.obtain();
        m.what = 1;
        m.obj = list;
        // count 255 marks the full scan. arg1 1 lets the handler close on an empty result, sent
        // after a 2 s pause.
        if (count == 255) {
            m.arg1 = 1;
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        host.handler.sendMessage(m);
    }
}
