/*
 * Dialog button handler whose single action is to dismiss the dialog that raised the click; the
 * viewer is only held.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final HYFDocviewer docViewer;

    DialogDismissListener2(HYFDocviewer viewer) {
        docViewer = viewer;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
