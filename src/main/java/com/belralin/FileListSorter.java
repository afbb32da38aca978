/*
 * Sorts the entries of a folder for display and returns names only. The constructor splits the
 * array into directories and other files, skipping hidden entries. getSortedNames then orders
 * directories by name and files by the chosen key, and joins the two lists according to the
 * browser's sortAscending flag. Each sort wraps the Files in comparator objects, sorts them with
 * Arrays.sort, and unwraps the names.
 */
package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FileListSorter {

    final GridViewPictureBrowser browser;
    /**
     * 目录文件的链表
     */
    private List directories;
    /**
     * 非目录文件的链表
     */
    private List files;
    public FileListSorter(GridViewPictureBrowser browser, File[] arFiles) {
        this.browser = browser;
        files = null;
        directories = null;

        // The length is read at once, so arFiles must not be null; an empty array gives two empty
        // lists.
        int nSize = arFiles.length;

        files = new ArrayList();
        directories = new ArrayList();

        for (int i = 0; i < nSize; i++) {
            // 过滤隐藏文件或文件夹
            if (!arFiles[i].isHidden()) {
                // Entries are split by isDirectory and keep the array's order within each list.
                if (arFiles[i].isDirectory()) {
                    directories.add(arFiles[i]);
                } else {
                    files.add(arFiles[i]);
                }
            }// end if
        }// end for
    }

    /**
     * 对目录文件按照文件名排序
     */
    private ArrayList sortDirectoriesByName() {
        int nSize = directories.size();
        FileNameComparator[] comp_param;
        comp_param = new FileNameComparator[nSize];
        for (int i = 0; i < nSize; i++) {
            comp_param[i] = new FileNameComparator(this, (File) directories.get(i));
        }
        // Arrays.sort on objects is stable, so entries with equal keys keep the order they had in
        // the folder array.
        Arrays.sort(comp_param);
        ArrayList sortedDirectories;
        sortedDirectories = new ArrayList();
        for (int i = 0; i < comp_param.length; i++) {
            sortedDirectories.add(comp_param[i].file.getName());
        }
        return sortedDirectories;
    }

    /**
     * 对除目录文件外的所有文件按照文件名排序
     */
    private ArrayList sortFilesByName() {
        int nSize = files.size();
        FileNameComparator[] comp_param;
        comp_param = new FileNameComparator[nSize];
        for (int i = 0; i < nSize; i++) {
            comp_param[i] = new FileNameComparator(this, (File) files.get(i));

        }
        Arrays.sort(comp_param);
        ArrayList sortedFiles;
        sortedFiles = new ArrayList();
        for (int i = 0; i < comp_param.length; i++) {
            sortedFiles.add(comp_param[i].file.getName());
        }

        return sortedFiles;
    }

    /**
     * 对除目录文件外的所有文件按照文件类型排序
     */
    private ArrayList sortFilesByType() {
        int nSize = files.size();
        FileTypeComparator[] comp_param;
        comp_param = new FileTypeComparator[nSize];
        for (int i = 0; i < nSize; i++) {
            comp_param[i] = new FileTypeComparator(this, (File) files.get(i));

        }
        // Files of the same type compare equal and, because the sort is stable, keep their listing
        // order instead of being ordered by name.
        Arrays.sort(comp_param);
        ArrayList sortedFiles;
        sortedFiles = new ArrayList();
        for (int i = 0; i < comp_param.length; i++) {
            sortedFiles.add(comp_param[i].file.getName());
        }

        return sortedFiles;
    }

    /**
     * 对除目录文件外的所有文件按照文件大小排序
     */
    private ArrayList sortFilesBySize() {
        int nSize = files.size();
        FileSizeComparator[] comp_param;
        comp_param = new FileSizeComparator[nSize];
        for (int i = 0; i < nSize; i++) {
            comp_param[i] = new FileSizeComparator(this, (File) files.get(i));

        }
        // Smallest first; files of equal length keep their listing order.
        Arrays.sort(comp_param);
        ArrayList sortedFiles;
        sortedFiles = new ArrayList();
        for (int i = 0; i < comp_param.length; i++) {
            sortedFiles.add(comp_param[i].file.getName());
        }

        return sortedFiles;
    }

    /**
     * 对除目录文件外的所有文件按照文件修改日期排序
     */
    private ArrayList sortFilesByDate() {
        int nSize = files.size();
        FileDateComparator[] comp_param;
        comp_param = new FileDateComparator[nSize];
        for (int i = 0; i < nSize; i++) {
            comp_param[i] = new FileDateComparator(this, (File) files.get(i));

        }
        Arrays.sort(comp_param);
        ArrayList sortedFiles;
        sortedFiles = new ArrayList();
        for (int i = 0; i < comp_param.length; i++) {
            sortedFiles.add(comp_param[i].file.getName());
        }
        return sortedFiles;
    }

    /**
     * sortType picks the key for files: 0 for name, 1 for type, 2 for size, 3 for date.
     */
    public ArrayList getSortedNames(int sortType) {
        ArrayList arFiles, arDirectories;
        ArrayList arSortedFiles = new ArrayList();
        int nSize;

        // Directories are sorted by name whatever the sortType.
        arDirectories = sortDirectoriesByName();
        arFiles = null;
        switch (sortType) {
            case 0:
                arFiles = sortFilesByName();
                break;
            case 1:
                arFiles = sortFilesByType();
                break;
            case 2:
                arFiles = sortFilesBySize();
                break;
            case 3:
                arFiles = sortFilesByDate();
                break;
        }
        // Ascending puts directories first, then files. Descending walks both lists backwards and
        // puts files first, so directories [a, b] and files [x, y] give a, b, x, y or y, x, b, a.
        if (browser.sortAscending) {
            nSize = arDirectories.size();
            for (int i = 0; i < nSize; i++) {
                arSortedFiles.add((String) arDirectories.get(i));
            }
            nSize = arFiles.size();
            for (int i = 0; i < nSize; i++) {
                arSortedFiles.add((String) arFiles.get(i));
            }
        } else {
            nSize = arFiles.size();
            for (int i = nSize; i > 0; i--) {
                arSortedFiles.add((String) arFiles.get(i - 1));
            }
            nSize = arDirectories.size();
            for (int i = nSize; i > 0; i--) {
                arSortedFiles.add((String) arDirectories.get(i - 1));
            }
        }

        return arSortedFiles;
    }
}
