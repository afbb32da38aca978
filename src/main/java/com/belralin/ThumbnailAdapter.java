/*
 * Fills each row of the thumbnail list with a name and an image. The image is the grid's cached
 * thumbnail for that position if there is one. Otherwise it is a type icon, and when scrolling is
 * idle and the name has an image extension, a ThumbnailLoader thread is started to fill the slot.
 * Rows are recycled through ThumbnailHolder, and the six icons are decoded once per adapter.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.List;

class ThumbnailAdapter extends BaseAdapter {
    /**
     * Drawable ids are looked up through grid.context but decoded with the given context's
     * resources, so both should belong to the same app.
     */
    public ThumbnailAdapter(ThumbnailGrid grid, Context context, List list) {
        this.grid = grid;
        inflater = LayoutInflater.from(context);
        entries = list;
        pngIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(grid.context, "drawable", "png"));
        jpgIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(grid.context, "drawable", "jpg"));
        bmpIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(grid.context, "drawable", "bmp"));
        emfIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(grid.context, "drawable", "emf"));
        wmfIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(grid.context, "drawable", "wmf"));
        folderIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(grid.context, "drawable", "folder"));
    }

    /**
     * Tests endings in a fixed order, so "a.wbmp" gets bmpIcon. A name with none of these endings,
     * including folders and ".gif" files, gets folderIcon.
     */
    private Bitmap iconFor(String name) {
        if (name.toLowerCase().endsWith(".bmp"))
            return bmpIcon;
        if (name.toLowerCase().endsWith(".wbmp"))
            return bmpIcon;
        if (name.toLowerCase().endsWith(".emf"))
            return emfIcon;
        if (name.toLowerCase().endsWith(".wmf"))
            return wmfIcon;
        if (name.toLowerCase().endsWith(".jpg"))
            return jpgIcon;
        if (name.toLowerCase().endsWith(".png"))
            return pngIcon;
        else
            return folderIcon;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the entry name.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ThumbnailHolder holder;
        // A new row is inflated only when there is none to recycle; otherwise the holder stored in
        // its tag is reused.
        if (view == null) {
            view = inflater.inflate(
                    MResource.getIdByName(grid.context, "layout", "wordinsert_photo"), null);
            holder = new ThumbnailHolder(this);
            holder.nameView =
                    (TextView) view.findViewById(MResource.getIdByName(
                            grid.context, "id", "text"));
            holder.iconView =
                    (ImageView) view.findViewById(MResource.getIdByName(
                            grid.context, "id", "icon"));
            view.setTag(holder);
        } else {
            holder = (ThumbnailHolder) view.getTag();
        }
        holder.nameView.setText((CharSequence) entries.get(i));
        // The full path is rebuilt from the grid's current folder, so it is only valid while
        // currentPath matches the folder that entries was loaded from.
        String path = grid.currentPath + "/" + entries.get(i);
        String lowerPath = path.toLowerCase();
        File file = new File(path);
        // thumbnails is indexed by row position and sized to the entry count when a folder is
        // loaded, so position i maps to the slot that ThumbnailLoader fills.
        if (file != null && !file.isDirectory())
            if (grid.thumbnails != null &&
                    grid.thumbnails[i] != null) {
                holder.iconView.setImageBitmap(grid.thumbnails[i]);
            } else {
                holder.iconView.setImageBitmap(iconFor((String) entries.get(i)));
                // A new loader thread starts on each bind of an uncached image row while idle,
                // with a size of 36 that the loader scales by display density. The "bmp" and
                // "wbmp" tests have no dot, so any path ending in those letters qualifies.
                if (grid.scrollIdle && (lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg") ||
                        lowerPath.endsWith("bmp") || lowerPath.endsWith("wbmp") ||
                        lowerPath.endsWith(".gif"))) {
                    (new ThumbnailLoader(grid, path, 36, i, holder.iconView)).start();
                }
            }
        // Folders get their icon through iconFor, so a folder named "x.png" would show the png
        // icon.
        if (file != null && file.isDirectory())
            holder.iconView.setImageBitmap(iconFor((String) entries.get(i)));
        return view;
    }

    final ThumbnailGrid grid;
    private LayoutInflater inflater;
    private List entries;
    private Bitmap pngIcon;
    private Bitmap jpgIcon;
    private Bitmap bmpIcon;
    private Bitmap emfIcon;
    private Bitmap wmfIcon;
    private Bitmap folderIcon;
}
