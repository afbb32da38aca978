/*
 * Handles taps on FTPActivity's local file grid. In delete mode (sharing true), a DialogBuilder
 * confirmation routes to FTPDeleteConfirmListener or FTPDeleteCancelListener. Otherwise a folder
 * is appended to clientPath and listed, and a file opens in HYFDocviewer or ExcelEditActivity
 * according to Constant.docType.
 */
package com.belralin.network;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.DialogBuilder;
import com.belralin.excel.ExcelEditActivity;

import java.io.File;

class FTPItemClickListener implements AdapterView.OnItemClickListener {

    final FTPActivity owner;

    FTPItemClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes localFiles directly, so the grid must show localFiles in the same order.
        File f = (File) owner.localFiles.get(pos);
        boolean supported = false;

        if (owner.sharing) {
            owner.currentDialog = new DialogBuilder(owner.activity);
            owner.currentDialog.setMessage(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_delete_file_info"))
                    .setPositiveButton(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_ok"),
                            new FTPDeleteConfirmListener(this, f))
                    .setNegativeButton(MResource.getIdByName(owner.getApplication(), "string", "alert_dialog_cancel"),
                            new FTPDeleteCancelListener(this)).show();
        } else if (!f.isDirectory()) {
            String path = f.getAbsolutePath();
            Intent intent = new Intent();
            // The same absolute path goes under both filename and imagePath, so the target
            // activity finds it under either key.
            intent.putExtra("filename", path);
            intent.putExtra("imagePath", path);
            // Only the listed codes set supported. Any other code, for example 6, skips every case
            // and ends in the not-supported toast.
            switch (Constant.docType(f.getName())) {
            case 1:
            case 5:
            case 14:
            case 15:
            case 16:
                intent.setClass(owner, HYFDocviewer.class);
                supported = true;
                break;
            // Code 2 is the only code sent to ExcelEditActivity; every other supported code opens
            // HYFDocviewer.
            case 2:
                intent.setClass(owner, ExcelEditActivity.class);
                supported = true;
                break;
            case 3:
            case 4:
            case 17:
                intent.setClass(owner, HYFDocviewer.class);
                supported = true;
                break;
            case 7:
            case 8:
            case 9:
            case 13:
                intent.setClass(owner, HYFDocviewer.class);
                supported = true;
                break;
            }
            if (supported) {
                owner.startActivity(intent);
            } else {
                owner.showToast(MResource.getIdByName(owner.getApplication(), "string", "send_sms_activity_notsupport"));
            }
        } else {
            // The path grows by "/" plus the name, which FTPParentDirClickListener reverses by
            // cutting at the last "/".
            owner.clientPath += "/" + f.getName();
            owner.refreshClientList(owner.clientPath);
            owner.bindListeners();
        }
        // This runs after every branch, including delete mode and unsupported files.
        owner.updateClientTitle();
    }

}
