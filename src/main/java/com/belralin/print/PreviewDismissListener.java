/*
 * Called through DismissListener.onDismiss. It closes the preview's hint dialog when one is set
 * and does nothing when hintDialog is null.
 */
package com.belralin.print;

import com.belralin.print.job.DismissListener;

public final class PreviewDismissListener implements DismissListener {
    final PrintPreviewDialog preview;

    public PreviewDismissListener(PrintPreviewDialog preview) {
        this.preview = preview;
    }

    @Override
    public void onDismiss() {
        if (preview.hintDialog != null) {
            preview.hintDialog.dismiss();
        }
    }
}
