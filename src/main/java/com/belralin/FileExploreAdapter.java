/*
 * Supplies the rows of the file explorer's grid or list from the host activity's fileItems, and
 * rebuilds a row's layout when a recycled view belongs to the other mode. Each row's file path
 * comes either from the item's stored full path or from currentDir plus the name, chosen by
 * exploreMode. Icons start as the generic type icon from FileIcons. For image files a
 * BackgroundQueue loads a 48-size thumbnail, and when it arrives later GridImageCallback or
 * ListImageCallback finds the icon by its lower-cased path tag. List rows also show selection
 * check boxes in delete mode and a star toggle handled by ImportantMarkListener.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.FileIcons;

import java.io.File;

/**
 * data provider;
 */

class FileExploreAdapter extends BaseAdapter {
	/**
	 * The explorer activity whose fileItems, modes and selection drive every row; getView reads it
	 * again on each call.
	 */
	final HYFFileExploreGridList list;
	private LayoutInflater inflater;
	/**
	 * The same explorer, obtained by casting the context, so the constructor needs that context to
	 * be an HYFFileExploreGridList or it throws ClassCastException.
	 */
	private HYFFileExploreGridList activity;
	/**
	 * Thumbnail loader shared by all rows; stopLoading halts it.
	 */
	private BackgroundQueue imageLoader;

	public FileExploreAdapter(final HYFFileExploreGridList explorelist,
			Context context) {
		list = explorelist;
		inflater = LayoutInflater.from(context);
		activity = (HYFFileExploreGridList) context;
		imageLoader = new BackgroundQueue(context);

	}

	/**
	 * Does nothing if no loader was created.
	 */
	public void stopLoading() {
		if (imageLoader != null) {
			imageLoader.stop();
		}
	}

	public int getCount() {

		// An unset item list counts as empty, so the view shows no rows instead of failing.
		return (list.fileItems != null) ? list.fileItems.size() : 0;
	}

	public Object getItem(int position) {

		return (list.fileItems != null) ? list.fileItems.get(position) : null;
	}

	public long getItemId(int position) {

		// Positions double as ids, so ids shift whenever fileItems is rebuilt or reordered.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = null;
		String path = null;
		// Non-zero exploreMode uses the item's own fullPath; otherwise the path is rebuilt, e.g.
		// currentDir /sdcard and name a.doc give /sdcard/a.doc.
		if (activity.exploreMode != 0) {
			path = list.fileItems.get(position).fullPath;
		} else {
			path = activity.currentDir + "/"
					+ list.fileItems.get(position).name;
		}
		ItemViewHolder viewHolder = null;
		// A pending repeatIcon path is evicted from the thumbnail cache and then cleared, so the
		// eviction happens on only one getView call.
		if (Constant.repeatIcon != null) {
			imageLoader.removeCache(Constant.repeatIcon);
			Constant.repeatIcon=null;
		}
		final File file = new File(path);
		if (list.gridMode) { // grid load
			// A cell is inflated and its child views looked up once, then cached in an
			// ItemViewHolder set as the view's tag, so later reuse skips findViewById.
			if (convertView == null) {
				convertView = (View) inflater.inflate(
						MResource.getIdByName(list.self, "layout", "file_grid"),
						null);
				viewHolder = new ItemViewHolder(this);
				viewHolder.viewType = 1;
				viewHolder.textView = (TextView) convertView
						.findViewById(MResource.getIdByName(list.self,
								"id", "gridtext"));
				viewHolder.iconView = (ImageView) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"gridicon"));
				viewHolder.deleteView = (ImageView) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"delete_error"));
				viewHolder.importantView=(ImageView) convertView.findViewById(MResource.getIdByName(list.self,
						"id", "important_file"));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();

				// A recycled view from list mode lacks the grid views, so it is discarded and a
				// grid cell inflated in its place.
				if (viewHolder.viewType != 1) {
					convertView = (View) inflater.inflate(
							MResource.getIdByName(list.self, "layout",
									"file_grid"), null);
					viewHolder = new ItemViewHolder(this);
					viewHolder.viewType = 1;
					viewHolder.textView = (TextView) convertView
							.findViewById(MResource.getIdByName(list.self,
									"id", "gridtext"));
					viewHolder.iconView = (ImageView) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"gridicon"));
					viewHolder.deleteView = (ImageView) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"delete_error"));
					viewHolder.importantView=(ImageView) convertView.findViewById(MResource.getIdByName(list.self,
							"id", "important_file"));
					convertView.setTag(viewHolder);
				}
			}
			rowView = convertView;

			// The delete badge on each cell shows only in delete mode.
			if (list.deleteMode && viewHolder.deleteView != null) {
				viewHolder.deleteView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.deleteView.setVisibility(View.GONE);
			}

			viewHolder.textView.setText(list.fileItems.get(position).name);
			// The lower-cased path tag is how the image callbacks find this exact icon; a recycled
			// cell gets a new tag here, so a thumbnail finishing for its old path no longer
			// matches and is dropped.
			viewHolder.iconView.setTag(path.toLowerCase());
			if (file != null && !file.isDirectory()) {
				// The generic type icon is set first so a recycled cell never keeps the previous
				// file's image while a thumbnail loads.
				viewHolder.iconView.setImageBitmap(
						FileIcons.getIcon(list.fileItems.get(position).name,
								false, list.self));
				String fileFullPath = path.toLowerCase();
				// Grid cells also accept .tif, which list rows do not; matching is on the
				// lower-cased path, so IMG.JPG counts.
				if (fileFullPath.endsWith(".tif")
						|| fileFullPath.endsWith(".png")
						|| fileFullPath.endsWith(".jpeg")
						|| fileFullPath.endsWith(".jpg")
						|| fileFullPath.endsWith(".bmp")
						|| fileFullPath.endsWith(".wbmp")
						|| fileFullPath.endsWith(".gif")) {
					// A non-null return is shown at once; otherwise the icon keeps the type icon
					// until GridImageCallback sets the thumbnail.
					Bitmap bmp = imageLoader.loadBitmap(fileFullPath,
							new GridImageCallback(this), 48);
					if (bmp != null) {
						viewHolder.iconView.setImageBitmap(bmp);
					}
				}
				// The badge is set both ways on every bind because the cell may be recycled from a
				// marked file; directories always hide it.
				if (list.fileItems.get(position).important) {
					viewHolder.importantView.setVisibility(View.VISIBLE);
				}
				else{
					viewHolder.importantView.setVisibility(View.GONE);
				}
			} else if (file != null && file.isDirectory()) {
				viewHolder.importantView.setVisibility(View.GONE);
				viewHolder.iconView.setImageBitmap(
						FileIcons.getIcon(list.fileItems.get(position).name,
								true, list.self));
			}

		} else { // list load

			// List rows use file_row_check with viewType 2 and also hold the check box, star
			// toggle, date and size views.
			if (convertView == null) {
				convertView = (View) inflater.inflate(
						MResource.getIdByName(list.self, "layout",
								"file_row_check"), null);
				viewHolder = new ItemViewHolder(this);
				viewHolder.viewType = 2;
				viewHolder.textView = (TextView) convertView
						.findViewById(MResource.getIdByName(list.self,
								"id", "listtext"));
				viewHolder.iconView = (ImageView) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"listicon"));
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"listCheckBox01"));
				viewHolder.starButton = (ToggleButton) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"listImportantMark"));
				viewHolder.dateView = (TextView) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"listLastModifyDate"));
				viewHolder.sizeView = (TextView) convertView
						.findViewById(MResource.getIdByName(list.self, "id",
								"listFileSize"));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
				// A recycled grid cell lacks these views, so it is replaced the same way as in
				// grid mode.
				if (viewHolder.viewType != 2) {
					convertView = (View) inflater.inflate(
							MResource.getIdByName(list.self, "layout",
									"file_row_check"), null);
					viewHolder = new ItemViewHolder(this);
					viewHolder.viewType = 2;
					viewHolder.textView = (TextView) convertView
							.findViewById(MResource.getIdByName(list.self,
									"id", "listtext"));
					viewHolder.iconView = (ImageView) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"listicon"));
					viewHolder.checkBox = (CheckBox) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"listCheckBox01"));
					viewHolder.starButton = (ToggleButton) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"listImportantMark"));
					viewHolder.dateView = (TextView) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"listLastModifyDate"));
					viewHolder.sizeView = (TextView) convertView
							.findViewById(MResource.getIdByName(list.self, "id",
									"listFileSize"));
					convertView.setTag(viewHolder);
				}
			}
			rowView = convertView;

			if (list.deleteMode && viewHolder.checkBox != null) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
			// A row is checked only after an item click has happened and its position is in
			// selectedItems; every other case resets the box because recycled rows keep their old
			// state.
			if (!list.selectedItems.isEmpty() && list.itemClicked) {
				if (list.selectedItems.contains(new Integer(position))) {
					viewHolder.checkBox.setChecked(true);
				} else {
					viewHolder.checkBox.setChecked(false);
				}
			} else {
				viewHolder.checkBox.setChecked(false);
			}

			// Only files get the star, and its background reflects the item's important flag, so
			// directories can't be marked from the list.
			if (!list.fileItems.get(position).directory) {
				viewHolder.starButton.setVisibility(View.VISIBLE);
				if (list.fileItems.get(position).important) {
					viewHolder.starButton.setBackgroundDrawable(
							list.getResources().getDrawable(
									MResource.getIdByName(list.self, "drawable",
											"btn_star_big_on")));
				} else {
					viewHolder.starButton.setBackgroundDrawable(
							list.getResources().getDrawable(
									MResource.getIdByName(list.self, "drawable",
											"btn_star_big_off")));
				}
			} else {
				viewHolder.starButton.setVisibility(View.GONE);
			}
			// The listener is rebound on every bind because a recycled row now shows a different
			// position.
			viewHolder.starButton.setOnClickListener(
					new ImportantMarkListener(this, position));

			viewHolder.sizeView.setText(list.fileItems.get(position).sizeText);
			viewHolder.textView.setText(list.fileItems.get(position).name);
			viewHolder.iconView.setTag(path.toLowerCase());
			// Icons change only for paths that exist on disk.
			if (file.exists() && !file.isDirectory()) {
				viewHolder.iconView.setImageBitmap(
						FileIcons.getIcon(list.fileItems.get(position).name,
								false, list.self));
				String fileFullPath = path.toLowerCase();
				if (fileFullPath.endsWith(".png")
						|| fileFullPath.endsWith(".jpg")
						|| fileFullPath.endsWith(".jpeg")
						|| fileFullPath.endsWith(".bmp")
						|| fileFullPath.endsWith(".wbmp")
						|| fileFullPath.endsWith(".gif")) {
					// Same rule as grid mode, but ListImageCallback looks the tag up in the list
					// view.
					Bitmap bmp = imageLoader.loadBitmap(fileFullPath,
							new ListImageCallback(this), 48);

					if (bmp != null) {
						viewHolder.iconView.setImageBitmap(bmp);
					}
				}
			} else if (file.exists() && file.isDirectory()) {
				viewHolder.iconView.setImageBitmap(
						FileIcons.getIcon(list.fileItems.get(position).name,
								true, list.self));
			}

			// The second text line shows a directory's full path and a file's modification text,
			// which FileListBuilder formats as yyyy-MM-dd HH:mm.
			if (list.fileItems.get(position).directory) {
				if (list.exploreMode != 0) {
					viewHolder.dateView.setText(
							list.fileItems.get(position).fullPath);
				} else {
					viewHolder.dateView.setText(
							list.currentDir + "/"
									+ list.fileItems.get(position).name);
				}
			} else {

				viewHolder.dateView.setText(
						list.fileItems.get(position).modifiedDate);
			}
		}
		return rowView;
	}

}
