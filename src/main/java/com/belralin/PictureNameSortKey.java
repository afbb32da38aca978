/*
 * A sort key that orders a file by its name with String.compareTo, which compares character codes
 * and is case sensitive. So "Zoo.png" sorts before "apple.png", because 'Z' has a lower code than
 * 'a'.
 */
package com.belralin;

import java.io.File;

class PictureNameSortKey implements Comparable {
    public PictureNameSortKey(PictureListBuilder picturelistbuilder, File file) {
        owner = picturelistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        PictureNameSortKey picturenamesortkey = (PictureNameSortKey) obj;
        if (file.getName().compareTo(picturenamesortkey.file.getName())
                > 0)
            return 1;
        if (file.getName().compareTo(picturenamesortkey.file.getName())
                < 0)
            return -1;
        else
            return 0;
    }

    public File file;
    final PictureListBuilder owner;
}
