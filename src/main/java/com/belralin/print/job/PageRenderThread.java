/*
 * Stores one rendered page file through addRenderedPage on its own thread, then posts message 51
 * with the page number so the handler moves on to the next page.
 */
package com.belralin.print.job;

import android.os.Message;

class PageRenderThread extends Thread {
    final PrintController manager;
    private int page;
    private String filePath;

    public PageRenderThread(PrintController manager, int page, String filePath) {
        this.manager = manager;
        this.page = page;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        this.manager.addRenderedPage(this.page, this.filePath);
        Message msg = Message.obtain();
        msg.what = 51;
        msg.arg1 = this.page;
        this.manager.eventHandler.sendMessage(msg);
    }
}
