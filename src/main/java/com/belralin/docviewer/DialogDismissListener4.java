/*
 * Dialog button handler that closes the clicking dialog through dismiss and leaves the held viewer
 * untouched.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class DialogDismissListener4 implements DialogInterface.OnClickListener {
    final HYFDocviewer docViewer;

    DialogDismissListener4(HYFDocviewer viewer) {
        docViewer = viewer;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
