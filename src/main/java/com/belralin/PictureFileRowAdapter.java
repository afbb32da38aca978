/*
 * Fills each row of a list with a file or folder name and an icon picked from the name's
 * extension. The names in the list must be strings. Rows are recycled through a holder kept in
 * each view's tag, and the six icon bitmaps are decoded once when the adapter is built and then
 * shared by every row.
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

import java.util.List;

class PictureFileRowAdapter extends BaseAdapter {
    /**
     * Resource ids are looked up by name through MResource, so the layout and drawables are found
     * at run time rather than through generated constants.
     */
    public PictureFileRowAdapter(Context context, List list) {
        inflater = LayoutInflater.from(context);
        items = list;
        pngIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "png"));
        jpgIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "jpg"));
        bmpIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "bmp"));
        emfIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "emf"));
        wmfIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "wmf"));
        folderIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(context, "drawable", "folder"));
        this.context = context;
    }

    /**
     * Matches the lowercased name against each extension in turn. "Photo.JPG" yields jpgIcon, and
     * ".wbmp" shares the bmp icon. Any name with none of these endings, such as a folder or
     * "a.gif", falls through to folderIcon.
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
        return folderIcon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the name; the name is read from items by
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureFileRowHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // two child views are looked up once and kept in a holder.
        if (convertView == null) {
            convertView = inflater.inflate(
                    MResource.getIdByName(context, "layout", "file_row"), null);
            holder = new PictureFileRowHolder();
            holder.nameView =
                    (TextView) convertView.findViewById(MResource.getIdByName(
                            context, "id", "text"));
            holder.iconView =
                    (ImageView) convertView.findViewById(MResource.getIdByName(
                            context, "id", "icon"));
            convertView.setTag(holder);
        } else {
            holder = (PictureFileRowHolder) convertView.getTag();
        }
        // Both the text and the icon are set on every call, because a recycled row still shows the
        // entry it last displayed.
        holder.nameView.setText((CharSequence) items.get(position));
        holder.iconView.setImageBitmap(iconFor((String) items.get(position)));
        return convertView;
    }

    /**
     * items is the list passed in, not a copy, so changes to it show once the adapter is notified.
     */
    private LayoutInflater inflater;
    private List items;
    private Bitmap pngIcon;
    private Bitmap jpgIcon;
    private Bitmap bmpIcon;
    private Bitmap emfIcon;
    private Bitmap wmfIcon;
    private Bitmap folderIcon;
    private Context context;
}
