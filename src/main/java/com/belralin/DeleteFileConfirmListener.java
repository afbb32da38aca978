/*
 * Confirm-button handler that deletes the entry the browser last marked with a long click and
 * reports the outcome to the browser's handler.
 */
package com.belralin;

import android.content.DialogInterface;
import android.os.Message;

import java.io.File;

class DeleteFileConfirmListener implements DialogInterface.OnClickListener{

    final GridViewPictureBrowser owner;
    DeleteFileConfirmListener(GridViewPictureBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //删除文件
        File fileToDelete = new File(owner.currentPath + "/" + owner.fileList.get(owner.selectedPosition));
        if (fileToDelete.delete() && !fileToDelete.isDirectory()) {
            //通知主线程更新列表
            Message msg = new Message();
            // What 0 reports success and what 1 reports failure.
            msg.what = 0;
            owner.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            owner.handler.sendMessage(msg);
        }
    }

}
