/*
 * Lists saved bookmarks as an expandable list, one group per file and one child per bookmark, all
 * read from a static BookmarkManager shared by every instance. Tapping a child, or choosing Open
 * from its context menu, checks that the file still exists, copies the bookmark's position fields
 * into the launching intent, saves the manager and finishes with RESULT_OK. Rename and delete go
 * through an input dialog or managed dialogs, with the chosen row kept in selectedGroup and
 * selectedChild meanwhile. Warnings travel as Message codes through handler or as calls to
 * showMessage, and a media receiver is registered in onStart and dropped in onStop.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.InputDialog;
import com.belralin.docviewer.MResource;

import java.io.File;

public class BookmarkActivity extends ExpandableListActivity {
	/**
	 * Static, so the bookmark data and its expanded flags outlive any one activity instance;
	 * onCreate, onDestroy and the back key each read or save it.
	 */
	public static BookmarkManager bookmarks = new BookmarkManager();

	ExpandableListAdapter adapter;

	LayoutInflater inflater;

	boolean fromFileExplorer = false;
	InputDialog inputDialog = null;
	private final BroadcastReceiver mediaReceiver = new FileStateReceiver(this);
	/**
	 * Unregistering a receiver that was never registered throws IllegalArgumentException, which
	 * this flag prevents.
	 */
	private boolean mediaReceiverRegistered = false;
	Toast toast = null;
	/**
	 * The first rename calls inputDialog.show() and later ones call showDialog(); this flag
	 * records which call comes next.
	 */
	private Boolean firstShow = true;

	/**
	 * according to the save bookmarks expanding state to set groups
	 * opening/closing
	 */
	final void expandSavedGroups() {
		// Walks every group index from 0 to getFileCount()-1 and sets the list view to match the
		// stored flag, so three files flagged true, false, true leave groups 0 and 2 open.
		int count = bookmarks.getFileCount();
		for (int i = 0; i < count; ++i) {
			if (bookmarks.isExpanded(i))
				getExpandableListView().expandGroup(i);
			else
				getExpandableListView().collapseGroup(i);
		}
	}

	private void openBookmark(MenuItem item) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) item
				.getMenuInfo();
		// Only a child row carries a bookmark; a group row gets the select-a-bookmark warning
		// through handler instead.
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			int groupPos = ExpandableListView
					.getPackedPositionGroup(info.packedPosition);
			int childPos = ExpandableListView
					.getPackedPositionChild(info.packedPosition);
			String filepath = bookmarks.getFilePath(groupPos);
			if (checkFileExists(filepath)) {
				// Extras go onto the intent that started this screen, which setResult hands back
				// to the caller; bk_isreflow and bk_reflowzoom are added only for reflow
				// bookmarks, so readers need defaults for them.
				this.getIntent().putExtra("bk_fileName", filepath);
				this.getIntent().putExtra("bk_pagenumber",
						bookmarks.getPageNumber(groupPos, childPos));
				this.getIntent().putExtra("bk_txtoffsetx",
						bookmarks.getMoveX(groupPos, childPos));
				this.getIntent().putExtra("bk_txtoffsety",
						bookmarks.getMoveY(groupPos, childPos));

				this.getIntent().putExtra("bk_txtfontsize",
						bookmarks.getFontSize(groupPos, childPos));
				this.getIntent().putExtra("bookmarkname",
						bookmarks.getBookmarkName(groupPos, childPos));
				// 用来区分是Reflow功能跳转
				boolean isReflow = bookmarks.isReflow(groupPos, childPos);

				if (isReflow) {
					this.getIntent().putExtra("bk_isreflow", isReflow);
					this.getIntent().putExtra("bk_reflowzoom",
							bookmarks.getZoom(groupPos, childPos));
				}
				setResult(RESULT_OK, getIntent());
				// The manager is saved here, before the result is delivered, as well as later in
				// onDestroy.
				bookmarks.save();
				finish();
			}
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			Message msg = new Message();
			msg.what = INFO_MESSAGE_NO_SELECT;
			handler.sendMessage(msg);
		}
	}

	
	/**
	 * Returns true when the path exists; otherwise it replaces any toast still showing with the
	 * file-not-found message and returns false, so the caller skips opening.
	 */
	private boolean checkFileExists(String path) {
		File f = new File(path);
		if (f.exists()) {
			return true;
		} else {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(this, MResource.getIdByName(
							getApplication(), "string",
							"wordeditor_alert_dialog_file_not_exists"),
					2000);
			toast.show();

			return false;
		}
	}

	private void clearExpandedState() {
		// Sets every group's stored flag to collapsed; onCreate calls it so each visit starts with
		// all flags false.
		int count = bookmarks.getFileCount();
		for (int i = 0; i < count; ++i) {
			bookmarks.setExpanded(i, false);
		}
	}

	private void renameBookmark(MenuItem item) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) item
				.getMenuInfo();
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// Kept in fields rather than locals, so the chosen position is still held after this
			// method returns while the dialog stays open.
			selectedGroup = ExpandableListView
					.getPackedPositionGroup(info.packedPosition);
			selectedChild = ExpandableListView
					.getPackedPositionChild(info.packedPosition);
			inputDialog.SetInputText(bookmarks.getBookmarkName(selectedGroup,
					selectedChild));
			if (firstShow) {
				inputDialog.show();
				firstShow = false;
			} else
				inputDialog.showDialog();
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			Message msg = new Message();
			msg.what = INFO_MESSAGE_NO_SELECT;
			handler.sendMessage(msg);
		}
	}

	private void deleteBookmark(MenuItem item) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) item
				.getMenuInfo();
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			selectedGroup = ExpandableListView
					.getPackedPositionGroup(info.packedPosition);
			selectedChild = ExpandableListView
					.getPackedPositionChild(info.packedPosition);

			// This dialog id selects the confirm-delete builder in onCreateDialog.
			showDialog(ALERT_DIALOG_DEL_BOOKMARK);
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			Message msg = new Message();
			msg.what = INFO_MESSAGE_NO_SELECT;
			handler.sendMessage(msg);
		}

	}

	private void deleteGroup(MenuItem item) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) item
				.getMenuInfo();
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		// Only a group row sets selectedGroup and opens the clear-group confirmation; any other
		// row type does nothing.
		if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			selectedGroup = ExpandableListView
					.getPackedPositionGroup(info.packedPosition);
			showDialog(ALERT_DIALOG_DEL_GROUP);
		}
	}

	/**
	 * Indices of the entry last picked for rename or delete; both are 0 until a context action
	 * sets them.
	 */
	int selectedGroup = 0;
	int selectedChild = 0;
	/**
	 * Receives the INFO_MESSAGE codes sent by openBookmark, renameBookmark and deleteBookmark.
	 */
	Handler handler = new BookmarkHandler(this);

	/**
	 * Each branch cancels any toast still showing before it makes a new one, so a new message
	 * replaces the old one instead of queueing behind it.
	 */
	public void showMessage(int msgId) {
		switch (msgId) {
		case INFO_MESSAGE_NO_NAME:
			if (toast != null) {
				toast.cancel();
			}
			toast = AdBannerHelper.makeToast(this,
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_not_input_bookmark_name"), null);
			toast.show();

			// Reopens the input dialog after the warning so the user can type a name again.
			inputDialog.showDialog();

			break;
		case INFO_MESSAGE_NO_SELECT:
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(this, MResource.getIdByName(
							getApplication(), "string",
							"viewer_bookmark_select_group"),
					2000);
			toast.show();
			break;
		case INFO_MESSAGE_BOOKMARK_NULL:
			if (toast != null) {
				toast.cancel();
			}
			toast = AdBannerHelper.makeToast(this,
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_bookmark_empty"), null);
			toast.show();
			// BOOKMARK_EMPTY shows the same text, but only this code also closes the screen.
			finish();
			break;
		case INFO_MESSAGE_BOOKMARK_EXIST:
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(this, MResource.getIdByName(
							getApplication(), "string",
							"viewer_warn_bookmark_exist"),
					2000);
			toast.show();
			break;
		case INFO_MESSAGE_BOOKMARK_EMPTY:
			if (toast != null) {
				toast.cancel();
			}
			toast = AdBannerHelper.makeToast(this,
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_bookmark_empty"), null);
			toast.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Takes the same steps as openBookmark, with the save done before setResult; the click is
	 * consumed by returning true even when the file is missing.
	 */
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		String filepath = bookmarks.getFilePath(groupPosition);
		// 文件打开需要先检查文件是否存在，如果不存在提示：“文件不存在”，同时停止打开操作，放到第一步判断
		if (checkFileExists(filepath)) {
			this.getIntent().putExtra("bk_fileName", filepath);
			this.getIntent().putExtra("bk_pagenumber",
					bookmarks.getPageNumber(groupPosition, childPosition));
			this.getIntent().putExtra("bk_txtoffsetx",
					bookmarks.getMoveX(groupPosition, childPosition));
			this.getIntent().putExtra("bk_txtoffsety",
					bookmarks.getMoveY(groupPosition, childPosition));

			this.getIntent().putExtra("bk_txtfontsize",
					bookmarks.getFontSize(groupPosition, childPosition));

			this.getIntent().putExtra("bookmarkname",
					bookmarks.getBookmarkName(groupPosition, childPosition));
			// 用来区分是Reflow功能跳转
			boolean isReflow = bookmarks.isReflow(groupPosition, childPosition);

			if (isReflow) {
				this.getIntent().putExtra("bk_isreflow", isReflow);
				this.getIntent().putExtra("bk_reflowzoom",
						bookmarks.getZoom(groupPosition, childPosition));
			}
			bookmarks.save();
			Logger.log("HYF========onChildClick bookmark",  "click");
			setResult(RESULT_OK, getIntent());
			finish();
		}
		return true;
	}

	/**
	 * Finishes at once when the manager has no files, before the title, input dialog or adapter
	 * are set up, so nothing below runs for an empty list.
	 */
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		inflater = LayoutInflater.from(this);
		// requestWindowFeature must run before any content is installed, so it comes ahead of the
		// adapter setup.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		if (bookmarks.getFileCount() == 0) {
			finish();
			return;
		}

		setTitle(MResource.getIdByName(getApplication(), "string",
				"viewer_menu_bookmark"));
		// Pushed onto ActivityStack here and removed again in onDestroy.
		ActivityStack.getInstance().pushActivity(this);
		clearExpandedState();
		inputDialog = new InputDialog(this, MResource.getIdByName(
				getApplication(), "string", "viewer_input_bar_title"), false);
		inputDialog
				.setOnCancelClickListener(new DismissDialogListener3(
						this));
		inputDialog
				.setOnOkClickListener(new RenameOkListener(
						this));

		adapter = new BookmarkExpandableAdapter(this);
		setListAdapter(adapter);
		this.fromFileExplorer = this.getIntent().getBooleanExtra(
				"FileExploreBookmark", false);
		// Long-pressing a row then calls onCreateContextMenu with that row's packed position.
		registerForContextMenu(getExpandableListView());
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		ExpandableListContextMenuInfo info = (ExpandableListContextMenuInfo) menuInfo;
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		// Child rows get Open (1), Rename (2) and Delete (3); group rows get only Delete of the
		// whole group (4). These ids are the values onMenuItemSelected switches on.
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			// Context menu for items
			menu.add(0, 1, 1, MResource.getIdByName(getApplication(), "string",
					"viewer_bookmark_op_open"));
			menu.add(0, 2, 2, MResource.getIdByName(getApplication(), "string",
					"viewer_bookmark_op_rename"));
			menu.add(0, 3, 3, MResource.getIdByName(getApplication(), "string",
					"viewer_bookmark_op_del"));
		} else {
			// Context menu for group
			menu.add(0, 4, 3, MResource.getIdByName(getApplication(), "string",
					"viewer_bookmark_op_del"));
		}
	}

	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		// Managed dialogs are created once per id and then reused, so each dialog's text is fixed
		// when it is first shown; any id other than the three ALERT_DIALOG values returns null.
		switch (id) {
		case ALERT_DIALOG_BOOKMARK_NULL:
			AlertDialog.Builder bookmarkNull = new AlertDialog.Builder(this)
					.setTitle(MResource.getIdByName(getApplication(), "string",
							"viewer_bookmark_op_del"))
					.setIcon(MResource.getIdByName(getApplication(), "drawable",
							"icon_dialog_information"))
					.setMessage(MResource.getIdByName(getApplication(),
							"string", "viewer_warn_bookmark_empty"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"viewer_alert_dialog_ok"),
							new FinishActivityListener(this));

			dialog = bookmarkNull.create();
			break;
		case ALERT_DIALOG_DEL_BOOKMARK:
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
					.setTitle(MResource.getIdByName(getApplication(), "string",
							"viewer_bookmark_op_del"))
					.setIcon(MResource.getIdByName(getApplication(), "drawable",
							"icon_dialog_question_del"))
					.setMessage(MResource.getIdByName(getApplication(),
							"string", "alert_bookmark_del"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"viewer_alert_dialog_ok"),
							new DeleteOkListener(this))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"viewer_alert_dialog_cancel"),
							new DismissDeleteDialogListener(
									this));
			dialog = dialogBuilder.create();
			break;
		case ALERT_DIALOG_DEL_GROUP:
			AlertDialog.Builder delBuilder = new AlertDialog.Builder(this)
					.setTitle(MResource.getIdByName(getApplication(), "string",
							"viewer_bookmark_op_del_root"))
					.setIcon(MResource.getIdByName(getApplication(), "drawable",
							"icon_dialog_question_del"))
					.setMessage(MResource.getIdByName(getApplication(),
							"string", "alert_bookmark_del_root"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"viewer_alert_dialog_ok"),
							new ClearBookmarksListener(this))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"viewer_alert_dialog_cancel"),
							new DismissClearDialogListener(
									this));
			dialog = delBuilder.create();
			break;
		}
		return dialog;
	}

	protected void onDestroy() {
		// The manager is saved as the screen goes away, so flag changes from group expands and
		// collapses are written.
		ActivityStack.getInstance().removeActivity(this);
		bookmarks.save();
		super.onDestroy();
	}

	public void onGroupCollapse(int groupPosition) {
		Logger.log("onGroupCollapse", String.valueOf(groupPosition));
		// Keeps the manager's expanded flag for this group in step with the list view.
		bookmarks.setExpanded(groupPosition, false);
	}

	public void onGroupExpand(int groupPosition) {
		Logger.log("onGroupExpand", String.valueOf(groupPosition));
		bookmarks.setExpanded(groupPosition, true);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the manager and sets RESULT_CANCELED, then super.onKeyDown lets the default
		// back handling close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			bookmarks.save();
			setResult(RESULT_CANCELED, getIntent());
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// These ids match those added in onCreateContextMenu; super is still called for every
		// item.
		switch (item.getItemId()) {
		case 1:
			openBookmark(item);
			break;
		case 2:
			renameBookmark(item);
			break;
		case 3:
			deleteBookmark(item);
			break;
		case 4:
			deleteGroup(item);
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	protected void onPause() {
		super.onPause();
		Logger.info("onPause",
				"BookmarkActivity onPause the activity...");
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onStart() {
		super.onStart();
		// onStop unregisters only when a registration was made here, as recorded in
		// mediaReceiverRegistered.
		if (("/sdcard".equals(Constant.selectedPath) && Constant.appStyle != 3)
				|| !Constant.isAigoSdcard2Available()) {
			// Registers only when the selected path is exactly /sdcard and appStyle is not 3, or
			// when Constant.isAigoSdcard2Available() returns false.
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
			iFilter.addAction(android.content.Intent.ACTION_MEDIA_EJECT);
			iFilter.addAction(android.content.Intent.ACTION_MEDIA_REMOVED);
			iFilter.addAction(android.content.Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry a file: URI, and a filter with no data scheme does not match
			// intents that carry data, so without this line none of these actions would arrive.
			iFilter.addDataScheme("file");
			registerReceiver(mediaReceiver, iFilter);
			mediaReceiverRegistered = true;
		}
	}

	protected void onStop() {
		super.onStop();
		if (mediaReceiverRegistered) {
			unregisterReceiver(mediaReceiver);
			mediaReceiverRegistered = false;
		}
	}

	/**
	 * Dialog ids for showDialog and onCreateDialog; they reuse the values 1 to 3 of the
	 * INFO_MESSAGE codes below, which are a separate set used by showMessage and handler messages.
	 */
	final int ALERT_DIALOG_BOOKMARK_NULL = 1;
	final int ALERT_DIALOG_DEL_BOOKMARK = 2;
	final int ALERT_DIALOG_DEL_GROUP = 3;
	final int INFO_MESSAGE_NO_NAME = 1;
	final int INFO_MESSAGE_NO_SELECT = 2;
	final int INFO_MESSAGE_BOOKMARK_NULL = 3;
	final int INFO_MESSAGE_BOOKMARK_EXIST = 4;
	final int INFO_MESSAGE_BOOKMARK_EMPTY = 5;

}
