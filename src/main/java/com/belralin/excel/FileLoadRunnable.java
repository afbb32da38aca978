package com.belralin.excel;

import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;

/**
 * Loads the workbook in the background. It waits for any reader in progress, reads, then notifies
 * the UI.
 */
class FileLoadRunnable implements Runnable {
    final ExcelEditActivity activity;

    FileLoadRunnable(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {

            // Polls every 100 ms until isCopyingStream clears, with no timeout.
            while (activity.isCopyingStream) {
                Thread.sleep(100);
            }

            int codeRet = activity
                    .readWorkbook(activity.pendingOpenPath);
            // Return code 20 leaves isOpenCompleted unchanged, which keeps saving blocked.
            if (20 != codeRet) {
                Constant.isOpenCompleted = true;
            }

            // Sent whatever the read code. An exception from the read is logged and this message
            // is sent from the catch block.
            activity
                    .sendHandlerMessage(5);
            DebugLog.log("send message read",
                    "finished");

            if (activity.currentFilePath == activity.gainTemplatePath
                    || activity.currentFilePath == activity.cashTemplatePath
                    || activity.currentFilePath == activity.assetTemplatePath) {
                activity.currentFilePath = null;
                activity.lastFilePath = activity.currentFilePath;
            }

        } catch (Exception e) {

            DebugLog.log("read file ", "erro error !!!!");
            activity
                    .sendHandlerMessage(5);
        }
    }
}
