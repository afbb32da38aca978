/*
 * Builds a folder-picking Save As dialog that listener classes drive through its package-visible
 * fields. showDialog inflates the layout, wires the list, back, save and cancel controls, lists
 * the storage roots and shows the dialog sized to the screen. Tapping a root sets rootPath and
 * currentDir, and each navigation rebuilds folderItems with listSubFolders. SaveClickListener sets
 * savePath and calls confirmSave, which reports the path through PathChangedListener and, outside
 * mode 1, first asks before overwriting an existing file.
 */
package com.belralin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveAsDialog {
	LayoutInflater inflater;
	Activity activity;
	/**
	 * Mode 1 reports the path without an existence check; mode 4 picks a folder and offers only
	 * the first storage root.
	 */
	int mode;
	File currentDir;
	/**
	 * Current folder plus typed name, set by SaveClickListener before confirmSave runs.
	 */
	String savePath;
	/**
	 * Storage root picked from the roots list; the back button stops climbing here.
	 */
	String rootPath;
	Dialog dialog;
	ListView listView;
	List folderItems;
	PathChangedListener listener;
	/**
	 * Name whose extension an image save must match.
	 */
	String originalName;

	private String defaultName;
	private ArrayList storagePaths;
	/**
	 * True while storage roots are listed instead of a folder's contents; saving is refused in
	 * that state.
	 */
	boolean atRoot;

	public SaveAsDialog(Context context, int mode,
			PathChangedListener paramListener, String name, String original) {
		this.activity = (Activity) context;
		this.mode = mode;
		this.listener = paramListener;
		this.defaultName = name;
		this.inflater = LayoutInflater.from(activity);
		this.atRoot = true;

		this.originalName = original;
	}

	/**
	 * Keeps only subfolders whose absolute path contains no dot at all, so ".thumbnails" and
	 * anything below a dotted folder are skipped. Plain files are ignored, and an unreadable
	 * folder yields an empty list.
	 */
	final List listSubFolders(File folder) {
		ArrayList result = new ArrayList();
		File[] children = folder.listFiles();
		int count = children == null ? 0 : children.length;
		int index = 0;

		while (true) {
			if (index >= count) {
				return result;
			}

			File child = children[index];
			if (child.isDirectory() && !child.getAbsolutePath().contains(".")) {
				FolderItem item = new FolderItem(this);
				String childPath = child.getAbsolutePath();
				item.name = child.getName();
				item.path = childPath;
				result.add(item);
			}

			++index;
		}
	}

	final void confirmSave() {
		if (mode == 1) {
			listener.pathChangedListener(savePath);
			dialog.dismiss();
		} else {
			// the existence check uses the name with an image extension
			String path = null;
			// Example: "/x/a.jpg" is checked as is, "/x/a.pdf" as "/x/a.pdf.png" and "/x/a" as
			// "/x/a.png". The listener still receives savePath unchanged.
			if (savePath.contains(".")) {
				String formatString = savePath.substring(savePath
						.lastIndexOf(".") + 1);
				if (formatString != null) {
					if (formatString.equalsIgnoreCase("png")
							|| formatString.equalsIgnoreCase("jpg")) {
						path = savePath;
					} else {
						path = savePath + ".png";
					}
				} else {
					path = savePath + ".png";
				}
			} else {
				path = savePath + ".png";
			}
			File file = new File(path);
			if (file.exists()) {
				// The Save As dialog closes before the prompt appears; OverwriteOkListener reports
				// the path and OverwriteCancelListener only closes the prompt.
				dialog.dismiss();
				DialogBuilder dialogbuilder = new DialogBuilder(activity);
				dialogbuilder
						.setMessage(MResource.getIdByName(activity,"string","wordeditor_file_exists_message"));
				dialogbuilder.setPositiveButton(
								MResource.getIdByName(activity,"string", "alert_dialog_ok"),
								new OverwriteOkListener(this));
				dialogbuilder.setNegativeButton(MResource.getIdByName(activity,"string","alert_dialog_cancel"),
								new OverwriteCancelListener(this));
				dialogbuilder.show();
			} else {
				listener.pathChangedListener(savePath);
				dialog.dismiss();
			}
		}
	}

	/**
	 * Rebuilds the list from StorageUtil.getStoragePaths and labels each root with the sdcard
	 * string and a 1-based number, e.g. the second root as label + " 2".
	 */
	public void loadStorageRoots() {
		if (this.folderItems != null) {
			this.folderItems.clear();
			this.folderItems = null;
		}
		this.folderItems = new ArrayList();

		this.storagePaths = com.belralin.net.StorageUtil.getStoragePaths();

		// With no storage paths the adapter is not replaced, so the list keeps its previous rows.
		if (storagePaths.size() > 0) {

			for (int index = 0; index < this.storagePaths.size(); ++index) {

				if (mode == 4 && index == 1) {// mode 4 offers only the first storage root.
					break;
				}

				String storagePath = (String) this.storagePaths.get(index);
				FolderItem item = new FolderItem(this);
				String label = this.activity.getString(MResource.getIdByName(activity,
						"string", "sdcard"))
						+ " " + (index + 1);
				item.name = label;
				item.path = storagePath;
				this.folderItems.add(item);

			}

			this.listView.setAdapter(new FolderListAdapter(this,
					this.folderItems));
		}

	}

	public void showDialog() {
		View view = this.inflater.inflate(MResource.getIdByName(activity,
				"layout", "save_as_screen_shot_dialog"), (ViewGroup) null);
		LinearLayout nameLayout = (LinearLayout) view.findViewById(MResource
				.getIdByName(activity, "id", "lin_name"));
		// Mode 4 needs no file name, so the name row is hidden.
		if (this.mode == 4) {
			nameLayout.setVisibility(View.GONE);
		}

		this.listView = (ListView) view
				.findViewById(MResource.getIdByName(activity, "id",
						"lv_save_as_screen_shot"));
		this.listView
				.setOnItemClickListener(new FolderItemClickListener(
						this));
		Button backButton = (Button) view.findViewById(MResource.getIdByName(activity,
				"id", "btn_save_as_screen_shot_back"));
		backButton.setOnClickListener(new BackClickListener(this));
		EditText nameInput = (EditText) view.findViewById(MResource.getIdByName(
				activity, "id", "et_save_as_screen_shot_name"));
		if (this.defaultName != null) {
			nameInput.setText(this.defaultName);
		}

		// listView must already be assigned here, because loadStorageRoots sets its adapter.
		this.loadStorageRoots();
		Button saveButton = (Button) view.findViewById(MResource.getIdByName(activity,
				"id", "btn1"));
		saveButton.setText(MResource.getIdByName(activity, "string","excel_menu_save"));
		saveButton.setOnClickListener(new SaveClickListener(this, nameInput));
		Button cancelButton = (Button) view.findViewById(MResource.getIdByName(activity,
				"id", "btn2"));
		cancelButton.setText(MResource.getIdByName(activity, "string","cancel"));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		this.dialog = new Dialog(this.activity, MResource.getIdByName(activity,
				"style", "mydialog"));
		// Portrait uses 5/6 of the width and 2/3 of the height, landscape half the width and 5/6
		// of the height; e.g. a 1080x1920 portrait screen gives 900x1280.
		Display display = activity.getWindowManager().getDefaultDisplay();

		int width = 0;
		int height = 0;
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			width = display.getWidth() * 5 / 6;
			height = display.getHeight() * 2 / 3;
		} else {
			width = display.getWidth() * 1 / 2;
			height = display.getHeight() * 5 / 6;
		}

		this.dialog.setContentView(view, new ViewGroup.LayoutParams(width,
				height));
		this.dialog.show();
	}
}
