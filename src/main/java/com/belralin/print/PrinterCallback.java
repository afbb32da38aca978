/*
 * Receives each Printer reported through PrinterListener.onPrinter and passes it straight to
 * owner.showReplacePrinterDialog.
 */
package com.belralin.print;

import com.eg.anprint.PrtManage.Printer;
import com.belralin.print.job.PrinterListener;

final class PrinterCallback implements PrinterListener {

	final PrintSetting owner;

	PrinterCallback(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onPrinter(final Printer printer) {
		owner.showReplacePrinterDialog(printer);
	}
}
