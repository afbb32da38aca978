/*
 * Orders wrapped files by the integer GridViewPictureBrowser.getFileType returns for each name,
 * lower numbers first; names that get the same number compare as equal.
 */
package com.belralin;

import java.io.File;

class FileTypeComparator implements Comparable{
    final FileListSorter owner;
    public File file;
    public FileTypeComparator(FileListSorter fileListSorter, File _file) {
        owner = fileListSorter;
        file = _file;
    }

    @Override
    public int compareTo(Object a) {
        FileTypeComparator f = (FileTypeComparator) a;

        int i_this = GridViewPictureBrowser.getFileType(file.getName());
        int i_other = GridViewPictureBrowser.getFileType(f.file.getName());

        return i_this > i_other ? 1 : i_this < i_other ? -1 : 0;
    }
}
