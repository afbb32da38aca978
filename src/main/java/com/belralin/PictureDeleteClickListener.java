/*
 * Handles the confirm button of a delete dialog by deleting the selected entry of the browser's
 * current folder. It reports the outcome to the browser's handler as message 0 or 1.
 */
package com.belralin;

import android.content.DialogInterface;
import android.os.Message;

import java.io.File;

class PictureDeleteClickListener implements DialogInterface.OnClickListener {
    PictureDeleteClickListener(PictureBrowser pictureBrowser) {
        browser = pictureBrowser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedIndex is the row the long-click listener recorded, and fileList must still hold
        // that row's name.
        File file = new File(browser.currentPath + "/"
                + (String) browser.fileList.get(browser.selectedIndex));
        // After a successful delete the path no longer exists, so isDirectory is false and message
        // 0 is sent. A failed delete, such as a folder that still has entries, sends 1.
        if (file.delete() && !file.isDirectory()) {
            Message message = new Message();
            message.what = 0;
            browser.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 1;
            browser.handler.sendMessage(message);
        }
    }

    final PictureBrowser browser;
}
