/*
 * Takes a page count, shows the preview, stores the count as lastPage and sets the seek bar max to
 * count - 1, so 5 pages give positions 0 to 4.
 */
package com.belralin.print;

import com.belralin.print.job.PageCountListener;

public final class PageCountUpdater implements PageCountListener {
    final PrintPreviewDialog preview;

    public PageCountUpdater(PrintPreviewDialog preview) {
        this.preview = preview;
    }

    @Override
    public void onPageCount(int count) {
        preview.show();
        preview.lastPage = count;
        preview.seekBar.setMax(count - 1);
    }
}
