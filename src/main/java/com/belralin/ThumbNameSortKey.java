/*
 * A sort key that orders a file by name with String.compareTo, which is case sensitive. So "B.png"
 * sorts before "a.png".
 */
package com.belralin;

import java.io.File;

class ThumbNameSortKey implements Comparable {
    public ThumbNameSortKey(ThumbListBuilder thumblistbuilder, File file) {
        owner = thumblistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        ThumbNameSortKey thumbnamesortkey = (ThumbNameSortKey) obj;
        if (file.getName().compareTo(thumbnamesortkey.file.getName())
                > 0)
            return 1;
        if (file.getName().compareTo(thumbnamesortkey.file.getName())
                < 0)
            return -1;
        else
            return 0;
    }

    public File file;
    final ThumbListBuilder owner;
}
