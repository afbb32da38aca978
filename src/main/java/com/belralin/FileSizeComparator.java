/*
 * Orders wrapped files by length in bytes, smallest first; lengths 10 and 20 compare as -1, and
 * equal lengths as 0.
 */
package com.belralin;

import java.io.File;

class FileSizeComparator implements Comparable {
    final FileListSorter owner;

    public File file;
    public FileSizeComparator(FileListSorter fileListSorter, File _file) {
        owner = fileListSorter;
        file = _file;

    }
    @Override
    public int compareTo(Object a) {
        FileSizeComparator f = (FileSizeComparator) a;
        return file.length() > f.file.length() ? 1 : file.length() < f.file.length() ? -1
                : 0;
    }
}
