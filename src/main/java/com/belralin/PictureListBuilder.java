package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a directory listing into folders and files and returns their names in a chosen order.
 */
class PictureListBuilder {
    /**
     * afile must not be null, and File.listFiles returns null when a folder cannot be listed.
     * Hidden entries are dropped here.
     */
    public PictureListBuilder(PictureBrowser activity, File afile[]) {
        browser = activity;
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
     * Folders are always ordered by name, whatever mode is used for files.
     */
    private ArrayList sortDirectoryNames() {
        PictureNameSortKey apictureNameSortKey[] =
                new PictureNameSortKey[dirEntries.size()];
        for (int i = 0; i < dirEntries.size(); i++)
            apictureNameSortKey[i] = new PictureNameSortKey(this, (File) dirEntries.get(i));

        // Arrays.sort on objects is stable, so entries with equal keys keep their listing order.
        Arrays.sort(apictureNameSortKey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < apictureNameSortKey.length; j++)
            arraylist.add(apictureNameSortKey[j].file.getName());

        return arraylist;
    }

    private ArrayList sortFileNamesByName() {
        PictureNameSortKey apicturenamesortkey[] =
                new PictureNameSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            apicturenamesortkey[i] =
                    new PictureNameSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(apicturenamesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < apicturenamesortkey.length; j++)
            arraylist.add(apicturenamesortkey[j].file.getName());

        return arraylist;
    }

    private ArrayList sortFileNamesByType() {
        PictureTypeSortKey apicturetypesortkey[] =
                new PictureTypeSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            apicturetypesortkey[i] =
                    new PictureTypeSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(apicturetypesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < apicturetypesortkey.length; j++)
            arraylist.add(apicturetypesortkey[j].file.getName());

        return arraylist;
    }

    private ArrayList sortFileNamesBySize() {
        PictureSizeSortKey apicturesizesortkey[] =
                new PictureSizeSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            apicturesizesortkey[i] =
                    new PictureSizeSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(apicturesizesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < apicturesizesortkey.length; j++)
            arraylist.add(apicturesizesortkey[j].file.getName());

        return arraylist;
    }

    private ArrayList sortFileNamesByDate() {
        PictureDateSortKey apicturedatesortkey[] =
                new PictureDateSortKey[fileEntries.size()];
        for (int i = 0; i < fileEntries.size(); i++)
            apicturedatesortkey[i] =
                    new PictureDateSortKey(this, (File) fileEntries.get(i));

        Arrays.sort(apicturedatesortkey);
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < apicturedatesortkey.length; j++)
            arraylist.add(apicturedatesortkey[j].file.getName());

        return arraylist;
    }

    /**
     * i selects the file order: 0 name, 1 type, 2 size, 3 date. Any other value leaves arraylist2
     * null.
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
        // Ascending lists folders first, then files. Descending reverses both lists and puts files
        // before folders. Folders [a,b] with files [x,y] give a,b,x,y ascending and y,x,b,a
        // descending.
        if (browser.sortAscending) {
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

    final PictureBrowser browser;
    private List fileEntries;
    private List dirEntries;
}
