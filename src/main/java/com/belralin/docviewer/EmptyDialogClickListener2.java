/*
 * Dialog button handler with an empty onClick, so the click has no effect here; the viewer is
 * stored.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
    final HYFDocviewer docViewer;

    EmptyDialogClickListener2(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
