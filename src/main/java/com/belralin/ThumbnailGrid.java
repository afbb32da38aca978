/*
 * Keeps the state of a thumbnail list over one folder. That state is the current path, the sorted
 * entry names, their adapter, and an array of loaded thumbnails indexed by row. The adapter and
 * the loader threads read and write that state. The scroll listener sets scrollIdle, so loads
 * start only when the list is not moving. changeFolder rebuilds the names, the adapter and the
 * thumbnail array together.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThumbnailGrid {
    private static String rootDir = Constant.getRootdir();
    public static String imageFolder = Constant.getRootdir()
            + "/wordeditorimgfolder";
    String currentPath = null;
    boolean ascending = true;
    private int initialSort = 0;
    private int sortMode = 0;
    ListView listView = null;
    Boolean enabled = Boolean.valueOf(true);
    String pendingPath = null;
    /**
     * Set by ThumbnailScrollListener and read by the adapter before it starts a loader.
     */
    boolean scrollIdle = true;
    Context context;
    private List entries;
    ThumbnailAdapter adapter;
    /**
     * One slot per entry, filled by loader threads. Replacing the array in changeFolder makes
     * loaders started for the old folder drop their results.
     */
    Bitmap thumbnails[];

    public ThumbnailGrid(Context context, ListView listView) {
        if (this.listView == null)
            this.listView = listView;
        this.context = context;
        if (currentPath == null)
            currentPath = rootDir;
        entries = loadEntries(currentPath);
        adapter = new ThumbnailAdapter(this, context, entries);
        thumbnails = new Bitmap[adapter.getCount()];
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ThumbnailScrollListener(this));
    }

    /**
     * Maps a name's lowercased ending to a code, for example "a.PNG" to 1, ".jpg" to 2, ".bmp" to
     * 3, ".emf" to 4 and ".wmf" to 5, and anything else to 0.
     */
    public static int typeCodeOf(String name) {
        if (name.toLowerCase().endsWith(".png"))
            return 1;
        if (name.toLowerCase().endsWith(".jpg"))
            return 2;
        if (name.toLowerCase().endsWith(".bmp"))
            return 3;
        if (name.toLowerCase().endsWith(".emf"))
            return 4;
        return !name.toLowerCase().endsWith(".wmf") ? 0 : 5;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void changeFolder(String path) {
        currentPath = path;
        // Clearing the slots before the new adapter exists means a loader that checks its slots
        // against thumbnails no longer matches, and so discards its bitmap.
        thumbnails = null;
        entries = loadEntries(path);
        adapter = new ThumbnailAdapter(this, context, entries);
        thumbnails = new Bitmap[adapter.getCount()];
        listView.setAdapter(adapter);
    }

    public List getEntries() {
        return entries;
    }

    /**
     * Returns null when the path does not exist; otherwise it returns the filtered names in the
     * current sortMode and direction.
     */
    public List loadEntries(String path) {
        ArrayList<String> names = null;
        File folder = new File(path);
        if (folder.exists()) {
            File files[] = folder.listFiles(new ImageFileFilter3(this));
            names = new ThumbListBuilder(this, files).listNames(sortMode);
        }
        return names;
    }
}
