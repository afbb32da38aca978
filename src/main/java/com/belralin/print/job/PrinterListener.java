/*
 * Callback that receives the Printer built by PrinterInitThread.
 */
package com.belralin.print.job;

import com.eg.anprint.PrtManage.Printer;

public interface PrinterListener {
    void onPrinter(Printer printer);
}
