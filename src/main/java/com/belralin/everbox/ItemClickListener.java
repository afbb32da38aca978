/*
 * Routes taps on the file list. In selection mode a tap toggles that row, a folder tap descends
 * into the folder, and a file tap leads toward opening or downloading its converted copy. For
 * files, the download folder comes from the saved "downPath" preference or else the first storage
 * path. An existing local copy offers open, overwrite or cancel, while a missing one either
 * prompts first or starts DownLoadFileThread at once. Paths are left in activity fields that the
 * dialog listeners read later.
 */
package com.belralin.everbox;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belralin.DialogBuilder;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.entity.ListItemData;
import com.belralin.everbox.util.UtilTools;
import com.belralin.net.StorageUtil;

import java.io.File;
import java.io.IOException;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	ItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Selection mode takes priority: the tap only toggles the row, even when the row is a
		// folder.
		if (this.activity.adapter.getSelectState()) {
			this.activity.adapter.changeState(position);
		}
		else {
			ListItemData item = (ListItemData)this.activity.adapter.getItem(position);
			if (item.isDir) {
				if (MainActivity.showFilesWay == 3) {
					Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "recycle_openerror"), Toast.LENGTH_LONG).show();	
				}
				else {
					this.activity.titleText += "/" + item.fileName;
					this.activity.noFileShowText = item.fileName;
					// parentDirId is set before it is pushed, so dirIds ends with the folder just
					// entered; webOffice2ListItemData then reloads the list for it.
					MainActivity.parentDirId = item.fileId;
					activity.dirIds.add(MainActivity.parentDirId);
					this.activity.webOffice2ListItemData();
				}
			}
			else {
				if (this.activity.isSelectPathMode) {
					Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "select_destn_path_error"), Toast.LENGTH_SHORT).show();
					return;
				}
				this.activity.avaliblePaths = StorageUtil.getStoragePaths();
				if (this.activity.avaliblePaths != null && this.activity.avaliblePaths.size() > 0) {
					
					// Only items whose fileConvertStatus equals 1 go on; any other status shows a
					// toast and stops.
					if (item.fileConvertStatus != 1) {
						Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "no_transform"), Toast.LENGTH_LONG).show();
						return;
					}

					boolean isFirstDownload= false;
					this.activity.mPreferences = this.activity.getSharedPreferences("ftp_loginfo", Context.MODE_PRIVATE);
					this.activity.downPath = this.activity.mPreferences.getString("downPath", null);
					
					// With no saved downPath, the first storage path is used and isFirstDownload
					// is set. That flag later routes a file not yet on disk through the
					// downpath_tip prompt instead of downloading it at once.
					if(this.activity.downPath == null) {
						this.activity.downPath = (String) this.activity.avaliblePaths.get(0);
						isFirstDownload = true;
					}

					// The file name must resolve inside downPath; a name that escapes it through
					// separators or ".." stops here without any message.
					if (!isInsideDir(this.activity.downPath, item.fileName)) {
						return;
					}
					
					// downLoadFilePath is set only on this branch; OpenDownloadedItemListener and
					// OverwriteClickListener read it back from the activity.
					if (this.activity.isExistFile(this.activity.downPath + "/" + item.fileName)) {
						this.activity.downLoadFilePath = this.activity.downPath + "/" + item.fileName;
						DialogBuilder builder = new DialogBuilder(this.activity);
						builder.setTitle(MResource.getIdByName(this.activity.getApplication(), "string", "hint"))
						.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "hyf_down_exist"));
						builder.setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "dialog_ok"), new OpenDownloadedItemListener(this));
						builder.setNegativeButton(MResource.getIdByName(this.activity.getApplication(), "string", "overwrite"), new OverwriteClickListener(this, item));
						builder.setNeutralButton(MResource.getIdByName(this.activity.getApplication(), "string", "dialog_cancel"), new DismissClickListener(this));
						builder.show();
					}
					else {
						if (isFirstDownload) {
							DialogBuilder builder = new DialogBuilder(this.activity);
							builder.setTitle(MResource.getIdByName(this.activity.getApplication(), "string", "hint"))
							.setMessage(MResource.getIdByName(this.activity.getApplication(), "string", "downpath_tip"));
							builder.setPositiveButton(MResource.getIdByName(this.activity.getApplication(), "string", "dialog_ok"), new DownloadClickListener(this, item));
							builder.setNeutralButton(MResource.getIdByName(this.activity.getApplication(), "string", "dialog_cancel"), new CancelDownloadClickListener(this));
							builder.show();
						}
						else {
							Message msg = this.activity.handler.obtainMessage();
							msg.what = 4;
							this.activity.handler.sendMessage(msg);
							// substring(1) drops the first character of fileAbsolutePath, so it
							// must not be empty; "/docs/a.doc" gives URL + "docs/a.doc".
							this.activity.downloadUrl = UtilTools.URL + item.fileAbsolutePath.substring(1);
							this.activity.new DownLoadFileThread(this.activity, this.activity.downloadUrl, this.activity.downPath + "/" + item.fileName).start();
						}						
					}
				}
				else {
					Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "sd_removed"), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Canonicalises both dir and dir/name and checks that the second starts with the first plus a
	 * separator. For example, dir /sdcard with name ../x resolves to /x and fails, while a.doc
	 * gives /sdcard/a.doc and passes (assuming no symlinks). A null or empty name, or an
	 * IOException, returns false.
	 */
	private static boolean isInsideDir(String dir, String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(dir + "/" + name).getCanonicalPath();
			// The added separator keeps a sibling such as /sdcard2/a from matching base /sdcard; a
			// base already ending in the separator, like the root, is left unchanged.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
}
