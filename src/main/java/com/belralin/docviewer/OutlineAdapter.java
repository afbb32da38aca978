/*
 * Shows the PDF outline as a flat list of PDFOutlineElement entries, indented by their level. Each
 * entry gets an expand icon, a collapse icon, or a hidden icon. Rows are recycled through an
 * OutlineViewHolder stored as the view's tag, so child views are looked up only when a row is
 * first inflated. Both icon bitmaps are decoded once in the constructor and shared by all rows.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class OutlineAdapter extends ArrayAdapter{
  
	/**
	 * Holds PDFOutlineElement objects; getView casts each entry to that type.
	 */
	private List mfilelist;
    private LayoutInflater mInflater;
    private Bitmap mIconCollapse;
    private Bitmap mIconExpand;
    final HYFDocviewer docViewer;

    public OutlineAdapter(HYFDocviewer hYFDocviewer, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        docViewer = hYFDocviewer;
        mInflater = LayoutInflater.from(context);
        mfilelist = objects;
        mIconCollapse = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(hYFDocviewer.getApplication(), "drawable", "outline_list_collapse"));
        mIconExpand = BitmapFactory.decodeResource(context.getResources(),
                MResource.getIdByName(docViewer.getApplication(), "drawable", "outline_list_expand"));
    }
    
    @Override
    public int getCount() {
        return mfilelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the outline element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OutlineViewHolder holder;
        if (convertView == null) {
        	
        	convertView = mInflater.inflate(MResource.getIdByName(docViewer.getApplication(), "layout", "outline"), null);
            holder = new OutlineViewHolder(this);
            holder.text = (TextView) convertView.findViewById(MResource.getIdByName(docViewer.getApplication(), "id", "text"));
            holder.icon = (ImageView) convertView.findViewById(MResource.getIdByName(docViewer.getApplication(), "id", "icon"));
            convertView.setTag(holder);
        } else {
            holder = (OutlineViewHolder) convertView.getTag();
            
        }
        // A recycled row may have been hidden for a childless entry, so visibility is reset before
        // the icon is chosen.
        holder.icon.setVisibility(View.VISIBLE);
        int level = ((PDFOutlineElement) mfilelist.get(position)).getLevel();
        // The left padding grows 15 per level, starting at 15; level 2 gets 45.
        holder.icon.setPadding((level+1)*15 , 10, 2, 10);
        holder.text.setText(((PDFOutlineElement) mfilelist.get(position))
                .getOutlineElement().outlineTitle);
        // Entries with children show collapse or expand according to isExpanded.
        if(((PDFOutlineElement) mfilelist.get(position)).getOutlineElement().mhasChild && !((PDFOutlineElement) mfilelist.get(position)).isExpanded() ){
        	 holder.icon.setImageBitmap(mIconCollapse);
        } else if(((PDFOutlineElement) mfilelist.get(position)).getOutlineElement().mhasChild && ((PDFOutlineElement) mfilelist.get(position)).isExpanded()){
        	 holder.icon.setImageBitmap(mIconExpand);
        }else if ( !((PDFOutlineElement) mfilelist.get(position)).getOutlineElement().mhasChild) {
        	// Childless entries keep an invisible icon, so the icon's space remains and titles at
        	// the same level line up.
        	holder.icon.setImageBitmap(mIconCollapse);
        	holder.icon.setVisibility(View.INVISIBLE);
        }
      
        return convertView;
    }
}
