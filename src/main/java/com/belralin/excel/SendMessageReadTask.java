package com.belralin.excel;

import com.belralin.DebugLog;

/**
 * Writes the workbook to lastFilePath and then posts message 6. Any exception skips the message
 * with no report.
 */
class SendMessageReadTask implements Runnable {
   SendMessageReadTask(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         this.activity.writeWorkbook(this.activity.lastFilePath, false);
         DebugLog.log("send message read", "finished");
         this.activity.sendHandlerMessage(6);
      } catch (final Exception e) {
      }
   }

   final ExcelEditActivity activity;
}
