package com.belralin.excel;

import com.belralin.DebugLog;

/**
 * Writes the workbook to lastFilePath and then posts message 6, also after an exception, which
 * is logged.
 */
class SaveTask implements Runnable {
   SaveTask(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         this.activity.writeWorkbook(this.activity.lastFilePath, false);
         DebugLog.log("send message read", "finished");
         this.activity.sendHandlerMessage(6);
      } catch (final Exception e) {
         DebugLog.log("send message read", "failed: " + e);
         this.activity.sendHandlerMessage(6);
      }
   }

   final ExcelEditActivity activity;
}
