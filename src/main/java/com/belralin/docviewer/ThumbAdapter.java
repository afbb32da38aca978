/*
 * Feeds page thumbnails into a list or grid, where each item is a Bitmap, or null for a
 * placeholder, shown with its page number. changeThumbsData replaces the list and then refreshes
 * the view. When no thumbnails are given, it falls back to one copy of the "icon" drawable per
 * page. Each row draws its image through ThumbImageView, and the row whose position equals
 * selectedPosition gets a highlight background.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ThumbAdapter extends BaseAdapter{

	ArrayList thumbs;
	Context context;
	public ThumbAdapter(Context context, ArrayList thumbs) {
		super();
		// A null or empty list becomes a new empty list, so getCount and getItem never see null.
		if(thumbs!=null&&thumbs.size()>0)
		this.thumbs = thumbs;
		else
			this.thumbs = new ArrayList();
		this.context = context;
	}
	
	public void changeThumbsData(ArrayList thumbs, int pageCount){
		if(thumbs!=null&&thumbs.size()>0)
			this.thumbs = thumbs;
		else{
			this.thumbs = new ArrayList();
			// Each page gets its own decode of the same drawable. For example, pageCount 3 with an
			// empty list gives three identical bitmaps.
			for (int i = 0; i < pageCount; i++) {					
								
					Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), 
												MResource.getIdByName(this.context,"drawable", "icon"));

					this.thumbs.add(bitmap);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return thumbs.size();
	}

	@Override
	public Object getItem(int position) {
		return thumbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The row at this position is drawn with the highlight background. It is set by other code in
	 * the package and defaults to 0, and a new value shows only when rows are redrawn.
	 */
	int selectedPosition;

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder; 
		
        if (convertView == null) { 
            int layoutid = MResource.getIdByName(context, "layout", "thumb_item");
            convertView = LayoutInflater.from(context).inflate(layoutid, null);
            
            holder = new ViewHolder(); 
            
            holder.ivThumb = (ThumbImageView) convertView.findViewById(
            		MResource.getIdByName(context, "id", "ivthumb")); 
            holder.tvPageNum = (TextView)convertView.findViewById(
            		MResource.getIdByName(context, "id", "tvpagenum"));
            
            convertView.setTag(holder); 
            
        } else { 
        	// A recycled row may still carry the highlight from its previous position, so it is
        	// reset to the normal selector before reuse.
        	int id = MResource.getIdByName(context, "drawable", "thum_selector3");
        	convertView.setBackgroundResource(id);
            holder = (ViewHolder) convertView.getTag(); 
        }
        
        // Items must be Bitmap or null, since anything else fails this cast.
        Bitmap thumb = (Bitmap)thumbs.get(position);
        
        // The page label is one-based with a leading space, so position 0 shows " 1".
        holder.tvPageNum.setText(" "+(position+1));
        // A null entry shows the thumb_default drawable instead.
        if(thumb==null){
        	int id = MResource.getIdByName(context, "drawable", "thumb_default");
        	holder.ivThumb.setImageResource(id);
        }else{
        	holder.ivThumb.setImageBitmap(thumb);
        }
        
        convertView.setPadding(5, 5, 5, 5);
        holder.tvPageNum.setPadding(5, 5, 5, 5);
        
        //set focus appearance
        if(position==selectedPosition){
        	int id = MResource.getIdByName(context, "drawable", "thum_selector2");
        	convertView.setBackgroundResource(id);
        }
        
        return convertView;
	}

	class ViewHolder {
		TextView tvPageNum; 
		ThumbImageView ivThumb;
	}
	
}
