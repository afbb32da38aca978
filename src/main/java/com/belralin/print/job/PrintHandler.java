/*
 * Drives a print job through messages: 1 starts a document, 2 reports a rendered page, 3 reports
 * the document closed, 4 delivers a Printer, 50 records the connection result and 51 follows a
 * stored page. Pages are walked through the controller's sequence: seekSequence gives the next
 * item, requestPage asks for it, and each render returns as message 2. The controller's stopped
 * flag and printJob are shared state, and cases 1, 2 and 4 skip their work once stopped is set.
 * When the sequence runs out, the output tail is written and exitDocument closes the document.
 */
package com.belralin.print.job;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eg.anprint.PrtManage.Printer;
import com.belralin.docviewer.MResource;

import java.io.File;

class PrintHandler extends Handler {
    final PrintController manager;

    PrintHandler(PrintController manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.manager.logMessage("MAIN MSG", "PRT_DOC_MSG_INIT!");
                this.manager.updatePrintMessage("Initialized Doc...");
                // Only an unstopped job is set up. msg.arg1 carries the total page count, the
                // header is written and the page sequence is built from that count.
                if (!this.manager.stopped) {
                    this.manager.printJob.totalPages = msg.arg1;
                    this.manager.outputHeader();
                    this.manager.buildPageSequence(this.manager.printJob.totalPages);
                    // Only when emulator is 4, the listener is told currentPage as it stands after
                    // the sequence is built.
                    if (this.manager.printJob.emulator == 4 && this.manager.errorListener != null) {
                        this.manager.errorListener.onPageCount(this.manager.printJob.currentPage);
                    }
                    // A zero currentPage after building leads straight to exitDocument; otherwise
                    // the first sequence item is requested.
                    if (this.manager.printJob.currentPage != 0) {
                        // seekSequence(0) gives the first item, and when it is null
                        // advancePreview(true) runs instead of a page request. The status text
                        // shows the section's page index, while the request uses the item's own
                        // index.
                        PrintItem item = this.manager.seekSequence(0);
                        if (item != null) {
                            this.manager.updatePrintMessage(new StringBuilder(String.valueOf(this.manager.context.getResources()
                                            .getString(MResource.getIdByName(this.manager.context, "string", "printpage")))).append(item.section.pageIndex)
                                            .append(" ...").toString());
                            this.manager.requestPage(item.pageIndex);
                            return;
                        }
                        this.manager.advancePreview(true);
                        return;
                    }
                    this.manager.exitDocument();
                    return;
                }
                return;
            case 2:
                this.manager.logMessage("MAIN MSG", "PRT_DOC_MSG_PAGE_RENDED!");
                // Render results are ignored once stopped, or after case 3 has cleared printJob.
                if (!this.manager.stopped && this.manager.printJob != null) {
                    boolean isError = false;
                    // arg1 carries either the page number or an error code. -22 and -23 each show
                    // a toast naming the error and end the document.
                    if (msg.arg1 == -22) {
                        this.manager.showToast("PRT_DOC_MSG_PAGE_RENDED, msg.arg1 == ERROR_RENDERPAGE!!");
                        isError = true;
                    } else if (msg.arg1 == -23) {
                        this.manager.showToast("PRT_DOC_MSG_PAGE_RENDED, msg.arg1 == ERROR_ILLEGAL_PAGE!!");
                        isError = true;
                    }
                    // msg.obj must be the rendered file's path, and a file that does not exist
                    // also ends the document.
                    File renderedFile = new File((String) msg.obj);
                    if (renderedFile == null || !renderedFile.exists()) {
                        this.manager.showToast("PRT_DOC_MSG_PAGE_RENDED, File does not exsited!!");
                        isError = true;
                    }
                    if (isError) {
                        this.manager.exitDocument();
                        return;
                    } else if (this.manager.printJob.emulator != 4) {
                        if (this.manager.searchThread != null) {
                            this.manager.searchThread = null;
                        }
                        this.manager.searchThread = new PageRenderThread(this.manager, msg.arg1, (String) msg.obj);
                        this.manager.searchThread.start();
                        return;
                    } else {
                        // Emulator 4 stores the page here. waiting is cleared while the result is
                        // handled and is set again only when another page is requested.
                        this.manager.printJob.waiting = false;
                        if (this.manager.continueRender()) {
                            PrintItem page = this.manager.addRenderedPage(msg.arg1, (String) msg.obj);
                            if (page != null) {
                                this.manager.updatePrintMessage(new StringBuilder(String.valueOf(this.manager.context.getResources()
                                                .getString(MResource.getIdByName(this.manager.context, "string", "printpage")))).append(page.section.pageIndex)
                                                .append(" ...").toString());
                                this.manager.printJob.waiting = true;
                                this.manager.requestPage(page.pageIndex);
                                return;
                            }
                            // The sheet is complete: render the sheets around the shown one.
                            this.manager.advancePreview(true);
                            return;
                        }
                        // When continueRender declines, the rendered file is deleted instead of
                        // being stored.
                        renderedFile.delete();
                        return;
                    }
                }
                return;
            case 3:
                this.manager.logMessage("MAIN MSG", "PRT_DOC_MSG_CLOSED!");
                // This teardown runs whether or not the job was stopped: progress is cancelled,
                // temp files are cleared under autoCollate, the looper in msg.obj is quit and the
                // socket is closed.
                this.manager.cancelProgress();
                if (this.manager.autoCollate) {
                    this.manager.clearTempFiles();
                }
                if (msg.obj != null) {
                    ((Looper) msg.obj).quit();
                }
                if (this.manager.socket != null) {
                    this.manager.socket.Close();
                }
                if (this.manager.printJob != null) {
                    this.manager.printJob.waiting = false;
                }
                // If not stopped, the job is dropped and a toast is shown: the
                // initialisation-error text when arg1 is -21, and the print-page text otherwise.
                if (!this.manager.stopped) {
                    this.manager.printJob = null;
                    if (msg.arg1 == -21) {
                        this.manager.showToast(this.manager.context.getResources().getString(MResource.getIdByName(this.manager.context, "string", "initialerror")));
                    } else {
                        this.manager.showToast(new StringBuilder(String.valueOf(this.manager.context.getResources()
                                        .getString(MResource.getIdByName(this.manager.context, "string", "printpage")))).append("...")
                                        .toString());
                    }
                } else {
                    // If stopped, dismissAfterClose is read before printJob is cleared. When it is
                    // set, the preview advances, passing true only when there is no hint dialog,
                    // and any hint dialog is then dismissed.
                    boolean dismiss = false;
                    if (this.manager.printJob != null) {
                        dismiss = this.manager.printJob.dismissAfterClose;
                        this.manager.printJob = null;
                    }
                    if (dismiss) {
                        this.manager.advancePreview(this.manager.hintDialog == null);
                        if (this.manager.hintDialog != null) {
                            this.manager.hintDialog.dismiss();
                        }
                    }
                }
                // The completion listener is told last, in both branches.
                if (this.manager.completionListener != null) {
                    this.manager.completionListener.onDismiss();
                }
                return;
            case 4:
                Printer prt = (Printer) msg.obj;
                // The Printer posted by PrinterInitThread arrives here, and hintDialog must be set
                // by then. The dialog is dismissed even when stopped, but deviceOptions is told
                // only when not stopped.
                this.manager.hintDialog.dismiss();
                if (!this.manager.stopped && this.manager.deviceOptions != null) {
                    this.manager.deviceOptions.onPrinter(prt);
                }
                return;
            case 50:
                // connection result posted by ConnectThread: true when connecting failed
                this.manager.connectFailed = ((Boolean) msg.obj).booleanValue();
                return;
            case 51:
                // a page was written by PageRenderThread; continue with the next one or finish
                PrintItem next = this.manager.seekSequence(msg.arg1);
                if (next != null) {
                    this.manager.updatePrintMessage(new StringBuilder(String.valueOf(this.manager.context.getResources()
                                    .getString(MResource.getIdByName(this.manager.context, "string", "printpage")))).append(next.section.pageIndex)
                                    .append(" ...").toString());
                    this.manager.requestPage(next.pageIndex);
                    return;
                }
                // When no item is left, pending pages are flushed before the tail is written,
                // copies are collated only when an output buffer exists, and the document is then
                // closed.
                this.manager.flushPendingPages();
                this.manager.outputTail();
                if (this.manager.printJob.outputBuffer != null) {
                    this.manager.collateCopies();
                }
                this.manager.exitDocument();
                return;
            default:
                return;
        }
    }
}
