package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a folder listing into folders and files and returns their names in the order set by mode
 * and direction.
 */
class ThumbListBuilder {
    /**
     * afile must not be null, and File.listFiles returns null when a folder cannot be listed.
     * Hidden entries are skipped.
     */
    public ThumbListBuilder(ThumbnailGrid thumbnailgrid, File afile[]) {
        grid = thumbnailgrid;
        fileEntries = null;
        dirEntries = null;
        int length = afile.length;
        fileEntries = new ArrayList();
        dirEntries = new ArrayList();
        for (int i = 0; i < length; i++)
            if (!afile[i].isHidden())
                if (afile[i].isDirectory())
                    dirEntries.add(afile[i]);
                else
                    fileEntries.add(afile[i]);

    }

    /**
     * Folders are always ordered by name, whatever the file mode.
     */
    private ArrayList sortDirectoryNames() {
        ThumbNameSortKey athumbnamesortkey[] =
                new ThumbNameSortKey[dirEntries.size()];
        for (int i = 0; i < dirEntries.size(); i++)
            athumbnamesortkey[i] = new ThumbNameSortKey(this, (File) dirEntries.get(i));

        Arrays.sort(athumbnamesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < athumbnamesortkey.length; j++)
            arraylist.add(athumbnamesortkey[j].file.getName());

        return arraylist;
    }

    private ArrayList sortFileNamesByName() {
        ThumbNameSortKey athumbnamesortkey[] =
                new ThumbNameSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            athumbnamesortkey[i] =
                    new ThumbNameSortKey(this, (File) fileEntries.get(i));

        // Arrays.sort on objects is stable, so ties keep their listing order.
        Arrays.sort(athumbnamesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < athumbnamesortkey.length; j++)
            arraylist.add(athumbnamesortkey[j].file.getName());

        return arraylist;
    }

    /**
     * Type order comes from FileNameComparable.
     */
    private ArrayList sortFileNamesByType() {
        FileNameComparable afilenamecomparable[] =
                new FileNameComparable[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            afilenamecomparable[i] =
                    new FileNameComparable(this, (File) fileEntries.get(i));

        Arrays.sort(afilenamecomparable);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < afilenamecomparable.length; j++)
            arraylist.add(afilenamecomparable[j].file.getName());

        return arraylist;
    }

    private ArrayList sortFileNamesBySize() {
        ThumbSizeSortKey athumbsizesortkey[] =
                new ThumbSizeSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            athumbsizesortkey[i] =
                    new ThumbSizeSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(athumbsizesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < athumbsizesortkey.length; j++)
            arraylist.add(athumbsizesortkey[j].file.getName());

        return arraylist;
    }

    /**
     * Date order comes from FileModifiedComparable.
     */
    private ArrayList sortFileNamesByDate() {
        FileModifiedComparable afilemodifiedcomparable[] =
                new FileModifiedComparable[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            afilemodifiedcomparable[i] =
                    new FileModifiedComparable(this, (File) fileEntries.get(i));

        Arrays.sort(afilemodifiedcomparable);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < afilemodifiedcomparable.length; j++)
            arraylist.add(afilemodifiedcomparable[j].file.getName());

        return arraylist;
    }

    /**
     * i must be 0 to 3: name, type, size, date. Other values leave arraylist2 null.
     */
    public ArrayList listNames(int i) {
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = sortDirectoryNames();
        ArrayList arraylist2 = null;
        switch (i) {
            case 0:
                arraylist2 = sortFileNamesByName();
                break;

            case 1:
                arraylist2 = sortFileNamesByType();
                break;

            case 2:
                arraylist2 = sortFileNamesBySize();
                break;

            case 3:
                arraylist2 = sortFileNamesByDate();
                break;
        }
        // Ascending gives folders then files. Descending reverses each list and puts files first.
        // Folders [a,b] with files [x,y] give a,b,x,y ascending and y,x,b,a descending.
        if (grid.ascending) {
            for (int j = 0; j < arraylist1.size(); j++)
                arraylist.add((String) arraylist1.get(j));

            for (int k = 0; k < arraylist2.size(); k++)
                arraylist.add((String) arraylist2.get(k));

            return arraylist;
        } else {
            for (int l = arraylist2.size(); l > 0; l--)
                arraylist.add((String) arraylist2.get(l - 1));

            for (int i1 = arraylist1.size(); i1 > 0; i1--)
                arraylist.add((String) arraylist1.get(i1 - 1));

            return arraylist;
        }
    }

    final ThumbnailGrid grid;
    private List fileEntries;
    private List dirEntries;
}
