/*
 * Builds a Printer on its own thread and posts it as message 4 to the controller's handler after a
 * 200 ms delay.
 */
package com.belralin.print.job;

import android.os.Message;

import com.eg.anprint.PrtManage.Printer;

class PrinterInitThread extends Thread {
    final PrintController manager;

    PrinterInitThread(PrintController manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Printer printer = new Printer();
        Message msg = new Message();
        msg.what = 4;
        msg.obj = printer;
        this.manager.eventHandler.sendMessageDelayed(msg, 200);
    }
}
