package com.belralin;

import java.io.File;

/**
 * Orders the thumbnail grid's pictures by lastModified, oldest first.
 */
class FileModifiedComparable implements Comparable {
    public FileModifiedComparable(ThumbListBuilder thumblistbuilder, File file) {
        owner = thumblistbuilder;
        this.file = file;
    }

    @Override
    public int compareTo(Object obj) {
        FileModifiedComparable other = (FileModifiedComparable) obj;
        if (file.lastModified() > other.file.lastModified())
            return 1;
        if (file.lastModified() < other.file.lastModified())
            return -1;
        else
            return 0;
    }

    public File file;
    final ThumbListBuilder owner;
}
