/*
 * Builds the ordered list of names the picture browser shows for one folder listing. The
 * constructor splits the entries into folders and files. listNames then sorts folders by name and
 * files by the chosen mode. It joins them, folders first when the browser's sortAscending is true,
 * and otherwise reverses both so files come first. Each sort wraps the Files in Comparable keys,
 * runs Arrays.sort and maps the keys back to names.
 */
package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PictureListBuilder {
    /**
     * files must not be null, and File.listFiles returns null when a folder cannot be listed.
     * Hidden entries are dropped here.
     */
    public PictureListBuilder(PictureBrowser activity, File files[]) {
        browser = activity;
        fileEntries = null;
        dirEntries = null;
        int length = files.length;
        fileEntries = new ArrayList();
        dirEntries = new ArrayList();
        // Directories and files go to separate lists, because folders are always sorted by name
        // while files follow the sort mode.
        for (int i = 0; i < length; i++)
            if (!files[i].isHidden())
                if (files[i].isDirectory())
                    dirEntries.add(files[i]);
                else
                    fileEntries.add(files[i]);
    }

    /**
     * Directories are ordered by name in every sort mode; only the direction changes.
     */
    private ArrayList sortDirectoryNames() {
        PictureNameSortKey keys[] =
                new PictureNameSortKey[dirEntries.size()];
        for (int i = 0; i < dirEntries.size(); i++)
            keys[i] = new PictureNameSortKey(this, (File) dirEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Each sortFileNames method builds a key per file, sorts the keys and returns only the names,
     * so the result holds strings, not Files.
     */
    private ArrayList sortFileNamesByName() {
        PictureNameSortKey keys[] =
                new PictureNameSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new PictureNameSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Ordered by the integer code PictureBrowser.getImageTypeCode returns for each name. Files
     * with the same code stay in listing order, because the sort is stable.
     */
    private ArrayList sortFileNamesByType() {
        PictureTypeSortKey keys[] =
                new PictureTypeSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new PictureTypeSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Smallest first, by File.length in bytes.
     */
    private ArrayList sortFileNamesBySize() {
        PictureSizeSortKey keys[] =
                new PictureSizeSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new PictureSizeSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Oldest first, by last-modified time.
     */
    private ArrayList sortFileNamesByDate() {
        PictureDateSortKey keys[] =
                new PictureDateSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new PictureDateSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * sortMode selects the file order: 0 name, 1 type, 2 size, 3 date. Any other value leaves
     * fileNames null.
     */
    public ArrayList listNames(int sortMode) {
        ArrayList names = new ArrayList();
        ArrayList dirNames = sortDirectoryNames();
        ArrayList fileNames = null;
        switch (sortMode) {
            case 0:
                fileNames = sortFileNamesByName();
                break;

            case 1:
                fileNames = sortFileNamesByType();
                break;

            case 2:
                fileNames = sortFileNamesBySize();
                break;

            case 3:
                fileNames = sortFileNamesByDate();
                break;
        }
        // sortAscending is read at each call, so changing it and calling listNames again flips the
        // order without rebuilding the lists.
        if (browser.sortAscending) {
            for (int j = 0; j < dirNames.size(); j++)
                names.add((String) dirNames.get(j));

            for (int k = 0; k < fileNames.size(); k++)
                names.add((String) fileNames.get(k));

            return names;
        } else {
            // Walks both lists from the end. For folders [a, b] and files [x, y], ascending gives
            // a, b, x, y and descending gives y, x, b, a.
            for (int l = fileNames.size(); l > 0; l--)
                names.add((String) fileNames.get(l - 1));

            for (int i1 = dirNames.size(); i1 > 0; i1--)
                names.add((String) dirNames.get(i1 - 1));

            return names;
        }
    }

    /**
     * Supplies the sort direction through sortAscending.
     */
    final PictureBrowser browser;
    private List fileEntries;
    private List dirEntries;
}
