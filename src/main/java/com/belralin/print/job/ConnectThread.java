/*
 * Connects the job's socket to connectAddress on its own thread, stores failure in connectFailed
 * and posts message 50 carrying the same flag to the event handler.
 */
package com.belralin.print.job;

import android.os.Message;

class ConnectThread extends Thread {
    final PrintController manager;

    ConnectThread(PrintController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        boolean connected = true;
        super.run();
        // A null address counts as a failure without any attempt, and Connect returning any
        // non-zero value is also a failure.
        if (this.manager.printJob.connectAddress == null || this.manager.socket.Connect(this.manager.printJob.connectAddress) != 0) {
            connected = false;
        }
        // Read by startPrintJob, which waits for this thread, before case 50 is handled.
        this.manager.connectFailed = !connected;
        Message msg = this.manager.eventHandler.obtainMessage();
        msg.what = 50;
        msg.obj = Boolean.valueOf(!connected);
        this.manager.eventHandler.sendMessage(msg);
    }
}
