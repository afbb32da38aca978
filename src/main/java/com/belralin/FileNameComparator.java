/*
 * Orders wrapped files by String.compareTo on their names, so the order is case-sensitive: "B.png"
 * sorts before "a.png" because uppercase letters have lower codes.
 */
package com.belralin;

import java.io.File;

class FileNameComparator implements Comparable {
    final FileListSorter owner;

    public File file;
    public FileNameComparator(FileListSorter fileListSorter, File _file) {
        owner = fileListSorter;
        file = _file;
    }
    @Override
    public int compareTo(Object a) {
        FileNameComparator f = (FileNameComparator) a;
        return file.getName().compareTo(f.file.getName()) > 0 ? 1 : file.getName().compareTo(
                f.file.getName()) < 0 ? -1 : 0;
    }
}
