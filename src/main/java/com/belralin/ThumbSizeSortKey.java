/*
 * A sort key that orders a file by File.length, smallest first. Equal lengths compare as 0, and
 * Arrays.sort keeps such files in listing order.
 */
package com.belralin;

import java.io.File;

class ThumbSizeSortKey implements Comparable {
    public ThumbSizeSortKey(ThumbListBuilder thumblistbuilder, File file) {
        owner = thumblistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        ThumbSizeSortKey thumbsizesortkey = (ThumbSizeSortKey) obj;
        if (file.length() >
                thumbsizesortkey.file.length())
            return 1;
        if (file.length() <
                thumbsizesortkey.file.length())
            return -1;
        else
            return 0;
    }

    public File file;
    final ThumbListBuilder owner;
}
