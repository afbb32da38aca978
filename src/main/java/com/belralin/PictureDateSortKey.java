/*
 * A sort key that orders a file by last-modified time, oldest first. Equal times compare as 0, and
 * Arrays.sort on objects is stable, so such files keep the order they were listed in.
 */
package com.belralin;

import java.io.File;

class PictureDateSortKey implements Comparable {
    public PictureDateSortKey(PictureListBuilder picturelistbuilder, File file) {
        owner = picturelistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        PictureDateSortKey picturedatesortkey = (PictureDateSortKey) obj;
        // The time is read from disk on each comparison, so a file changed during a sort can
        // compare inconsistently.
        if (file.lastModified() >
                picturedatesortkey.file.lastModified())
            return 1;
        if (file.lastModified() <
                picturedatesortkey.file.lastModified())
            return -1;
        else
            return 0;
    }

    public File file;
    final PictureListBuilder owner;
}
