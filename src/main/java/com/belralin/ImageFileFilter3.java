package com.belralin;

import java.io.File;
import java.io.FileFilter;

/**
 * The thumbnail grid's entries: every folder, and the pictures whose type ThumbnailGrid knows
 * (png, jpg, bmp, emf, wmf).
 */
class ImageFileFilter3 implements FileFilter {
    final ThumbnailGrid grid;

    ImageFileFilter3(ThumbnailGrid grid) {
        this.grid = grid;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || ThumbnailGrid.typeCodeOf(f.getName()) != 0;
    }
}
