/*
 * Adapts a list of RecentFileItem rows to grid or list cells, each showing the name, a thumbnail
 * and a delete button visible only in edit mode. The thumbnail is a cached PNG named after the
 * item's path when that file exists. Otherwise a built-in drawable is picked from the document
 * type, with a language-specific image for one special root entry. Layout reads shared activity
 * fields such as layoutMode, browseMode, currentPath and itemWidth.
 */
package com.belralin;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.DensityUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

class RecentFileListAdapter extends BaseAdapter {

	final RecentFileActivity activity;

	List items;
	boolean editMode;

	public RecentFileListAdapter(RecentFileActivity recentFileActivity,
			List list) {

		activity = recentFileActivity;

		this.items = list;
	}

	/**
	 * Does not notify the list; delete buttons change only when rows are redrawn through getView.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the RecentFileItem; callers wanting the
		// row read items directly.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Row views are recycled: a new view is inflated and its children looked up once, then
		// kept in a ViewHolder tag for later calls.
		if (convertView == null) {
			convertView = activity.inflater.inflate(MResource
					.getIdByName(activity.self, "layout",
							"hyf_recent_imageview_item"), null);
			holder = new ViewHolder(activity);
			holder.thumbnail = (NewMainItemImageView) convertView
					.findViewById(MResource.getIdByName(activity.self, "id",
							"iv_nmg_nmiiv"));
			holder.fileName = (TextView) convertView
					.findViewById(MResource.getIdByName(activity.self, "id",
							"tv_nmg_filename"));
			holder.deleteButton = (ImageView) convertView
					.findViewById(MResource.getIdByName(activity.self, "id",
							"iv_nmg_del"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RecentFileItem item = (RecentFileItem) items.get(position);

		// layoutMode 0 uses 12dp text and any other value 8dp, converted to pixels because the
		// size is set in COMPLEX_UNIT_PX.
		if (activity.layoutMode == 0) {
			holder.fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(activity.self, 12.0F));
		} else {
			holder.fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(activity.self, 8.0F));
		}
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(activity.itemWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		holder.fileName.setLayoutParams(lparams);

		holder.fileName.setText(item.name);

		holder.fileName.setEllipsize(TextUtils.TruncateAt.END);

		// Text after the last dot: "report.pdf" gives "pdf". A name without a dot gives
		// lastIndexOf -1, so the whole name is used.
		String extName = item.name.substring(item.name.lastIndexOf(".") + 1);

		String fillPath;

		// With a nonzero browseMode the item's own fullPath must be non-null; otherwise the path
		// is built from the current folder and the name.
		if (activity.browseMode != 0)
			fillPath = item.fullPath;
		else {
			fillPath = activity.currentPath + "/" + item.name;
		}

		int dot = fillPath.lastIndexOf(".");
		int splash = fillPath.lastIndexOf("/");

		String thumPath = null;

		// A thumbnail path is built only when the path contains both a dot and a slash.
		if (dot == -1 || splash == -1) {
		} else {
			thumPath = fillPath.substring(splash + 1, dot);
			// The cache name is the full path with slashes turned into dashes plus ".png".
			// "/sdcard/a.doc" becomes "-sdcard-a.doc.png" under ForeverImagePath, the same naming
			// ThumbnailCleanupThread matches against.
			thumPath = Constant.ForeverImagePath + "/" + fillPath.replace("/", "-") + ".png";
		}
		File thumFile = thumPath == null ? null : new File(thumPath);
		if (thumFile != null && thumFile.exists()) {
			DebugLog.log("scale", "scale_imagePath=" + thumPath);
			holder.thumbnail
					.loadThumbnail(thumPath, activity.itemWidth, extName);
		} else {
			String normalString = activity.getResources().getString(
					MResource.getIdByName(activity.self, "string",
							"exponent_normal_tv"));
			// One entry directly under the root, named by the exponent_normal_tv string, gets a
			// fixed drawable: one image when the default language is "zh", another for every other
			// language.
			if (fillPath.equals(Constant.getRootdir() + "/" + normalString)) {
				String nLanguage = Locale.getDefault().getLanguage();
				if (nLanguage.equals("zh")) {
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"exponent_normal_tv"), activity.itemWidth,
							extName);
				} else {
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"eexponent_normal"), activity.itemWidth,
							extName);
				}
			} else {
				// Without a cached thumbnail, the docType code picks a placeholder drawable. Codes
				// 3 and 17 share the ppt image and 7 to 13 share the image one. Unlisted codes use
				// the generic tv_thumb_error.
				switch (Constant.docType(item.name)) {
				case 5:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_txt"), activity.itemWidth,
							extName);
					break;
				case 1:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_word"), activity.itemWidth,
							extName);
					break;
				case 2:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_excel"), activity.itemWidth,
							extName);

					break;
				case 3:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_ppt"), activity.itemWidth,
							extName);

					break;
				case 4:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_pdf"), activity.itemWidth,
							extName);

					break;
				case 17:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_ppt"), activity.itemWidth,
							extName);

					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_image"), activity.itemWidth,
							extName);
					break;
				case 14:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_epub"), activity.itemWidth,
							extName);
					break;
				case 15:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_chm"), activity.itemWidth,
							extName);
					break;
				case 16:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error_html"), activity.itemWidth,
							extName);
					break;
				default:
					holder.thumbnail.setResourceThumbnail(MResource
							.getIdByName(activity.self, "drawable",
									"tv_thumb_error"), activity.itemWidth,
							extName);
					break;
				}
			}
		}

		// Visibility is set on every call because a recycled view keeps the state of the row it
		// showed before.
		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		return convertView;
	}
}
