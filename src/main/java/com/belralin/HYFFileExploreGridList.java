/*
 * Shows files in a grid or a list, in one of three modes read from the "exploremde" intent extra:
 * the contents of the folder currentDir (0), the starred paths held by Constant.importantfile (1),
 * or the recent files from RecentFileStore (2). onCreate checks that startup may go ahead,
 * resolves the start folder, builds the title bar and both views, and registers the receivers.
 * onResume then reloads fileItems through loadFiles with the current filterType and feeds it to
 * one FileExploreAdapter shared by both views. The per-item actions (open, rename, star, details,
 * delete) all read fileItems at selectedPos and build the path from fullPath in modes 1 and 2, or
 * from currentDir plus the name in mode 0. The filter and sort popups bind their rows through
 * bindFilterClick and tick the current choice.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.ImportantFile;
import com.belralin.docviewer.MResource;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.UtilTransfer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity that also implements com.alvelin.g; its three no-argument methods a(), b() and c() have
 * empty bodies here.
 */
public class HYFFileExploreGridList extends Activity implements com.alvelin.g {

	public static MultiThreadServer transferServer = null;

	static int sortMode = 0;
	/**
	 * Set by checkStartup from Constant.getRootdir(). onCreate falls back to it when the requested
	 * folder is unusable, and handleBack finishes the activity when it reaches it.
	 */
	private static String rootDir = null;

	private ImageButton aboutButton;
	LinearLayout imageFilterLayout;

	LinearLayout ebookFilterLayout;
	private LinearLayout gridListToggle;
	LinearLayout allFilterLayout;
	private LinearLayout sdcardLayout;
	private LinearLayout tcardLayout;
	LinearLayout wordFilterLayout;
	LinearLayout excelFilterLayout;
	LinearLayout importantFilterLayout;
	/**
	 * Cleared by enterDeleteMode when the screen enters delete mode.
	 */
	boolean listFocusEnabled = true;
	/**
	 * Selects the loadFiles branch and the title: 0 browses currentDir, 1 lists starred paths, 2
	 * lists recent files. Any value other than 0 also makes the item actions use FileItem.fullPath
	 * instead of currentDir plus name.
	 */
	int exploreMode = 0;
	View popupAnchor = null;
	String[] menuItems = null;
	UtilTransfer transferUtil = null;

	protected final int pickRequestCode = 101;
	/**
	 * Matches the case in onCreateDialog and is handed by ShowReceiver to UtilTransfer, so the
	 * transfer dialog is created through that id.
	 */
	private final int transferDialogId = 102;

	/**
	 * Filter code passed to loadFiles and used by highlightFilterOption to tick a row. openItem
	 * and handleBack reset it to 0 whenever the folder changes.
	 */
	int filterType = 0;
	/**
	 * Sort choice handed to FileListBuilder. highlightSortOption reads it as index 0 name, 1 time,
	 * 2 type, 3 size.
	 */
	int sortIndex = 0;
	Toast toast = null;
	HYFFileExploreGridList self = this;
	boolean itemClicked = true;
	boolean gridMode = true;
	boolean deleteMode = false;
	/**
	 * Index into fileItems that rename, star, details, the item menu and confirmDeleteCurrent all
	 * act on; it must be a valid index when they run.
	 */
	int selectedPos = 0;
	/**
	 * Compared with "mounted" by loadFiles and openItem; any other value makes loadFiles return
	 * null without touching the disk.
	 */
	String storageState = null;
	/**
	 * Holds Integer positions picked in delete mode. toggleGridSelection adds and removes them;
	 * handleBack and enterDeleteMode clear the set.
	 */
	public Set selectedItems = new HashSet();
	Handler messageHandler = new FileListMessageHandler(this);
	boolean focusToggle = true;
	int[] location = new int[2];
	public int listMode;
	List listCache = null;
	/**
	 * Registered in onCreate for the media mount, unmount, eject and removal broadcasts, and
	 * unregistered in onDestroy.
	 */
	private final BroadcastReceiver mediaReceiver = new SdCardRemovedReceiver(
			this);
	Handler uiHandler = new Handler();
	Runnable uiRunnable = new AdPosterRunnable(this);

	/**
	 * Current rows. It is replaced on every load and may be null when loadFiles found nothing to
	 * read.
	 */
	List<FileItem> fileItems;
	ProgressDialog progressDialog;
	private AlertDialog.Builder dialogBuilder;

	/**
	 * Builds the rows for one folder or mode and returns them sorted by FileListBuilder using
	 * sortIndex. Returns null when storage is not "mounted" or, in folder mode, when dirPath does
	 * not exist.
	 */
	private List loadFiles(String dirPath, int filterMode) {
		File[] fileArray;
		List fileItems = null;
		int i;
		if (storageState.equals("mounted")) {
			if (1 == exploreMode) {
				// Reloading first makes the starred list reflect the store's current contents
				// rather than what was read earlier.
				Constant.importantfile.ReloadImportantFile();
				ArrayList temp = new ArrayList();
				ArrayList importantPaths = Constant.importantfile.strImportantFile;
				// i holds the last index and j walks from 0 up to it, so an empty starred list
				// gives i = -1 and no pass at all.
				i = importantPaths.size()-1;
				int j=0;
				while (i >= j){
					String tempstr = (String)importantPaths.get(j);
					// Suffixes are compared in lower case, so "Book.EPUB" passes filter 12. Code 0
					// and every code without its own case, such as 7, fall to the default and keep
					// the path.
					switch (filterMode) {
					default:
					case 0:
						temp.add(tempstr);
						break;
					case 12: {
						if (tempstr.toLowerCase().endsWith(".html")
								|| tempstr.toLowerCase().endsWith(".htm")
								|| tempstr.toLowerCase().endsWith(".chm")
								|| tempstr.toLowerCase().endsWith(".epub")) {
							temp.add(tempstr);
						}
						break;
					}
					case 1: {
						if (tempstr.toLowerCase().endsWith(".doc")
								|| tempstr.toLowerCase().endsWith(".docx")) {
							temp.add(tempstr);
						}
						break;
					}
					case 2: {
						if (tempstr.toLowerCase().endsWith(".xls")
								|| tempstr.toLowerCase().endsWith(".xlsx")) {
							temp.add(tempstr);
						}
						break;
					}
					case 3: {
						if (tempstr.toLowerCase().endsWith(".ppt")
								|| tempstr.toLowerCase().endsWith(".pps")
								|| tempstr.toLowerCase().endsWith(".pptx")
								|| tempstr.toLowerCase().endsWith(".ppsx")) {
							temp.add(tempstr);
						}
						break;
					}
					case 4: {
						if (tempstr.toLowerCase().endsWith(".pdf")) {
							temp.add(tempstr);
						}
						break;
					}
					case 5: {
						if (tempstr.toLowerCase().endsWith(".txt")) {
							temp.add(tempstr);
						}
						break;
					}
					case 6: {
						if (tempstr.toLowerCase().endsWith(".png")
								|| tempstr.toLowerCase().endsWith(".jpeg")
								|| tempstr.toLowerCase().endsWith(".jpg")
								|| tempstr.toLowerCase().endsWith(".bmp")
								|| tempstr.toLowerCase().endsWith(".gif")) {
							temp.add(tempstr);
						}
						break;
					}
					case 8: {
						if (tempstr.toLowerCase().endsWith(".chm")) {
							temp.add(tempstr);
						}
						break;
					}
					case 9: {
						if (tempstr.toLowerCase().endsWith(".html")
								|| tempstr.toLowerCase().endsWith(".htm")) {
							temp.add(tempstr);
						}
						break;

					}
					case 10: {
						if (tempstr.toLowerCase().endsWith(".epub")) {
							temp.add(tempstr);
						}
						break;
					}
					case 11: {
						if (tempstr.toLowerCase().endsWith(".swf")) {
							temp.add(tempstr);
						}
						break;
					}
					}
					j++;
				}
				// Paths become File objects without an existence check, so a starred path whose
				// file is gone still yields a row.
				fileArray = new File[temp.size()];
				for (i = 0; i < temp.size(); i++)
					fileArray[i] = new File((String) temp.get(i));
			} else if (2 == exploreMode) {
				RecentFileStore temp = new RecentFileStore();
				ArrayList sameFileArray = new ArrayList();
				ArrayList<File> originArray = temp.getFileList(0);
				for (i = 0; i <= originArray.size() - 1; i++) {
					// Folders from the recent list are skipped whatever the filter is.
					if (originArray.get(i).isDirectory())
						continue;
					// This branch accepts more suffixes than the starred branch; for example, code
					// 1 also takes .dotx, .dotm and .docm. Code 7 keeps files whose absolute path
					// is in the starred list. Codes 8 to 11 have no case here and keep every file
					// through the default.
					switch (filterMode) {
					case 3: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".ppt")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".pps")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".pptx")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".ppsx")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".potx")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".potm")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".pptm")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".ppsm")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 2: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".xls")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".xlsx")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".xlsm")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".xltm")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 1: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".doc")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".docx")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".dotx")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".dotm")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".docm")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 4: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".pdf")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 6: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".png")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".jpg")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".jpeg")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".bmp")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".wbmp")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".gif")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 12: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".html")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".htm")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".chm")
								|| originArray.get(i).getName().toLowerCase()
										.endsWith(".epub")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 5: {
						if (originArray.get(i).getName().toLowerCase()
								.endsWith(".txt")) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					case 7: {
						if (Constant.importantfile.strImportantFile
								.contains(originArray.get(i).getAbsolutePath())) {
							sameFileArray.add((File) originArray.get(i));
						}
						break;
					}
					default: {
						sameFileArray.add((File) originArray.get(i));
					}
					}
				}
				fileArray = new File[sameFileArray.size()];
				for (i = 0; i < sameFileArray.size(); i++)
					fileArray[i] = (File) sameFileArray.get(i);
			} else {
				File dir = new File(dirPath);
				// A missing folder returns the still-null local list, so callers get null rather
				// than an empty list.
				if (!dir.exists()) {
					return fileItems;
				}
				// FileTypeFilter applies filterMode while the folder is listed. File.listFiles
				// returns null on an I/O error.
				fileArray = dir.listFiles(new FileTypeFilter(this, filterMode));
			}
			fileItems = new FileListBuilder(this, fileArray,
					exploreMode, sortIndex).buildFileItems();
		}
		return fileItems;
	}

	/**
	 * Asks before deleting the row at pos. OK goes to DeleteConfirmListener with that position,
	 * and Cancel closes through DismissDialogListener.
	 */
	void confirmDelete(int pos) {
		DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle(
				MResource.getIdByName(self, "string",
						"viewer_menu_fileexplore_filedelete"))
				.setMessage(
						MResource.getIdByName(self, "string",
								"alert_dialog_delete_file_info"))
				.setPositiveButton(
						MResource.getIdByName(self, "string",
								"viewer_alert_dialog_ok"),
						new DeleteConfirmListener(this, pos))
				.setNegativeButton(
						MResource.getIdByName(self, "string",
								"viewer_alert_dialog_cancel"),
						new DismissDialogListener(this));
		dialog.show();
	}

	/**
	 * False only when the name starts with a space. For example, " a.txt" gives false, while null,
	 * "" and "a b" give true.
	 */
	boolean isValidName(String filename) {
		return filename == null || filename.length() == 0
				|| filename.charAt(0) != ' ';
	}

	/**
	 * Item menu shown by showItemMenu; it is kept so that listeners can close it.
	 */
	AlertDialog alertDialog;
	/**
	 * Text typed in a rename attempt that failed. showRenameDialog puts it back in the box and
	 * clears it.
	 */
	String newName;

	/**
	 * The mode picks the message above the input: 1 invalid name, 2 illegal symbol, 3 empty name,
	 * 4 file exists. Any other value shows no message. The box starts with the stem of the
	 * selected item's name.
	 */
	final void showRenameDialog(int mode) {
		View dialogView = View.inflate(this,
				MResource.getIdByName(self, "layout", "file_rename"), null);
		DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle(MResource.getIdByName(self, "string",
				"viewer_bookmark_op_rename"));
		dialog.setCancelable(true);
		if (mode == 1) {
			dialog.setMessage(MResource.getIdByName(self, "string",
					"invalidatefilename"));
		} else if (mode == 2) {
			dialog.setMessage(MResource.getIdByName(self, "string",
					"Alert_Dialog_illegal_symbol"));
		} else if (mode == 3) {
			dialog.setMessage(MResource.getIdByName(self, "string",
					"empty_file_rename"));
		} else if (mode == 4) {
			dialog.setMessage(MResource.getIdByName(self, "string",
					"wordeditor_file_exists"));
		}
		// renameInput is stored in a field because hideKeyboard needs its window token, so
		// hideKeyboard must only run after this dialog was built.
		dialog.setContentView(dialogView);
		renameInput = (EditText) dialogView.findViewById(MResource.getIdByName(
				self, "id", "leirename_content"));
		String value = ((FileItem) fileItems.get(this.selectedPos)).name
				.toString();
		int dotIndex = value.lastIndexOf('.');
		if (dotIndex < 0)
			dotIndex = value.length();
		// A name without a dot is edited whole. The stem before the last dot is what the user
		// edits, for example "report.v2.doc" gives dotIndex 9 and stem "report.v2". The extension
		// is re-added through dotIndex in the confirm listener.
		String fileName = value.substring(0, dotIndex);
		// newName carries text typed in an earlier attempt, so reopening after an error
		// message keeps the input. It is cleared once used.
		if (this.newName != null) {
			renameInput.setText(this.newName);
			this.newName = null;
		} else {
			renameInput.setText(fileName);
		}
		// Caps typing at 32 characters. The extension is not in the box, so it is outside this
		// cap.
		renameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });
		// RenameConfirmListener gets the full old name and dotIndex, which lets it rebuild the new
		// name with the original extension.
		dialog.setPositiveButton(MResource.getIdByName(self, "string",
				"wordeditor_ok"), new RenameConfirmListener(this, value,
				dotIndex));
		dialog.setNegativeButton(MResource.getIdByName(self, "string",
				"wordeditor_cancel"), new RefreshDialogListener(this));
		// Kept in renameDialog so that the listeners can dismiss it.
		renameDialog = dialog.show();
	}

	ThemedDialog renameDialog;
	EditText renameInput = null;

	/**
	 * Opens the row at position. Returns false when it moved into a folder, when storage was not
	 * mounted or when the file is missing, and true after a viewer activity was started.
	 */
	final boolean openItem(int position) {
		File selectedFile;
		if (exploreMode != 0)
			selectedFile = new File(
					((FileItem) fileItems.get(position)).fullPath);
		else
			selectedFile = new File(currentDir + "/"
					+ ((FileItem) fileItems.get(position)).name);
		// A folder becomes the new currentDir with the filter reset to all. The list is reloaded
		// at once, and a fresh adapter is set on listView.
		if (selectedFile.isDirectory()) {
			currentDir = selectedFile.getAbsolutePath();
			filterType = 0;
			if (storageState.equals("mounted")) {
				fileItems = loadFiles(currentDir, filterType);
				listView.setAdapter(new FileExploreAdapter(this, self));
				return false;
			} else
				setContentView(
						MResource.getIdByName(self, "layout", "sdcard_hangup"));
			return false;
		} else {
			if (!selectedFile.exists()) {
				Toast errorToast = Toast
						.makeText(
								this,
								MResource
										.getIdByName(
												self,
												"string",
												"wordeditor_alert_dialog_file_not_exists"),
								2000);
				errorToast.show();
				return false;
			} else {
				findViewById(MResource.getIdByName(self,
						"id", "LinearLayoutListView"));
				// The absolute path travels to the viewer in the "filename" extra.
				String filePath = selectedFile.getAbsolutePath();
				Intent viewerIntent = new Intent();
				viewerIntent.putExtra("filename", filePath);
				// Each doc type code listed here opens HYFDocviewer with FromOffReader set to
				// true.
				switch (Constant.docType(selectedFile.getName())) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					viewerIntent.setClass(this, HYFDocviewer.class);
					viewerIntent.putExtra("FromOffReader", true);
					break;
				case 8:
				case 9:
				case 17:
					viewerIntent.setClass(this, HYFDocviewer.class);
					viewerIntent.putExtra("FromOffReader", true);
					break;
				case 7:
				case 13:
					viewerIntent.setClass(this, HYFDocviewer.class);
					viewerIntent.putExtra("FromOffReader", true);
					break;
				}
				startActivity(viewerIntent);
			}
		}
		return true;
	}

	/**
	 * Calls onResume directly to reload the list under any new filter or sort, then closes the
	 * popup.
	 */
	final void dismissPopup(int id) {
		onResume();
		popupWindow.dismiss();
	}

	/**
	 * Compares the storage state with "mounted" ignoring case.
	 */
	public static boolean isSdCardMounted() {
		return "mounted".equalsIgnoreCase(android.os.Environment
				.getExternalStorageState());
	}

	/**
	 * Compares the storage state with "mounted_ro", which means the card is readable but not
	 * writable.
	 */
	public static boolean isSdCardReadOnly() {
		return "mounted_ro".equalsIgnoreCase(android.os.Environment
				.getExternalStorageState());
	}

	/**
	 * Screens wider than 750 pixels get the phone_xofficexx background and keep their current
	 * visibility. Narrower ones get xofficepro and hide the button. Called from initTitleBar and
	 * after each configuration change.
	 */
	private void updateDisplayButton() {
		int screen_width = getWindowManager().getDefaultDisplay().getWidth();
		if (screen_width > 750) {
			aboutButton.setBackgroundResource(MResource.getIdByName(self,
					"drawable", "phone_xofficexx"));
		} else {
			aboutButton.setBackgroundResource(MResource.getIdByName(self,
					"drawable", "xofficepro"));
			aboutButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows only the layout of the current mode and hides the empty layout. The toggle button
	 * shows the icon of the mode it would switch to: tv_list while in grid mode.
	 */
	private void updateViewToggle() {
		ImageView toggleIcon = (ImageView) findViewById(MResource.getIdByName(
				self, "id", "gridlist_image"));
		TextView toggleLabel = (TextView) findViewById(MResource.getIdByName(
				self, "id", "grid_list_text"));
		if (gridMode) {
			gridListToggle.setBackgroundResource(MResource.getIdByName(self,
					"drawable", "tv_list"));
			emptyLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			gridLayout.setVisibility(View.VISIBLE);
		} else {
			gridListToggle.setBackgroundResource(MResource.getIdByName(self,
					"drawable", "tv_grid"));
			emptyLayout.setVisibility(View.GONE);
			gridLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		}
	}

	private LinearLayout titleBackLayout;
	private LinearLayout emptyLayout;
	private LinearLayout gridLayout;
	private LinearLayout listLayout;

	/**
	 * Looks up views in the custom title layout, so it must run after onCreate has installed that
	 * layout with setFeatureInt.
	 */
	private void initTitleBar() {
		titleBackLayout = (LinearLayout) findViewById(MResource.getIdByName(
				self, "id", "ll_title_back"));

		// Pressing left on the back area moves focus to the delete button.
		titleBackLayout.setNextFocusLeftId(MResource.getIdByName(self, "id",
				"title_delete"));
		titleBackLayout.setOnFocusChangeListener(new ListFocusListener(this));
		titleBackLayout.setOnClickListener(new ListRefreshClickListener(this));

		aboutButton = (ImageButton) findViewById(MResource.getIdByName(self,
				"id", "title_about"));
		aboutButton.setOnClickListener(new AboutClickListener(this));

		LinearLayout backButton = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_back"));
		backButton.setOnClickListener(new ListReloadClickListener(this));

		LinearLayout aboutContainer = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_th_about"));
		aboutContainer.setOnClickListener(new AboutClickListenerTwo(this));

		gridListToggle = (LinearLayout) findViewById(MResource.getIdByName(
				self, "id", "title_grid_list"));
		gridListToggle.setOnClickListener(new ViewModeToggleListener(this));
		gridListToggle.setOnFocusChangeListener(new ListFocusListenerTwo(this));

		LinearLayout fileSelectButton = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_grid_list_sdcard"));
		// The storage picker button is hidden but still gets its click listener.
		fileSelectButton.setVisibility(View.GONE);
		fileSelectButton
				.setOnClickListener(new SortDialogClickListener(this));

		LinearLayout sortMenuTrigger = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_sort_doc"));
		sortMenuTrigger.setOnFocusChangeListener(new ListFocusListenerThree(
				this));
		sortMenuTrigger.setOnClickListener(new SortPopupClickListener(this));

		deleteLayout = (LinearLayout) findViewById(MResource.getIdByName(self,
				"id", "title_delete"));
		deleteLayout.setOnFocusChangeListener(new ListFocusListenerFour(this));
		deleteLayout.setOnClickListener(new DeleteModeClickListener(this));

		LinearLayout filterMenuTrigger = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_filter_doc"));
		filterMenuTrigger.setOnClickListener(new FilterPopupClickListener(this));
		filterMenuTrigger.setOnFocusChangeListener(new FlagOnFocusListener(
				this));

		updateDisplayButton();
	}

	LinearLayout deleteLayout;

	/**
	 * Stars or unstars the selected item. The store is updated and the item's flag flipped; a
	 * missing file only shows a toast and changes nothing.
	 */
	final void toggleImportant() {
		String fullPath;
		if (exploreMode != 0)
			fullPath = ((FileItem) fileItems.get(this.selectedPos)).fullPath;
		else
			fullPath = this.currentDir + "/"
					+ ((FileItem) fileItems.get(this.selectedPos)).name;

		File itemFile = new File(fullPath);
		if (!itemFile.exists()) {
			Toast errorToast = Toast.makeText(this, MResource.getIdByName(self,
					"string", "wordeditor_alert_dialog_file_not_exists"), 2000);
			errorToast.show();
			return;
		} else if (((FileItem) fileItems.get(this.selectedPos)).important) {
			Constant.importantfile.DeleteImportantFile(fullPath);
			this.fileAdapter.notifyDataSetChanged();
		} else {
			Constant.importantfile.AddImportantFile(fullPath);
			this.fileAdapter.notifyDataSetChanged();
		}
		((FileItem) this.fileItems.get(this.selectedPos)).important = !((FileItem) this.fileItems
				.get(this.selectedPos)).important;
	}

	/**
	 * Returns true only when Constant.isCanStart() gives 0. Codes 1, 2 and 3 post messages 6, 3
	 * and 4 to messageHandler, other codes post 4, and 22 shows the sd_no_space toast and finishes
	 * through showToast(5). Posted messages are handled after onCreate returns, and onCreate skips
	 * its setup on false.
	 */
	private boolean checkStartup() {
		boolean result = false;
		Message msg;
		rootDir = Constant.getRootdir();
		Logger.log("devlog", "---onCreat--mDir----:" + rootDir);
		int i = Constant.isCanStart();

		switch (i) {
		case 1: {
			msg = new Message();
			msg.what = 6;
			this.messageHandler.sendMessage(msg);
		}
			break;
		case 0:
			result = true;
			break;
		case 2: {
			msg = new Message();
			msg.what = 3;
			this.messageHandler.sendMessage(msg);
		}
			break;
		case 3: {
			msg = new Message();
			msg.what = 4;
			this.messageHandler.sendMessage(msg);
		}
			break;
		case 22:
			showToast(5);
			break;
		default:
			msg = new Message();
			msg.what = 4;
			this.messageHandler.sendMessage(msg);
			break;
		}
		return result;
	}

	/**
	 * First "current_dir" extra seen. handleBack copies it into Constant.selectedPath before
	 * leaving or going up.
	 */
	private String startDir;

	/**
	 * In delete mode, Back leaves delete mode and reloads. Otherwise it finishes the activity at a
	 * root folder or moves to the parent folder and reloads through onResume. Always returns true,
	 * so the key is consumed.
	 */
	final boolean handleBack() {
		RecentFileActivity.shareEnabled = false;
		TextView titleText = (TextView) findViewById(MResource.getIdByName(self,
				"id", "title_back_text"));
		if (deleteMode) {
			deleteMode = false;
			selectedItems.clear();
			onResume();
			setDeleteIcon(false);
		} else {
			if (startDir != null) {
				Constant.selectedPath = this.startDir;
			}
			// Any of these roots ends the activity instead of going further up; for example,
			// "/sdcard" finishes while "/sdcard/docs" goes to "/sdcard".
			if (currentDir.equals(rootDir) || currentDir.equals("/mnt")
					|| currentDir.equals(Constant.getRootdir())
					|| currentDir.equals("/sdcard")
					|| currentDir.equals("/udisk")) {
				finish();
			} else {
				File file = new File(currentDir);
				currentDir = file.getParent();
				filterType = 0;
				onResume();
				if (currentDir.toLowerCase().equals("/sdcard")
						|| currentDir.toLowerCase().equals("/sdcard-ext")
						|| currentDir.toLowerCase().equals("/udisk")) {
					titleText.setText(MResource.getIdByName(self, "string",
							"title_back"));
				} else {
					titleText.setText(MResource.getIdByName(self, "string",
							"title_back"));
				}
			}
		}
		return true;
	}

	/**
	 * Back is handled by handleBack. Play/pause swaps focus between the file view of the current
	 * mode and the title bar on each press. All other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean result = true;
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			if (focusToggle) {
				focusToggle = false;
				if (gridMode) {
					gridView.requestFocus();
				} else {
					listView.requestFocus();
				}
			} else {
				focusToggle = true;
				titleBackLayout.requestFocus();
			}
			break;
		default:
			result = super.onKeyDown(keycode, event);
			break;
		}
		return result;
	}

	/**
	 * Hides the keyboard opened for renameInput; it needs showRenameDialog to have run first.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(renameInput.getWindowToken(), 0);
		}
	}

	/**
	 * Copies selectedPos when asking, so the dialog deletes the row that was selected then even if
	 * selectedPos changes before OK is pressed.
	 */
	final void confirmDeleteCurrent() {
		int deletePos = this.selectedPos;
		DialogBuilder dialog = new DialogBuilder(this);
		dialog.setTitle(
				MResource.getIdByName(self, "string",
						"viewer_menu_fileexplore_filedelete"))
				.setMessage(
						MResource.getIdByName(self, "string",
								"alert_dialog_delete_file_info"))
				.setPositiveButton(
						MResource.getIdByName(self, "string",
								"viewer_alert_dialog_ok"),
						new DeleteFileListener(this, deletePos))
				.setNegativeButton(
						MResource.getIdByName(self, "string",
								"viewer_alert_dialog_cancel"),
						new CloseDialogListener(this));
		dialog.show();
	}

	/**
	 * The framework passes the request code first, so the parameter named resultCode holds it.
	 * Only request code 12 with at least refreshThreshold rows posts message 12345 to
	 * messageHandler. Only that path reaches the super call.
	 */
	@Override
	protected void onActivityResult(int resultCode, int nextAction, Intent data) {
		if (resultCode == 12 && fileItems.size() >= refreshThreshold) {
			Message msg = new Message();
			msg.what = 12345;
			messageHandler.sendMessage(msg);
			super.onActivityResult(resultCode, nextAction, data);
		}
	}

	FileExploreAdapter fileAdapter;

	/**
	 * The new width may cross the 750-pixel limit in updateDisplayButton. An open popup is closed
	 * because it was placed for the old layout.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateDisplayButton();
		if (this.popupWindow != null)
			this.popupWindow.dismiss();
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	/**
	 * Created on the first details request and reused by later ones, each of which sets a new
	 * title, view and button.
	 */
	public DialogBuilder dialog;

	/**
	 * Shows file or folder details for selectedPos in the shared dialog. A negative position only
	 * posts message 2 to messageHandler. Always returns true.
	 */
	final boolean showDetails() {
		int itemPos = this.selectedPos;
		if (itemPos < 0) {
			Message msg = new Message();
			msg.what = 2;
			messageHandler.sendMessage(msg);
			return true;
		}
		String filePath;
		if (exploreMode != 0)
			filePath = ((FileItem) fileItems.get(itemPos)).fullPath;
		else
			filePath = currentDir + "/"
					+ ((FileItem) fileItems.get(itemPos)).name;

		// FileDetails fills either the folder layout or the file layout, depending on what the
		// path is on disk.
		FileDetails fileDetails = new FileDetails(filePath, this);
		File file1 = new File(filePath);
		if (this.dialog == null) {
			this.dialog = new DialogBuilder(this);
		}
		View view1 = null;
		if (file1.isDirectory()) {
			this.dialog.setTitle(MResource.getIdByName(self, "string",
					"viewer_folder_details_activity_title"));
			view1 = View.inflate(
					this,
					MResource.getIdByName(self, "layout",
							"explore_folder_details_activity"), null);
			view1 = fileDetails.populateFolderView(view1);
		} else {
			view1 = View.inflate(
					this,
					MResource.getIdByName(self, "layout",
							"explore_file_details_activity"), null);
			this.dialog.setTitle(MResource.getIdByName(self, "string",
					"viewer_file_details_activity_title"));
			view1 = fileDetails.populateView(view1);
		}
		this.dialog.setContentView(view1);
		this.dialog.setCancelable(true);
		this.dialog.setPositiveButton(MResource.getIdByName(self, "string",
				"exit_ok"), new CancelDialogListener(this));
		this.dialog.show();
		return true;
	}

	/**
	 * Only acts when deleteMode is already true, so callers set the flag first. It then empties
	 * the selection and shows the cancel icon until toggleGridSelection picks an item.
	 */
	final void enterDeleteMode() {
		if (deleteMode) {
			listFocusEnabled = false;
			selectedItems.clear();
			deleteLayout.setBackgroundResource(MResource.getIdByName(self,
					"drawable", "tv_cancel_delete"));
		}
	}

	/**
	 * Cancels any earlier toast so only one is on screen. Types 3 to 6 report a startup problem
	 * and finish the activity after showing it; 0 and unknown types do nothing.
	 */
	void showToast(int messageType) {
		switch (messageType) {
		case 0:
		default:
			break;
		case 1:
			if (this.toast != null) {
				this.toast.cancel();
			}
			this.toast = Toast.makeText(this,
					MResource.getIdByName(self, "string", "delete_file_err"),
					2000);
			toast.show();
			break;
		case 2:
			if (this.toast != null) {
				this.toast.cancel();
			}
			this.toast = Toast
					.makeText(
							this,
							MResource.getIdByName(self, "string",
									"alert_dialog_pickfile"), 2000);
			toast.show();
			break;
		case 3:
			if (this.toast != null) {
				this.toast.cancel();
			}
			this.toast = Toast
					.makeText(
							this,
							MResource
									.getIdByName(self, "string",
											"viewer_alert_dialog_nosdcard"),
							2000);
			toast.show();
			this.finish();
			break;
		case 4:
			if (this.toast != null) {
				this.toast.cancel();
			}
			this.toast = Toast
					.makeText(
							this,
							MResource
									.getIdByName(self, "string",
											"tmpdir_failed"), 2000);
			toast.show();
			this.finish();
			break;
		case 5:
			if (this.toast != null) {
				this.toast.cancel();
			}
			this.toast = Toast
					.makeText(
							this,
							MResource
									.getIdByName(self, "string",
											"sd_no_space"), 2000);
			toast.show();
			this.finish();
			break;
		case 6:
			if (this.toast != null) {
				this.toast.cancel();
			}
			this.toast = Toast
					.makeText(
							this,
							MResource.getIdByName(self, "string",
									"viewer_alert_dialog_sdcardbusy"), 2000);
			toast.show();
			this.finish();
		}
	}

	// 为分类或排序点击事件绑定listener
	public void bindFilterClick(int type, LinearLayout targetView) {
		// Codes 3 to 10 and 15 are filter rows, 11 to 14 are the four sort rows and 103 and 104
		// are the storage rows, each with its own listener class. An unknown code leaves the view
		// without a listener.
		switch (type) {
		case 3:
			targetView.setOnClickListener(new FilterCategory0ClickListener(this));
			break;
		case 4:
			targetView.setOnClickListener(new FilterCategory1ClickListener(this));
			break;
		case 7:
			targetView.setOnClickListener(new FilterCategory4ClickListener(this));
			break;
		case 5:
			targetView.setOnClickListener(new FilterCategory2ClickListener(this));
			break;
		case 103:
			targetView.setOnClickListener(new InternalStorageClickListener(this));
			break;
		case 104:
			targetView.setOnClickListener(new SdcardClickListener(this));
			break;
		case 6:
			targetView.setOnClickListener(new FilterCategory3ClickListener(this));
			break;
		case 8:
			targetView.setOnClickListener(new FilterCategory6ClickListener(this));
			break;
		case 15:
			targetView.setOnClickListener(new FilterCategory5ClickListener(this));
			break;
		case 9:
			targetView.setOnClickListener(new FilterCategory12ClickListener(this));
			break;
		case 10:
			targetView.setOnClickListener(new FilterCategory7ClickListener(this));
			break;
		case 11:
			targetView.setOnClickListener(new SortOption0ClickListener(this));
			break;
		case 12:
			targetView.setOnClickListener(new SortOption1ClickListener(this));
			break;
		case 13:
			targetView.setOnClickListener(new SortOption2ClickListener(this));
			break;
		case 14:
			targetView.setOnClickListener(new SortOption3ClickListener(this));
			break;
		}
	}

	/**
	 * style is the id of the title button that opened the popup. It chooses which rows of parent
	 * are looked up and bound, and which choice is ticked.
	 */
	public void setupFilterPopup(View parent, int style) {
		LinearLayout.LayoutParams vertical = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams horizontal = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 40));
		ImageView arrowView = new ImageView(this);
		arrowView.setBackgroundResource(MResource.getIdByName(self, "drawable",
				"dialog_arrow"));
		if (style == MResource.getIdByName(self, "id", "title_grid_list_sdcard")) {
			LinearLayout sdcard = (LinearLayout) parent

			.findViewById(MResource
					.getIdByName(self, "id", "open_sdcard"));
			bindFilterClick(103, sdcardLayout);

			LinearLayout tcard = (LinearLayout) parent

			.findViewById(MResource
					.getIdByName(self, "id", "open_tcard"));
			bindFilterClick(104, tcardLayout);
		} else if (style == MResource.getIdByName(self, "id",
				"title_filter_doc")) {
			LinearLayout filterContainer = (LinearLayout) parent
					.findViewById(MResource.getIdByName(self, "id",
							"filter_file_layout"));
			// The arrow is measured with unspecified size to get its width before layout.
			// popupOffsetX is reduced in place by half that width, so with a 20 px arrow it goes
			// from 5 to -5 on one call and to -15 on the next.
			filterContainer.addView(arrowView, vertical);
			arrowView.measure(0, 0);
			popupOffsetX -= arrowView.getMeasuredWidth() / 2;
			filterContainer.setPadding(popupOffsetX, 0, 0, 0);
			allFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_all_layout"));
			bindFilterClick(3, allFilterLayout);

			txtFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_txt_layout"));
			bindFilterClick(15, txtFilterLayout);

			wordFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_word_layout"));
			bindFilterClick(4, wordFilterLayout);

			excelFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_excel_layout"));
			bindFilterClick(5, excelFilterLayout);

			pptFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_ppt_layout"));
			bindFilterClick(6, pptFilterLayout);

			pdfFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_pdf_layout"));
			bindFilterClick(7, pdfFilterLayout);

			imageFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_image_layout"));
			bindFilterClick(8, imageFilterLayout);

			ebookFilterLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "filter_ech_layout"));
			bindFilterClick(9, ebookFilterLayout);

			importantFilterLayout = (LinearLayout) parent
					.findViewById(MResource.getIdByName(self, "id",
							"filter_important_layout"));
			bindFilterClick(10, importantFilterLayout);

			// Focus wraps around: up from All goes to Important and down from Important goes back
			// to All.
			allFilterLayout.setNextFocusUpId(MResource.getIdByName(self, "id",
					"filter_important_layout"));

			importantFilterLayout.setNextFocusDownId(MResource.getIdByName(
					self, "id", "filter_all_layout"));

			highlightFilterOption(parent, filterType);
		} else if (style == MResource.getIdByName(self, "id", "title_sort_doc")) {
			LinearLayout filterContainer = (LinearLayout) parent
					.findViewById(MResource.getIdByName(self, "id",
							"sort_file_layout"));
			filterContainer.addView(arrowView, vertical);
			arrowView.measure(0, 0);
			popupOffsetX -= arrowView.getMeasuredWidth() / 2;
			filterContainer.setPadding(popupOffsetX, 0, 0, 0);
			sortByNameLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "sort_by_name_layout"));
			bindFilterClick(11, sortByNameLayout);

			sortByTimeLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "sort_by_time_layout"));
			bindFilterClick(12, sortByTimeLayout);

			sortByTypeLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "sort_by_type_layout"));
			bindFilterClick(13, sortByTypeLayout);

			sortBySizeLayout = (LinearLayout) parent.findViewById(MResource
					.getIdByName(self, "id", "sort_by_size_layout"));
			bindFilterClick(14, sortBySizeLayout);

			// Same wraparound for the sort rows, between name and size.
			sortByNameLayout.setNextFocusUpId(MResource.getIdByName(self, "id",
					"sort_by_size_layout"));

			sortBySizeLayout.setNextFocusDownId(MResource.getIdByName(self,
					"id", "sort_by_name_layout"));

			highlightSortOption(parent, sortIndex);
		}
	}

	int popupWidth = 280;
	int popupOffsetX = 5;
	PopupWindow popupWindow;
	DisplayMetrics metrics;

	/**
	 * Works as a toggle. With no popup, one is built and dropped below the anchor. A popup that is
	 * showing is dismissed and dropped, and contentView is ignored. A popup that exists but is
	 * hidden is rebuilt, this time without outside-touch dismissal.
	 */
	public void showPopup(View contentView, View anchor) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// The transparent background drawable is what lets a PopupWindow react to touches
			// outside it and to Back.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(anchor, 1, 0);
			popupWindow.update();
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			} else {
				popupWindow = null;
				popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(new ColorDrawable(0));
				popupWindow.setOutsideTouchable(false);
				popupWindow.showAsDropDown(anchor, 1, 0);
				popupWindow.update();
			}
		}
	}

	/** Picks or unpicks a grid cell in delete mode, as a list row is picked. */
	final void toggleGridSelection(int position) {
		if (selectedItems.contains(Integer.valueOf(position))) {
			selectedItems.remove(Integer.valueOf(position));
		} else {
			selectedItems.add(Integer.valueOf(position));
		}
		// With at least one pick the button shows tv_delete, and with none it shows
		// tv_cancel_delete; for example, picking then unpicking row 3 ends on tv_cancel_delete.
		deleteLayout.setBackgroundResource(MResource.getIdByName(self, "drawable",
				selectedItems.size() > 0 ? "tv_delete" : "tv_cancel_delete"));
	}

	/**
	 * The button gets tv_delete whatever deleteStatus is.
	 */
	public void setDeleteIcon(boolean deleteStatus) {
		deleteLayout.setBackgroundResource(MResource.getIdByName(self,
				"drawable", "tv_delete"));
	}

	/**
	 * Deletes depth first: files of a folder, then its subfolders by recursion, then the folder
	 * itself. For A holding b.txt and C/d.txt, it removes b.txt, then d.txt and C, then A. A
	 * success toast is shown for every item whatever delete() returned, and the method always
	 * returns true.
	 */
	public boolean deleteRecursive(String path) {
		File directory = new File(path);
		if (!directory.isDirectory()) {
			directory.delete();
			directory.getName();
			ToastHelper
					.getInstance(this)
					.showRes(
							MResource.getIdByName(self, "string",
									"delete_successed"));
		} else if (directory.isDirectory()) {
			String[] files = directory.list();
			for (int i = 0; i < files.length; i++) {
				File file = new File(path + "/" + files[i]);
				if (!file.isDirectory()) {
					file.delete();
					file.getName();
					ToastHelper
							.getInstance(this)
							.showRes(
									MResource.getIdByName(self, "string",
											"delete_successed"));
				} else if (file.isDirectory()) {
					deleteRecursive(path + "/" + files[i]);
				}
			}
			directory.delete();
			directory.getName();
			ToastHelper
					.getInstance(this)
					.showRes(
							MResource.getIdByName(self, "string",
									"delete_successed"));
		}
		if (fileAdapter != null)
			fileAdapter.notifyDataSetChanged();

		return true;
	}

	ArrayList sortIcons = null;
	ArrayList filterIcons = null;

	/**
	 * The four icons are ordered name, time, type, size. The icon whose index equals selected is
	 * ticked; a value outside 0 to 3 ticks none.
	 */
	public void highlightSortOption(View parent, int selected) {
		this.sortIcons = new ArrayList();
		this.sortIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "file_sort_name")));
		this.sortIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "file_sort_time")));
		this.sortIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "file_sort_type")));
		this.sortIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "file_sort_size")));
		int i = 0;
		while (i < this.sortIcons.size()) {
			if (selected == i) {
				((ImageView) this.sortIcons.get(i))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_on"));
			} else {
				((ImageView) this.sortIcons.get(i))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_off"));
			}
			i++;
		}
	}

	/**
	 * The nine icons are ordered all, word, excel, ppt, pdf, txt, image, ech, important, so filter
	 * codes 0 to 6 tick their own index. Code 12 ticks index 7 (ech). Code 7 ends with index 8
	 * (important) on and index 7 off, because the blocks below run on every pass and win over the
	 * loop's own tick.
	 */
	public void highlightFilterOption(View parent, int position) {
		this.filterIcons = new ArrayList();
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_all_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_word_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_excel_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_ppt_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_pdf_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_txt_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_image_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_ech_type")));
		this.filterIcons.add((ImageView) parent.findViewById(MResource
				.getIdByName(self, "id", "filter_important_type")));
		int i = 0;
		while (i < this.filterIcons.size()) {
			if (position == i) {
				((ImageView) this.filterIcons.get(i))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_on"));
			} else {
				((ImageView) this.filterIcons.get(i))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_off"));
			}

			if (position == 12) {
				((ImageView) this.filterIcons.get(filterIcons.size() - 2))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_on"));
			}

			if (position == 7) {
				((ImageView) this.filterIcons.get(filterIcons.size() - 1))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_on"));
				((ImageView) this.filterIcons.get(filterIcons.size() - 2))
						.setBackgroundResource(MResource.getIdByName(self,
								"drawable", "btn_check_buttonless_off"));
			}

			i++;
		}
	}

	/**
	 * Both views get the same click and long-click listener classes and a context menu. Only their
	 * focus and scroll listeners differ.
	 */
	public void initViews() {
		gridLayout = (LinearLayout) findViewById(MResource.getIdByName(self,
				"id", "LinearLayoutGridView"));
		listLayout = (LinearLayout) findViewById(MResource.getIdByName(self,
				"id", "LinearLayoutListView"));
		emptyLayout = (LinearLayout) findViewById(MResource.getIdByName(self,
				"id", "LinearLayoutEmpty"));

		gridView = (GridView) findViewById(MResource.getIdByName(self, "id",
				"fileexplore_grid"));
		gridView.setOnItemClickListener(new FileItemClickListener(this));
		this.registerForContextMenu(gridView);
		gridView.setOnItemLongClickListener(new FileItemLongClickListener(this));

		gridView.setOnFocusChangeListener(new FlagOffFocusListener(this));
		// 设置滚动监听
		gridView.setOnScrollListener(new GridScrollListener(this));
		listView = (ListView) findViewById(MResource.getIdByName(self, "id",
				"fileexplore_list"));
		listView.setOnItemClickListener(new FileItemClickListener(this));
		this.registerForContextMenu(listView);
		listView.setOnItemLongClickListener(new FileItemLongClickListener(this));

		listView.setOnFocusChangeListener(new FlagOffFocusListener2(this));

		// 设置滚动监听
		listView.setOnScrollListener(new ListScrollListener(this));
	}

	GridView gridView;
	ListView listView;

	/**
	 * Passes each transfer broadcast to the activity's current transferUtil together with the
	 * transfer dialog id.
	 */
	public static class ShowReceiver extends BroadcastReceiver {
		final HYFFileExploreGridList owner;

		public ShowReceiver(HYFFileExploreGridList activity) {
			owner = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			owner.transferUtil.broadCastReceiver_Transfer(owner.self,
					owner.self, action, owner.transferDialogId);
		};

	}

	/**
	 * Id 102 builds a new UtilTransfer and replaces the field, so ShowReceiver from then on uses
	 * the one that owns this dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 102:
			transferUtil = new UtilTransfer();
			dialog = transferUtil.createTransferDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private ShowReceiver showReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the "psw_info" preferences hold isRegisterVersion as true, the feature flags in
		// Constant are set to the values below before anything reads them.
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"psw_info", Context.MODE_PRIVATE);
		boolean isRegisterVersion = mySharedPreferences.getBoolean(
				"isRegisterVersion", false);
		if (isRegisterVersion) {
			Constant.isDemoVirsion = false;
			Constant.isOpenFingerPaint = true;
			Constant.isTranslate = true;
			Constant.isPDFTranslate = true;
			Constant.isReading = true;
			Constant.isPrint = true;
			Constant.isFileManage = true;
			Constant.isShowScreenShot = true;
			Constant.isCanVisitLan = true;
			Constant.isCanShareFile = true;
			Constant.isCanWordTranslate = true;
			Constant.isCanReadCHMEpub = true;
			Constant.isCanRemoteHelp = true;
			Constant.isPosterShow = false;
			Constant.isRegister = false;
		}

		System.currentTimeMillis();

		// menuItems has three entries when isShowScreenShot is set, and its middle entry depends
		// on RecentFileActivity.serverRunning. Otherwise it has one entry.
		if (Constant.isShowScreenShot) {
			if (!RecentFileActivity.serverRunning) {
				Logger.log("menulog", "file flag is false");
				menuItems = new String[] {
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_lan")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_openServer")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"btn_search2")) };
			} else {
				Logger.log("menulog", "file flag is true");
				menuItems = new String[] {
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_lan")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_closeServer")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"btn_search2")) };
			}

		} else {
			menuItems = new String[] { getResources().getString(
					MResource
							.getIdByName(self, "string", "transfer_menuServer_lan")) };
		}
		transferUtil = new UtilTransfer();
		this.metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Window features must be requested before setContentView, which runs later in this
		// method.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		ActivityStack navigator = ActivityStack.getInstance();
		// A launch marked isStartFromReciver resets the stored card state and finishes every
		// stacked activity before this one is pushed.
		if (getIntent().getBooleanExtra("isStartFromReciver", false) == true) {
			StorageChecker.setSdState(0);
			navigator.finishAll();
		}
		navigator.pushActivity(this);

		Constant.CleanTempFile();
		// When startup fails, the rest is skipped and showReceiver stays null. onResume, onRestart
		// and onDestroy test that field to know whether setup was done.
		if (checkStartup()) {
			// The temp-file cleaner runs only while Constant.fileName is null.
			if (null == Constant.fileName)
				new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer")
						.start();
			// 获取intent中传入的我的记录文件列表模式
			exploreMode = getIntent().getIntExtra("exploremde", 0);
			this.currentDir = getIntent().getStringExtra("current_dir");
			// storageState is set to "mounted" whether or not the intent supplied a directory.
			// loadFiles, openItem and handleBack compare it with equals, so it must be non-null
			// before they run.
			this.storageState = "mounted";
			if (this.startDir == null) {
				this.startDir = getIntent().getStringExtra("current_dir");
			}
			// A missing folder, one with a hidden segment such as "/sdcard/.thumbs", or a path
			// that is not a directory falls back to rootDir.
			if ((null == this.currentDir) || (this.currentDir.contains("/.")))
				this.currentDir = rootDir;
			else {
				File tempFile = new File(this.currentDir);
				System.out.println(this.currentDir + ":OnCreat");
				if (!tempFile.isDirectory()) {
					this.currentDir = rootDir;
				}
			}
			setContentView(MResource.getIdByName(self, "layout",
					"file_explore_layout"));
			if (exploreMode == 0) {
				setTitle(MResource.getIdByName(this, "string", "local_files"));
			} else if (1 == exploreMode) {
				setTitle(MResource
						.getIdByName(this, "string", "starred_files"));
			} else if (2 == exploreMode) {
				setTitle(MResource.getIdByName(this, "string", "recent_files"));
			}
			// The starred store is created once and reloaded on later launches, so loadFiles and
			// toggleImportant always find it.
			if (null == Constant.importantfile) {
				Constant.importantfile = new ImportantFile();
			} else
				Constant.importantfile.ReloadImportantFile();
			// Window.FEATURE_CUSTOM_TITLE was requested above. This installs the custom title
			// layout that initTitleBar then looks up.
			this.getWindow().setFeatureInt(
					Window.FEATURE_CUSTOM_TITLE,
					MResource.getIdByName(self, "layout",
							"title_filelist_reader_normal_tv"));

			initTitleBar();
			initViews();
			// Both scroll stores are reset to two zeros for this screen.
			Constant.ListScrollState = new int[2];
			Constant.GridScrollState = new int[2];

			if (Constant.isMessagePush) {
				com.umeng.message.f.a(this).g();
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry file URIs, so the filter needs the "file" scheme to match
			// them.
			filter.addDataScheme("file");
			registerReceiver(mediaReceiver, filter);
			showReceiver = new ShowReceiver(this);
			registerShowReceiver();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the folder saved by onPause and stops the adapter's loading work.
		Constant.ListmDirTmp = null;
		if (fileAdapter != null) {
			fileAdapter.stopLoading();
		}
		selectedItems.clear();
		selectedItems = null;
		// mediaReceiver was registered in the same setup block that sets showReceiver, so the null
		// test tells whether there is anything to unregister.
		if (showReceiver != null)
			unregisterReceiver(mediaReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The folder and the grid or list choice are stored in Constant; onResume reads isGridList
		// back.
		Constant.ListmDirTmp = currentDir;
		Constant.isGridList = gridMode;
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}

	}

	/**
	 * Reloads the rows on every resume. handleBack and dismissPopup also call it directly to
	 * refresh the list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Returns early when onCreate stopped after a failed startup check, since the views were
		// never built.
		if (showReceiver == null)
			return;
		gridMode = Constant.isGridList;
		updateViewToggle();
		// A folder that has vanished shows the empty layout instead of a list.
		if (new File(currentDir).exists()) {
			fileItems = loadFiles(currentDir, filterType);
			if (this.gridMode) {
				// One adapter serves both views. It is set on a view the first time that view is
				// used, and later loads only notify it.
				if (fileAdapter == null)
					fileAdapter = new FileExploreAdapter(this, this);
				if (gridView.getAdapter() == null)
					gridView.setAdapter(fileAdapter);
				else
					fileAdapter.notifyDataSetChanged();
				// Posting runs the task after the grid has laid out the new rows.
				gridView.post(new NoOpRunnable(this));
			} else {
				if (fileAdapter == null)
					fileAdapter = new FileExploreAdapter(this, this);
				if (listView.getAdapter() == null)
					listView.setAdapter(fileAdapter);
				else
					fileAdapter.notifyDataSetChanged();
				// Posted so that the list position is restored after the new rows are laid out.
				listView.post(new ListScrollRestoreTask(this));
			}
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			gridLayout.setVisibility(View.GONE);
		}
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}

	}

	/**
	 * Files and folders get different option arrays and different listeners. Touching outside the
	 * dialog closes it.
	 */
	public void showItemMenu() {
		this.dialogBuilder = new AlertDialog.Builder(this);
		int currentPosition = this.selectedPos;
		String targetPath;
		if (exploreMode != 0)
			targetPath = ((FileItem) fileItems.get(currentPosition)).fullPath;
		else
			targetPath = currentDir + "/"
					+ ((FileItem) fileItems.get(currentPosition)).name;
		if (!new File(targetPath).isDirectory())
			dialogBuilder.setItems(MResource.getIdByName(self, "array",
					"file_longclick_leshi"),
					new OptionsDialogListener(this));
		else
			dialogBuilder.setItems(MResource.getIdByName(self, "array",
					"folder_longclick"),
					new SelectionDialogListener(this));
		this.alertDialog = dialogBuilder.show();
		alertDialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onStart() {
		// Set before the super call and kept true from then on.
		this.started = true;
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop unregisters showReceiver, so each restart registers it again, but only when setup
		// completed.
		if (showReceiver != null) {
			registerShowReceiver();
		}
	}

	/** Registers showReceiver for the transfer broadcasts; onCreate and onRestart call this. */
	private void registerShowReceiver() {
		IntentFilter filter2 = new IntentFilter();
		filter2
				.addAction("com.belralin.transfer.showActivity");
		filter2
				.addAction("com.belralin.tranfer.RECEIVE_PHOTO");
		registerReceiver(showReceiver, filter2);
	}

	@Override
	protected void onStop() {
		// showReceiver is registered in onCreate and again in onRestart, so each stop unregisters
		// it once. An unregister of a missing receiver throws, which the catch absorbs.
		super.onStop();
		try {
			unregisterReceiver(showReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	boolean started;
	/** Lists folders first, then files, in sorted order, with dates and sizes. */
	boolean isAscending = true;
	int refreshThreshold;
	int scrollPosition;
	int openIndex;

	private LinearLayout txtFilterLayout;

	LinearLayout sortByNameLayout;

	LinearLayout sortByTimeLayout;

	LinearLayout sortByTypeLayout;
	LinearLayout sortBySizeLayout;
	LinearLayout pdfFilterLayout;
	LinearLayout pptFilterLayout;
	/**
	 * Folder shown in mode 0 and the base for row paths there. onPause saves it, and handleBack
	 * walks it up to a root.
	 */
	String currentDir;

}
