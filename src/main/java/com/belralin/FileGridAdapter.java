/*
 * Grid adapter that shows each name in a list of file names with an icon chosen by its extension.
 * The six icons are decoded once in the constructor, resolved by name through MResource, and
 * reused for every cell. getView recycles cells and keeps their child views in a GridViewHolder
 * tag.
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

class FileGridAdapter extends BaseAdapter {

    Context context = null;
    private LayoutInflater inflater;
    /**
     * Shared list of display names; each entry is cast to String, so it must hold only strings.
     */
    private List items;
    private Bitmap pngIcon;
    private Bitmap jpgIcon;
    private Bitmap bmpIcon;
    private Bitmap emfIcon;
    private Bitmap wmfIcon;
    private Bitmap folderIcon;
    public FileGridAdapter(Context context, List data) {

        inflater = LayoutInflater.from(context);
        items = data;
        this.context = context;
        pngIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(this.context, "drawable", "png"));

        jpgIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(this.context, "drawable", "jpg"));
        bmpIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(this.context, "drawable", "bmp"));
        emfIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(this.context, "drawable", "emf"));
        wmfIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(this.context, "drawable", "wmf"));
        folderIcon = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(this.context, "drawable", "folder"));

    }

    /**
     * Matches the lowercased name against five image extensions; any other name, including a
     * folder name, gets the folder icon. E.g. "Photo.JPG" lowercases to "photo.jpg" and gets the
     * jpg icon.
     */
    private Bitmap getIconForFile(String item) {
        Bitmap image = null;
        if (item.toLowerCase().endsWith(".bmp")) {
            image = bmpIcon;
        } else if (item.toLowerCase().endsWith(".emf")) {
            image = emfIcon;
        } else if (item.toLowerCase().endsWith(".wmf")) {
            image = wmfIcon;
        } else if (item.toLowerCase().endsWith(".jpg")) {
            image = jpgIcon;
        } else if (item.toLowerCase().endsWith(".png")) {
            image = pngIcon;
        } else {
            image = folderIcon;
        }

        return image;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, boxed, not the stored name.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new cell is inflated only when there is no recycled view. The holder tag saves looking
        // up the label and icon again on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(
                    MResource.getIdByName(context, "layout", "file_grid"), null);
            holder = new GridViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(MResource.getIdByName(context, "id", "gridtext"));
            holder.icon = (ImageView) convertView
                    .findViewById(MResource.getIdByName(context, "id", "gridicon"));

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Label and icon are set on every call, recycled or not, so a reused cell never keeps the
        // previous item's text or icon.
        holder.label.setText((CharSequence) items.get(position));
        holder.icon.setImageBitmap(getIconForFile((String) items.get(position)));
        return convertView;
    }

}
