/*
 * Handles a tap on a row of the attachment list. It reads the HVAttachment at the tapped position
 * and checks its name with HVAttachments.docFilter. If the name passes and the path exists, type 2
 * files open in ExcelEditActivity and every other type is reloaded in this viewer. The dialog is
 * closed whenever the name passes the filter; a rejected name shows a "type_not_support" toast and
 * leaves the dialog open.
 */
package com.belralin.docviewer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralin.excel.ExcelEditActivity;
import com.belralin.MenuDialog;
import com.belralin.ToastHelper;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
    private final MenuDialog attachmentDialog;

    final HYFDocviewer docViewer;

    AttachmentItemClickListener(HYFDocviewer viewer, MenuDialog menuDialog) {
        docViewer = viewer;
        attachmentDialog = menuDialog;
    }

    /**
     * The item at the tapped position must be an HVAttachment, or the cast throws.
     */
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        HVAttachment attachment = (HVAttachment) adapterView.getItemAtPosition(position);
        if (HVAttachments.docFilter(attachment.name)) {
            String pdfFileName = attachment.path;
            if (docViewer.checkFileExist(pdfFileName)) {
                // For type 2, the path is passed as "filename" with "isFromAttach" set, and the
                // viewer itself is left unchanged.
                if (Constant.docType(pdfFileName) == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("isFromAttach", true);
                    intent.putExtra("filename", pdfFileName);
                    intent.setClass(docViewer, ExcelEditActivity.class);
                    docViewer.startActivity(intent);
                } else {
                    // The reflow mode in force before opening is kept in saveReflowState. Modes 1
                    // and 2 go through changeReflow before the file is reloaded.
                    docViewer.saveReflowState = Constant.reflowMode;
                    if (Constant.reflowMode == 1 || Constant.reflowMode == 2) {
                        docViewer.changeReflow();
                    }
                    docViewer.misAttachFile = true;
                    docViewer.reLoadFile(pdfFileName, true, null);
                }
                attachmentDialog.dismiss();
                return;
            }
            // A path that fails checkFileExist still closes the dialog, and this method shows no
            // message for it.
            attachmentDialog.dismiss();
            return;
        }
        ToastHelper.getInstance(docViewer.mSelf).showRes(
                MResource.getIdByName(docViewer.getApplication(), "string", "type_not_support"));
    }
}
