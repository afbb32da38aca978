/*
 * Dialog button handler that only dismisses the dialog whose button was pressed; it also keeps the
 * viewer reference.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final HYFDocviewer docViewer;

    DialogDismissListener(HYFDocviewer viewer) {
        docViewer = viewer;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
