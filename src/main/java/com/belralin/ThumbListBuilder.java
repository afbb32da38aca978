/*
 * Builds the ordered list of names for the thumbnail grid's current folder. The constructor splits
 * the non-hidden entries into folders and files. listNames sorts folders by name and files by the
 * mode given, then joins them in the direction set by grid.ascending. Each sort wraps the Files in
 * Comparable keys, runs Arrays.sort and maps the keys back to names.
 */
package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ThumbListBuilder {
    /**
     * files must not be null, and File.listFiles returns null when a folder cannot be listed.
     * Hidden entries are skipped.
     */
    public ThumbListBuilder(ThumbnailGrid grid, File files[]) {
        this.grid = grid;
        fileEntries = null;
        dirEntries = null;
        int length = files.length;
        fileEntries = new ArrayList();
        dirEntries = new ArrayList();
        // Directories and files are kept apart, because folders always sort by name whatever mode
        // is chosen.
        for (int i = 0; i < length; i++)
            if (!files[i].isHidden())
                if (files[i].isDirectory())
                    dirEntries.add(files[i]);
                else
                    fileEntries.add(files[i]);

    }

    /**
     * Folders use name order in every mode; only the direction changes with grid.ascending.
     */
    private ArrayList sortDirectoryNames() {
        ThumbNameSortKey keys[] =
                new ThumbNameSortKey[dirEntries.size()];
        for (int i = 0; i < dirEntries.size(); i++)
            keys[i] = new ThumbNameSortKey(this, (File) dirEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Name order comes from String.compareTo and is case sensitive, so uppercase names come before
     * lowercase ones.
     */
    private ArrayList sortFileNamesByName() {
        ThumbNameSortKey keys[] =
                new ThumbNameSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new ThumbNameSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Uses FileNameComparable keys, so the type order is whatever that class's compareTo defines.
     */
    private ArrayList sortFileNamesByType() {
        FileNameComparable keys[] =
                new FileNameComparable[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new FileNameComparable(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Smallest first, by length in bytes; equal sizes keep listing order, since the sort is
     * stable.
     */
    private ArrayList sortFileNamesBySize() {
        ThumbSizeSortKey keys[] =
                new ThumbSizeSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new ThumbSizeSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * Uses FileModifiedComparable keys; the resulting order comes from that class's compareTo.
     */
    private ArrayList sortFileNamesByDate() {
        FileModifiedComparable keys[] =
                new FileModifiedComparable[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            keys[i] =
                    new FileModifiedComparable(this, (File) fileEntries.get(i));

        Arrays.sort(keys);
        ArrayList names = new ArrayList();
        for (int j = 0; j < keys.length; j++)
            names.add(keys[j].file.getName());

        return names;
    }

    /**
     * sortMode must be 0 to 3: name, type, size, date. Other values leave fileNames null.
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
        // grid.ascending is read here, so the grid's direction at call time decides the order.
        if (grid.ascending) {
            for (int j = 0; j < dirNames.size(); j++)
                names.add((String) dirNames.get(j));

            for (int k = 0; k < fileNames.size(); k++)
                names.add((String) fileNames.get(k));

            return names;
        } else {
            // Descending reverses each list and puts files before folders. For folders [a, b] and
            // files [x, y], ascending gives a, b, x, y and descending gives y, x, b, a.
            for (int l = fileNames.size(); l > 0; l--)
                names.add((String) fileNames.get(l - 1));

            for (int i1 = dirNames.size(); i1 > 0; i1--)
                names.add((String) dirNames.get(i1 - 1));

            return names;
        }
    }

    final ThumbnailGrid grid;
    private List fileEntries;
    private List dirEntries;
}
