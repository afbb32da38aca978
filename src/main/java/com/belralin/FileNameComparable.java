package com.belralin;

import java.io.File;

/**
 * Orders the thumbnail grid's pictures by type (PictureBrowser's image type code), then keeps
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
        int i = PictureBrowser.getImageTypeCode(file.getName());
        int j = PictureBrowser.getImageTypeCode(other.file.getName());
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
