package com.belralin;

import java.io.File;

/**
 * Orders the thumbnail grid's pictures by type (ThumbnailGrid.typeCodeOf), then keeps
 * the listing order.
 */
class FileNameComparable implements Comparable {
    public FileNameComparable(ThumbListBuilder thumblistbuilder, File file) {
        owner = thumblistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        FileNameComparable other = (FileNameComparable) obj;
        int i = ThumbnailGrid.typeCodeOf(file.getName());
        int j = ThumbnailGrid.typeCodeOf(other.file.getName());
        if (i > j)
            return 1;
        if (i < j)
            return -1;
        else
            return 0;
    }

    public File file;
    final ThumbListBuilder owner;
}
