/*
 * Wraps a file so Arrays.sort orders it by last-modified time, oldest first: times 100 and 200
 * compare as -1, and equal times as 0.
 */
package com.belralin;

import java.io.File;

class FileDateComparator implements Comparable {
    final FileListSorter owner;

    public File file;
    public FileDateComparator(FileListSorter fileListSorter, File _file) {
        owner = fileListSorter;
        file = _file;
    }
    @Override
    public int compareTo(Object a) {
        FileDateComparator f = (FileDateComparator) a;
        return file.lastModified() > f.file.lastModified() ? 1 : file.lastModified() < f
                .file.lastModified() ? -1 : 0;
    }
}
