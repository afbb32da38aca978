/*
 * Flips the screen view's misPpteffect flag and saves it with PPTsettingWrite. All bars are hidden
 * first, and the pop-up is dismissed after the write.
 */
package com.belralin.docviewer;

import android.view.View;

class PptEffectClickListener implements View.OnClickListener {
    final HYFDocviewer docViewer;

    PptEffectClickListener(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onClick(View v) {
        docViewer.hideAllBar();
        docViewer.mscreenView.misPpteffect = !docViewer.mscreenView.misPpteffect;
        docViewer.mscreenView.PPTsettingWrite();
        docViewer.pop.dismiss();
    }
}
