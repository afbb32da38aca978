/*
 * A sort key that orders a file by File.length, smallest first. Lengths are read from disk on
 * every comparison, and files of equal size keep their listing order under Arrays.sort.
 */
package com.belralin;

import java.io.File;

class PictureSizeSortKey implements Comparable {
    public PictureSizeSortKey(PictureListBuilder picturelistbuilder, File file) {
        owner = picturelistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        PictureSizeSortKey picturesizesortkey = (PictureSizeSortKey) obj;
        if (file.length() >
                picturesizesortkey.file.length())
            return 1;
        if (file.length() <
                picturesizesortkey.file.length())
            return -1;
        else
            return 0;
    }

    public File file;
    final PictureListBuilder owner;
}
