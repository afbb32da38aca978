/*
 * A sort key that orders a file by the integer code PictureBrowser.getImageTypeCode gives its
 * name, lower codes first. Files with equal codes compare as 0.
 */
package com.belralin;

import java.io.File;

class PictureTypeSortKey implements Comparable {
    public PictureTypeSortKey(PictureListBuilder picturelistbuilder, File file) {
        owner = picturelistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        PictureTypeSortKey picturetypesortkey = (PictureTypeSortKey) obj;
        // Both codes are recomputed from the names on each comparison; nothing is cached in the
        // key.
        int i = PictureBrowser.getImageTypeCode(
                file.getName());
        int j = PictureBrowser.getImageTypeCode(
                picturetypesortkey.file.getName());
        if (i > j)
            return 1;
        if (i < j)
            return -1;
        else
            return 0;
    }

    public File file;
    final PictureListBuilder owner;
}
