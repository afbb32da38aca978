/*
 * Feeds file and folder names to the list of SaveAsFile. Each row shows the name and an icon
 * picked from bitmaps decoded once in the constructor. Image files start a ThumbnailLoader2 thread
 * that later replaces the placeholder through SaveAsFile.mHandler. Rows are recycled with a
 * ViewHolder2 tag, and names are resolved against SaveAsFile.mDir, so the list must belong to that
 * directory.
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

class FileListAdapter extends BaseAdapter {
	final SaveAsFile saveAsFile;
	private LayoutInflater inflater;
	private Bitmap docIcon;
	private Bitmap excelIcon;
	private Bitmap pdfIcon;
	private Bitmap pptIcon;
	private Bitmap folderIcon;
	private Bitmap imageIcon;

	/**
	 * Names relative to SaveAsFile.mDir; getView joins each one to that path.
	 */
	private List fileNames;

	public FileListAdapter(SaveAsFile saveAsFile, Context context, List fileNames) {
		this.saveAsFile = saveAsFile;
		inflater = LayoutInflater.from(context);
		this.fileNames = fileNames;
		
		docIcon = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(saveAsFile.mcontext, "drawable", "doc"));

		excelIcon = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(saveAsFile.mcontext, "drawable", "excel"));

		pdfIcon = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(saveAsFile.mcontext, "drawable", "pdf"));
		
		pptIcon = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(saveAsFile.mcontext, "drawable", "ppt"));

		folderIcon = BitmapFactory.decodeResource(context.getResources(),
				MResource.getIdByName(saveAsFile.mcontext, "drawable", "folder"));

		imageIcon = BitmapFactory.decodeResource(context.getResources(),
				MResource.getIdByName(saveAsFile.mcontext, "drawable", "bmp"));
	}

	/**
	 * Known document extensions map straight to a fixed icon. Anything else is treated as an
	 * image: it gets the placeholder now and starts a loader only when imageThreadFlog is true.
	 * The loader clears that flag and ImageHandler sets it again when the result arrives, so rows
	 * drawn while a load is pending keep the placeholder.
	 */
	private Bitmap loadIcon(String fileName, ImageView iv) {
		String fileName_new = fileName.toLowerCase();
		if (fileName_new.endsWith(".pdf")) {
			return pdfIcon;
		} else if (fileName_new.endsWith(".ppt")) {
			return pptIcon;
		} else if (fileName_new.endsWith(".xls")) {
			return excelIcon;
		} else if (fileName_new.endsWith(".doc")) {
			return docIcon;
		} else {

			ThumbnailLoader2 tl = new ThumbnailLoader2(saveAsFile, fileName, iv);

			if (saveAsFile.imageThreadFlog) {
				tl.start();
			}
			return imageIcon;
		}

	}

	@Override
	public int getCount() {
		return fileNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the name at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		// A new row is inflated only when no recycled view is offered; the holder keeps the
		// findViewById lookups for reuse.
		if (null == convertView) {
			convertView = inflater.inflate(MResource.getIdByName(saveAsFile.mcontext, "layout", "file_row"), null);
			holder = new ViewHolder2(this);
			holder.nameView = (TextView) convertView.findViewById(MResource.getIdByName(saveAsFile.mcontext, "id", "text"));
			holder.iconView = (ImageView) convertView.findViewById(MResource.getIdByName(saveAsFile.mcontext, "id", "icon"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		holder.nameView.setText((String) fileNames.get(position));

		File f = new File(saveAsFile.mDir + "/" + (String) fileNames.get(position));
		// Directories get the folder icon; every other entry goes through loadIcon by its name.
		if (null != f && !f.isDirectory()) {
			holder.iconView.setImageBitmap(loadIcon((String) fileNames.get(position) , holder.iconView));
		} else if (null != f && f.isDirectory()) {
			holder.iconView.setImageBitmap(folderIcon);
		}
		return convertView;
	}

}
