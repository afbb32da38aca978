/*
 * Adapter that feeds a file browser with one row or grid cell per ListItemData, choosing grid or
 * list layout once at construction. Type icons and checkbox bitmaps are decoded once up front, and
 * getView picks an icon from the lowercased file extension. mItemSelectedState holds one Boolean
 * per position of mFileList; the selection methods rewrite it and then call notifyDataSetChanged
 * so visible rows redraw. In list mode getView also highlights the current search word from the
 * hosting activity and shows each file's conversion status, unless the delete-dialog flag asks for
 * a reduced row.
 */
package com.belralin.everbox.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.everbox.MainActivity;
import com.belralin.everbox.entity.ListItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageAdapter extends BaseAdapter {
	
	/**
	 * Collects the twelve type icons in decode order; the folder and checkbox bitmaps are kept in
	 * their own fields as well.
	 */
	ArrayList bitmapList;
	
    /**
     * Starts with one false per file; getView and the selection methods index it by list position,
     * so it needs at least as many entries as mFileList, which the constructor and setFileList
     * ensure.
     */
    public	Vector mItemSelectedState = new Vector<Object>();
    
	private Bitmap	mIconDoc 		= null;
	private Bitmap	mIconXls 		= null;
	private Bitmap	mIconPdf 		= null;
	private Bitmap	mIconPpt 		= null;
	private Bitmap	mIconDir 		= null;
	private Bitmap	mIconTxt 		= null;
	private	Bitmap	mIconPps 		= null;
	private Bitmap	mIconPpsx 		= null;
	private Bitmap	mIconXlsx 		= null;
	private Bitmap	mIconPptx 		= null;
	private Bitmap	mIconDocx 		= null;
	private Bitmap	mIsSelected 	= null;
	private Bitmap	mSelect 		= null;
	private Bitmap	mIconFlash		= null;
	
	public  List	mFileList;
	
	/**
	 * Fixed by the constructor; it decides which layout and view ids getView uses.
	 */
	boolean			mShowGridView;
	/**
	 * Set through setSelectState; while true each row shows a checked or unchecked box from
	 * mItemSelectedState.
	 */
	boolean			mShowCheckbox;
	/**
	 * When true, list rows show only name and icon, with no search highlight, date, status or
	 * checkbox.
	 */
	boolean			mShowDeleteDialog;

	private LayoutInflater mInflater;
	private Context mContext;
	
	public ImageAdapter(Context context, List fileList, boolean isShowGridView) {
		mContext = context;
		mFileList = fileList;
		mShowGridView = isShowGridView;
		mInflater = LayoutInflater.from(mContext);
		initBitmap(context);
		for(int i=0;i<mFileList.size();i++){
			mItemSelectedState.add(false);
		}
	}
	
	// 获取文件类型对应的图标
	private Bitmap fileTypeIcon(String fileName)
	{
		// Lowercasing makes the match case-insensitive, so "Report.PDF" gets the pdf icon; ".ppt"
		// is tested before ".pptx" but does not match "a.pptx", since endsWith compares the whole
		// suffix. Any name with no listed extension, including folders, gets the folder icon.
		fileName = fileName.toLowerCase();
		Bitmap returnBitmap = null;
		if (fileName.endsWith(".pdf")){
			returnBitmap = mIconPdf;
		}else if (fileName.endsWith(".ppt")){
			returnBitmap = mIconPpt;
		}else if (fileName.endsWith(".pptx")){
			returnBitmap = mIconPptx;	
		}else if (fileName.endsWith(".xls")){
			returnBitmap = mIconXls;
		}else if (fileName.endsWith(".xlsx")){
			returnBitmap = mIconXlsx;
		}else if (fileName.endsWith(".doc")){
			returnBitmap = mIconDoc;
		}else if (fileName.endsWith(".docx")){
			returnBitmap = mIconDocx;
		}else if (fileName.endsWith(".txt")){
			returnBitmap = mIconTxt;
		}else if (fileName.endsWith(".pps")){
			returnBitmap = mIconPps;
		}else if (fileName.endsWith(".ppsx")){
			returnBitmap = mIconPpsx;
		}else if (fileName.endsWith(".swf")){
			returnBitmap = mIconFlash;
		}else
			returnBitmap = mIconDir;
		
		return returnBitmap;
	}
	
	private void initBitmap(Context context){
		
		bitmapList = new ArrayList();
		
		mIconDoc = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "doc"));
		bitmapList.add(mIconDoc);
		mIconXls = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "excel"));
		bitmapList.add(mIconXls);
		mIconPdf = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "pdf"));
		bitmapList.add(mIconPdf);
		mIconPpt = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "ppt"));
		bitmapList.add(mIconPpt);
		mIconDir = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "folder"));
		bitmapList.add(mIconDir);
		mIconTxt = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "txt"));
		bitmapList.add(mIconTxt);
		// The pps icon comes from the same "ppt" drawable and ppsx from "pptx", each decoded into
		// its own bitmap.
		mIconPps = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "ppt"));
		bitmapList.add(mIconPps);
		mIconPpsx = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "pptx"));
		bitmapList.add(mIconPpsx);
		mIconXlsx = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "excelx"));
		bitmapList.add(mIconXlsx);
		mIconPptx = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "pptx"));
		bitmapList.add(mIconPptx);
		mIconDocx = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "docx"));
		bitmapList.add(mIconDocx);
		mIconFlash = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "flash_icon"));
		bitmapList.add(mIconFlash);
		
		// Checked and unchecked box images shared by every row that getView draws in checkbox
		// mode.
		mIsSelected = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "cb_checked_normal"));
		mSelect = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(mContext, "drawable", "cb_unchecked_normal"));
	}
	
	/**
	 * Stacks a checkbox on an icon: the icon layer is inset 10 px from the left, and the checkbox
	 * layer is inset 48 px from the right and bottom, leaving it in the top-left corner. The
	 * checkbox bitmap is decoded again on each call, not taken from the cached fields.
	 */
	private LayerDrawable makeBmp(Bitmap bm, boolean ischeck) {
		Bitmap check = null;
		if(ischeck)
			check = BitmapFactory.decodeResource(mContext.getResources(), MResource.getIdByName(mContext, "drawable", "cb_checked_normal"));
		else
			check	= BitmapFactory.decodeResource(mContext.getResources(), MResource.getIdByName(mContext, "drawable", "cb_unchecked_normal"));
		Drawable[] layer = new Drawable[2]; 
		layer[0] = new BitmapDrawable(bm); 
		layer[1] = new BitmapDrawable(check); 
		LayerDrawable layerDrawable = new LayerDrawable(layer); 
		layerDrawable.setLayerInset(0, 10, 0, 0, 0); 
		layerDrawable.setLayerInset(1, 0, 0, 48, 48);
		return layerDrawable;
	}

	/**
	 * Writes the same value to every position, then refreshes; used for select-all and clear-all.
	 */
	public void changeAllState(boolean isSelect){
		for(int i=0;i<mFileList.size();i++){
			mItemSelectedState.setElementAt(isSelect, i);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Flips one entry; an index past the vector's end makes Vector throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void changeState(int index){
		mItemSelectedState.setElementAt(!(Boolean) mItemSelectedState.elementAt(index), index);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mFileList.size();
	}

	public List getFileList() {
		return mFileList;
	}

	@Override
	public Object getItem(int position) {
		return mFileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change whenever the list is replaced.
		return position;
	}

	/**
	 * Reports whether checkbox mode is on, not whether any item is selected.
	 */
	public boolean getSelectState() {
		return mShowCheckbox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is used only when a new row is inflated; a recycled row brings its own
		// holder back from its tag.
		ViewHolder viewHolder = new ViewHolder();
		final ListItemData listItemData = (ListItemData) mFileList.get(position);
		if (mShowGridView)// grid view mode
		{
			if (convertView == null) {
				convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "gridview_item"), null); // create convertView.
				
				// get the covertView`s gridcontent ojbect. 
				viewHolder.fileName 	= (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "gridview_item_filename"));
				viewHolder.icon 		= (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "gridview_item_icon"));
				viewHolder.ivSelect 	= (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "gridview_item_select"));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// fill gridcontent data from list object.
			viewHolder.fileName.setText(listItemData.fileName);
			viewHolder.fileName.setTextColor(Color.DKGRAY);
			viewHolder.icon.setImageBitmap(fileTypeIcon(listItemData.fileName));
			// Grid cells hide the box with INVISIBLE, keeping its space, while list rows use GONE
			// and collapse it.
			if (mShowCheckbox) {
				viewHolder.ivSelect.setVisibility(View.VISIBLE);
				if((Boolean) mItemSelectedState.elementAt(position)) {
					viewHolder.ivSelect.setImageBitmap(mIsSelected);
				} else {
					viewHolder.ivSelect.setImageBitmap(mSelect);
				}
				
			} else {
				viewHolder.ivSelect.setVisibility(View.INVISIBLE);
			}

		} else { // list view mode
			if (convertView == null) {
				convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "listview_item"), null); 
				viewHolder.fileName 	= (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "listview_item_filename"));
				viewHolder.icon 		= (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "listview_item_icon"));
				viewHolder.tvFileSize 	= (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "listview_item_size"));
				viewHolder.tvFileDate 	= (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "listview_item_time"));
				viewHolder.ivSelect 	= (ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "listview_item_select"));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if(!mShowDeleteDialog)
			{
				// The cast requires the adapter's context to be MainActivity whenever list mode
				// runs without the delete dialog. Both the word and the name are lowercased, so
				// "RE" highlights "re" in "Report.doc".
				String searchWord = ((MainActivity)mContext).getSearchWord().toLowerCase();
				if(!searchWord.isEmpty())
				{
					String txtFileName = listItemData.fileName.toLowerCase();
					SpannableStringBuilder style=new SpannableStringBuilder(txtFileName);				 	         
				    // escape single regex metacharacters so they are matched literally
				    if(searchWord.equals("*") || searchWord.equals("+") || searchWord.equals("-") || searchWord.equals("{") || searchWord.equals("}")) 
				        searchWord = "\\" + searchWord;
				    else if(searchWord.equals("{}"))
				    	 searchWord = "\\" +searchWord.charAt(0) + "\\" +searchWord.charAt(1);
				    else
				    	 searchWord = Pattern.quote(searchWord);
				         
					// Except for the cases escaped above, the search word is quoted before it is
					// compiled, so characters like "." or "(" are matched literally.
					Pattern p=Pattern.compile(searchWord);
					// Each match gets a red background span; for "re" in "report_re.doc" the spans
					// cover 0–2 and 7–9.
					Matcher m=p.matcher(txtFileName); 
				    while (m.find()) 
				    	style.setSpan(new BackgroundColorSpan(Color.RED),m.start(),m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    	// Only setSpan is inside the loop; this runs once afterwards and shows the
				    	// lowercased name with all its spans.
				    	viewHolder.fileName.setText(style);
				    	
				}else{
					viewHolder.fileName.setText(listItemData.fileName);
					viewHolder.fileName.setTextColor(Color.DKGRAY);
				}
				viewHolder.icon.setImageBitmap(fileTypeIcon(listItemData.fileName));
				viewHolder.tvFileDate.setText(listItemData.fileDate);
				viewHolder.tvFileDate.setVisibility(View.VISIBLE);
				
				if(!listItemData.isDir){
					viewHolder.tvFileSize.setVisibility(View.VISIBLE);
					// Each status code chooses a string resource by name; any value other than 0,
					// 1 or 2 falls through to the "transferfailed" string.
					if(listItemData.fileConvertStatus == 0)
						viewHolder.tvFileSize.setText(MResource.getIdByName(mContext, "string", "notransform"));
					else if(listItemData.fileConvertStatus == 1)
						viewHolder.tvFileSize.setText(MResource.getIdByName(mContext, "string", "transformed"));
					else if(listItemData.fileConvertStatus == 2)
						viewHolder.tvFileSize.setText(MResource.getIdByName(mContext, "string", "transfering"));
					else
						viewHolder.tvFileSize.setText(MResource.getIdByName(mContext, "string", "transferfailed"));
				}else
					viewHolder.tvFileSize.setVisibility(View.GONE);
				
				if (mShowCheckbox) {
					viewHolder.ivSelect.setVisibility(View.VISIBLE);
					if((Boolean) mItemSelectedState.elementAt(position)) {
						viewHolder.ivSelect.setImageBitmap(mIsSelected);
					} else {
						viewHolder.ivSelect.setImageBitmap(mSelect);
					}
				} else {
					viewHolder.ivSelect.setVisibility(View.GONE);
				}
			}else{
				viewHolder.fileName.setText(listItemData.fileName);
				viewHolder.icon.setImageBitmap(fileTypeIcon(listItemData.fileName));
				viewHolder.tvFileSize.setVisibility(View.GONE);
				viewHolder.ivSelect.setVisibility(View.GONE);
				viewHolder.tvFileDate.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Flips every entry, so after select-all it yields none selected and vice versa.
	 */
	public void reverseAllState(){
		for(int i=0;i<mFileList.size();i++){
			mItemSelectedState.setElementAt(!(Boolean) mItemSelectedState.elementAt(i), i);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the selection vector with a new all-false one sized to the new list, so earlier
	 * selections are dropped and the indexes stay aligned.
	 */
	public void setFileList(List fileList) {
		mFileList = fileList;
			
		mItemSelectedState = new Vector<Object>();
		for(int i=0;i<mFileList.size();i++){
			mItemSelectedState.add(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Leaving checkbox mode clears every selection, so the next time it is entered nothing starts
	 * checked; entering it keeps the current states.
	 */
	public void setSelectState(boolean isSelect) {
		this.mShowCheckbox = isSelect;
		if(!mShowCheckbox){
			for(int i=0;i<mFileList.size();i++){
				mItemSelectedState.setElementAt(false, i);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setShowDeleteDialog(boolean isShow)
	{
		// No refresh is requested here; rows take the new mode when the adapter is next redrawn.
		mShowDeleteDialog = isShow;
	}

	/**
	 * Kept as each row's tag so child views are looked up only once; grid cells never fill
	 * tvFileSize or tvFileDate, so they stay null there.
	 */
	class ViewHolder {
		TextView				fileName;
		TextView				tvFileSize;
		TextView				tvFileDate;
		ImageView				icon;
		ImageView				ivSelect;
	}
}
