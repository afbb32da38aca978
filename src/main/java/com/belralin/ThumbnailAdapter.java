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

/**
 * Adapter for thumbnail rows. It shows a cached thumbnail when one exists, otherwise a type icon
 * while a background decode runs.
 */
class ThumbnailAdapter extends BaseAdapter {
    public ThumbnailAdapter(ThumbnailGrid thumbnailgrid, Context context, List list) {
        grid = thumbnailgrid;
        inflater = LayoutInflater.from(context);
        entries = list;
        // Icons are decoded once per adapter and shared by all rows.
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
     * Matching is case-insensitive. Names without a listed extension, folders included, get the
     * folder icon.
     */
    private Bitmap iconFor(String s) {
        if (s.toLowerCase().endsWith(".bmp"))
            return bmpIcon;
        if (s.toLowerCase().endsWith(".wbmp"))
            return bmpIcon;
        if (s.toLowerCase().endsWith(".emf"))
            return emfIcon;
        if (s.toLowerCase().endsWith(".wmf"))
            return wmfIcon;
        if (s.toLowerCase().endsWith(".jpg"))
            return jpgIcon;
        if (s.toLowerCase().endsWith(".png"))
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
        // The item is the boxed position, not the name.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ThumbnailHolder thumbnailholder;
        if (view == null) {
            view = inflater.inflate(
                    MResource.getIdByName(grid.context, "layout", "wordinsert_photo"), null);
            thumbnailholder = new ThumbnailHolder(this);
            thumbnailholder.nameView =
                    (TextView) view.findViewById(MResource.getIdByName(
                            grid.context, "id", "text"));
            thumbnailholder.iconView =
                    (ImageView) view.findViewById(MResource.getIdByName(
                            grid.context, "id", "icon"));
            view.setTag(thumbnailholder);
        } else {
            thumbnailholder = (ThumbnailHolder) view.getTag();
        }
        thumbnailholder.nameView.setText((CharSequence) entries.get(i));
        // The full path is currentPath plus the entry name. The lower-cased copy drives the loader
        // check below.
        String s = grid.currentPath + "/" + (String) entries.get(i);
        String s1 = s.toLowerCase();
        File file = new File(s);
        // new File never returns null. These checks separate plain files from directories.
        if (file != null && !file.isDirectory())
            if (grid.thumbnails != null &&
                    grid.thumbnails[i] != null) {
                thumbnailholder.iconView.setImageBitmap(grid.thumbnails[i]);
            } else {
                thumbnailholder.iconView.setImageBitmap(iconFor((String) entries.get(i)));
                // Loads start only while the list is idle, one thread per uncached image row. The
                // 36 is a size in dp. The bmp and wbmp suffixes are matched without a leading dot.
                if (grid.scrollIdle && (s1.endsWith(".png") || s1.endsWith(".jpg") ||
                        s1.endsWith("bmp") || s1.endsWith("wbmp") ||
                        s1.endsWith(".gif"))) {
                    (new ThumbnailLoader(grid, s, 36, i, thumbnailholder.iconView)).start();
                }
            }
        if (file != null && file.isDirectory())
            thumbnailholder.iconView.setImageBitmap(iconFor((String) entries.get(i)));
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
