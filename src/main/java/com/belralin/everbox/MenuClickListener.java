/*
 * Handles clicks on the file browser's side menu, bottom toolbar and popup buttons by comparing
 * the clicked view's id with ids looked up by resource name through MResource, then acting on
 * state kept on MainActivity. Before the id is checked, activity.selectFiles is reset and, in
 * long-click mode, refilled from getSelectFileList, so the delete, share, move and similar
 * branches read the current selection. Many branches set the static MainActivity.operate code and
 * call showDialog(6) before starting an activity operation. Some branches inflate popups whose
 * buttons are wired to activity.btnListener and handled on a later click, as with the new-folder
 * and search buttons.
 */
package com.belralin.everbox;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.About;
import com.belralin.DebugLog;
import com.belralin.SaveAsDialog;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.adapter.ImageAdapter;

class MenuClickListener implements View.OnClickListener
{
	
	/**
	 * Activity whose fields (selection, copy list, popup, adapter) and operations every branch
	 * reads or calls; set once in the constructor.
	 */
	final MainActivity activity;
	
	MenuClickListener(MainActivity mainactivity)
	{
		this.activity = mainactivity;
	}
	@Override
	public void onClick(View v)
	{
		// Set only by the sort branch when the visible list is empty but oldfilelist has entries,
		// so that list is restored before the sort popup opens.
		boolean isSort = false;
		//选中list集合置空
		activity.selectFiles = null;
		if (activity.longClick)
		{
			//获取选中文件
			activity.selectFiles = activity.getSelectFileList();
			DebugLog.log("wangpan", "btnListener selectedFileSize"
					+ activity.selectFiles.size());
		}
		// Each branch compares v_id with an id resolved by name at click time; the first matching
		// branch wins, which matters for raw id 21, listed in two branches.
		int v_id = v.getId();
		if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"ll_cehua_menu_about"))
		{
			Intent intent = new Intent();
			intent.setClass(activity, About.class);
			activity.startActivity(intent);
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_past"))
		{
			// Paste moves the list stored by the move branch into the current folder; operate 5 is
			// set and dialog 6 requested before the empty-list check.
			MainActivity.operate = 5;
			activity.showDialog(6);
			if (activity.copyFiles == null || activity.copyFiles.size() == 0)
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "no_file_move"), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				// After moveFile the copy list is cleared so a second paste finds it empty;
				// selection mode ends, then the item data and title are rebuilt.
				activity.moveFile(activity.copyFiles);
				activity.copyFiles.clear();
				activity.isSelectMode = false;
				activity.webOffice2ListItemData();
				activity.showTitleByState();
			}
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_copy"))
		{
			Toast.makeText(
					activity,
					MResource.getIdByName(activity.getApplication(), "string",
							"function_unrealized"), Toast.LENGTH_LONG).show();
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"btn_newdir"))
		{
			// Reads the edit field created by the new-folder branch further down; an empty name
			// leaves the popup open and shows a failure toast.
			String dirName = activity.newdirEdit.getText().toString();
			if (dirName == null || dirName.equals(""))
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "saveas_dirfailed"), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				// The popup is dismissed before dialog 6 opens, and newDir gets the parent id as a
				// string, e.g. 12 becomes "12".
				MainActivity.operate = 4;
				activity.pop.dismiss();
				activity.showDialog(6);
				activity.newDir(MainActivity.parentDirId + "",
						activity.newdirEdit.getText().toString());
			}
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"ll_cehua_menu_publicshare"))
		{
			// The four side-menu entries differ only in the showFilesWay code they set (1, 2, 0,
			// 3); each leaves selection mode, updates the title, then reloads data for that code.
			MainActivity.showFilesWay = 1;
			activity.isSelectMode = false;
			activity.showTitleByState();
			activity.getDataByState();
		}
		// 我共享出去的文件
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"ll_cehua_menu_myshare"))
		{
			MainActivity.showFilesWay = 2;
			activity.isSelectMode = false;
			activity.showTitleByState();
			activity.getDataByState();
		}
		// 我的网盘文件
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"ll_cehua_menu_myprivate"))
		{
			MainActivity.showFilesWay = 0;
			activity.isSelectMode = false;
			activity.showTitleByState();
			activity.getDataByState();
		}
		// 回收站文件
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"ll_cehua_menu_recycle"))
		{
			MainActivity.showFilesWay = 3;
			activity.isSelectMode = false;
			activity.showTitleByState();
			activity.getDataByState();
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_delete"))
		{
			// operate 2 is set even when nothing is selected; the delete itself runs only after
			// the user confirms in the dialog.
			MainActivity.operate = 2;
			if (activity.selectFiles == null || activity.selectFiles.size() <= 0)
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "no_file_delete"), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				new AlertDialog.Builder(activity)
						.setMessage(
								MResource.getIdByName(activity.getApplication(),
										"string",
										"alert_dialog_delete_file_info"))
						.setPositiveButton(
								MResource.getIdByName(activity.getApplication(),
										"string", "ok"),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										// Runs later, when OK is tapped, so it reads selectFiles
										// at that moment; true is passed here, while the reback
										// branch passes false to the same method.
										activity.deleteFile(activity.selectFiles, true);
										// Cleared and nulled after use so the list cannot be
										// applied again, and long-click selection ends.
										if (activity.selectFiles != null)
										{
											activity.selectFiles.clear();
											activity.selectFiles = null;
										}
										activity.longClick = false;
									}
								})
						.setNegativeButton(
								MResource.getIdByName(activity.getApplication(),
										"string", "cancel"),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{

									}
								}).show();
			}
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_reback"))
		{
			// Unlike delete, this runs with no confirmation and no empty-selection check, passing
			// the current selectFiles and false.
			MainActivity.operate = 3;
			activity.showDialog(6);
			activity.deleteFile(activity.selectFiles, false);
			activity.showTitleByState();
		}
		// 全选
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_allselect"))
		{
			activity.adapter.reverseAllState();
		}
		// 取消选择
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_cancelselect"))
		{
			// Turning off both flags and the adapter's selection state means the next click no
			// longer collects a selection at the top of this method.
			if (activity.longClick)
			{
				activity.longClick = false;
			}
			activity.adapter.setSelectState(false);
			activity.isSelectMode = false;
			activity.showTitleByState();
		}
		// 取消共享
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_cancelshare"))
		{
			// operate 7 here and 6 in the share branch; both pass a non-empty selection to
			// shareFile with false or true, then clear and null it.
			MainActivity.operate = 7;
			if ((activity.selectFiles == null) || activity.selectFiles.size() <= 0)
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "no_file_cancel_share"), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				activity.showDialog(6);
				activity.shareFile(activity.selectFiles, false);
				if (activity.selectFiles != null)
				{
					activity.selectFiles.clear();
					activity.selectFiles = null;
				}
			}
		}
		// 共享
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_share"))
		{
			MainActivity.operate = 6;
			if ((activity.selectFiles == null) || activity.selectFiles.size() <= 0)
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "no_file_share"), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				activity.showDialog(6);
				activity.shareFile(activity.selectFiles, true);
				if (activity.selectFiles != null)
				{
					activity.selectFiles.clear();
					activity.selectFiles = null;
				}
			}
		}
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_move"))
		{
			// Move only stores the selection in copyFiles and enters path-selection mode; the
			// paste branch later calls moveFile. copyFiles and selectFiles are then the same list,
			// so the reset at the top of the next click only drops the selectFiles reference and
			// leaves the stored list intact.
			activity.copyFiles = activity.selectFiles;
			if (activity.copyFiles == null || activity.copyFiles.size() == 0)
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "no_file_move"), Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				activity.isSelectPathMode = true;
				if (activity.longClick)
				{
					activity.longClick = false;
				}
				activity.adapter.setSelectState(false);
				activity.bottomLayoutCut.setEnabled(false);
			}
		}
		// 刷新
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_refresh"))
		{
			// operate 1 is set before askWebForItems re-requests the item list.
			MainActivity.operate = 1;
			activity.askWebForItems();
		}
		// 关于
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_about"))
		{
			Intent intent = new Intent();
			intent.setClass(activity, About.class);
			activity.startActivity(intent);
		}
		// 新建
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_new"))
		{
			// A fresh add-folder layout is inflated each time and its edit field and button are
			// kept on the activity; the button goes to btnListener, and the btn_newdir branch
			// above reads newdirEdit.
			activity.menuView = activity.getLayoutInflater().inflate(
					MResource.getIdByName(activity.getApplication(), "layout",
							"layout_addnewdir"), null);
			activity.newdirEdit = (EditText) activity.menuView.findViewById(MResource
					.getIdByName(activity.getApplication(), "id", "edit_newdir_name"));
			activity.newdirButton = (Button) activity.menuView.findViewById(MResource
					.getIdByName(activity.getApplication(), "id", "btn_newdir"));
			activity.newdirButton.setOnClickListener(activity.btnListener);
			activity.popMenu(activity.menuView);
		}
		// 网格/列表切换
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_grid_list")
				|| v_id == 21)
		{
			// Raw id 21 is matched here as well as the named view; since this branch comes before
			// the search branch, id 21 always ends here. An empty list only shows a toast, with
			// 2000 passed as its duration.
			if (activity.adapter.mFileList.size() == 0)
			{
				Toast.makeText(
						activity,
						activity.getResources()
								.getString(
										MResource.getIdByName(
												activity.getApplication(),
												"string",
												"warn_filelist_null")), 2000)
						.show();
			}
			else
			{
				TextView gridlistTV = (TextView) activity.findViewById(MResource.getIdByName(
						activity.getApplication(), "id", "grid_list_text"));
				ImageView gridlistIV = (ImageView) activity
						.findViewById(MResource
								.getIdByName(activity.getApplication(), "id",
										"grid_list_image"));
				// Label and icon are set from the mode before the toggle below, so after a switch
				// they name the mode the next tap returns to; in long-click mode they change
				// although the view does not.
				if (activity.showGridView)
				{
					gridlistTV.setText(MResource.getIdByName(activity.getApplication(),
							"string", "title_grid"));
					gridlistIV.setBackgroundResource(MResource
							.getIdByName(activity.getApplication(),
									"drawable", "fileexplorestyle_grid"));
				}
				else
				{
					gridlistTV.setText(MResource.getIdByName(activity.getApplication(),
							"string", "title_list"));
					gridlistIV.setBackgroundResource(MResource
							.getIdByName(activity.getApplication(),
									"drawable", "fileexplorestyle_list"));
				}
				// In long-click mode this button does not switch views: a non-empty selection is
				// stored in copyFiles and dialog 3 is shown.
				if (activity.longClick)
				{
					if (activity.selectFiles != null && activity.selectFiles.size() > 0)
					{
						activity.copyFiles = activity.selectFiles;
						activity.showDialog(3);
					}
					else
					{
						Toast.makeText(activity,
								MResource.getIdByName(activity.getApplication(),
										"string", "no_file_delete"),
								Toast.LENGTH_LONG).show();
					}
				}
				// 不是选择模式就是切换界面样式
				else
				{
					// After the toggle a new ImageAdapter is built over the same file list with
					// the new mode, attached to the view being shown, and both item listeners are
					// set on that view.
					activity.showGridView = !activity.showGridView;
					activity.refresh = false;
					if (activity.showGridView)
					{
						activity.mGridView.setVisibility(View.VISIBLE);
						activity.mListView.setVisibility(View.GONE);
						activity.adapter = new ImageAdapter(
								activity, activity.adapter.mFileList, activity.showGridView);
						activity.mGridView.setAdapter(activity.adapter);
						activity.mGridView
								.setOnItemClickListener(activity.itemClickListener);
						activity.mGridView
								.setOnItemLongClickListener(activity.itemLongClickListener);
					}
					else
					{
						activity.mListView.setVisibility(View.VISIBLE);
						activity.mGridView.setVisibility(View.GONE);
						activity.adapter = new ImageAdapter(
								activity, activity.adapter.mFileList, activity.showGridView);
						activity.mListView.setAdapter(activity.adapter);
						activity.mListView
								.setOnItemClickListener(activity.itemClickListener);
						activity.mListView
								.setOnItemLongClickListener(activity.itemLongClickListener);
					}

				}

			}
		}
		// id 20 不做处理
		else if (v_id == 20)
		{
		}
		// 查找
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_search") || v_id == 21)
		{
			// Any open popup is closed first. In long-click mode a non-empty selection goes to
			// copyFiles and keyBack is called instead of opening the search popup.
			if (activity.pop != null)
			{
				activity.pop.dismiss();
			}
			if (activity.adapter.mFileList.size() == 0)
			{
				Toast.makeText(
						activity,
						activity.getResources()
								.getString(
										MResource.getIdByName(
												activity.getApplication(),
												"string",
												"warn_filelist_null")), 2000)
						.show();
			}
			else
			{
				if (activity.longClick)
				{
					if (activity.selectFiles != null && activity.selectFiles.size() > 0)
					{
						activity.copyFiles = activity.selectFiles;
						activity.keyBack();
					}
					else
					{
						Toast.makeText(
								activity,
								MResource.getIdByName(activity.getApplication(),
										"string", "no_file_copy"),
								Toast.LENGTH_LONG).show();
					}

				}
				else
				{
					// The search popup's button is wired to btnListener and handled by the
					// searchButton branch further down, which reads searchEdit.
					activity.menuView = activity.getLayoutInflater().inflate(
							MResource.getIdByName(activity.getApplication(), "layout",
									"searchlayout"), null);
					activity.searchButton = (Button) activity.menuView.findViewById(MResource
							.getIdByName(activity.getApplication(), "id", "searchButton"));
					activity.searchEdit = (EditText) activity.menuView.findViewById(MResource
							.getIdByName(activity.getApplication(), "id", "EitT_Search_SearchKey"));
					activity.searchButton.setOnClickListener(activity.btnListener);
					activity.popMenu(activity.menuView);
				}
			}
		}
		// 排序
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_sort"))
		{

			// With an empty visible list, sorting goes on only if oldfilelist has entries, which
			// isSort restores below; otherwise a toast is shown and the method returns.
			if (activity.pop != null)
			{
				activity.pop.dismiss();
			}
			if (activity.adapter.mFileList.size() == 0)
			{
				if (activity.oldfilelist != null && activity.oldfilelist.size() > 0)
				{
					isSort = true;
				}
				else
				{
					Toast.makeText(
							activity,
							activity.getResources()
									.getString(
											MResource.getIdByName(
													activity.getApplication(),
													"string",
													"warn_filelist_null")), 2000)
							.show();
					return;
				}
			}
			if (activity.longClick)
			{
				if (activity.selectFiles != null && activity.selectFiles.size() > 0)
				{
					activity.copyFiles = activity.selectFiles;
					activity.keyBack();
				}
				else
				{
					Toast.makeText(activity,
							MResource.getIdByName(activity.getApplication(),
									"string", "no_file_move"), Toast.LENGTH_LONG)
							.show();
				}

			}
			else
			{
				if (isSort)
				{
					activity.adapter.mFileList = activity.oldfilelist;
				}
				// oldfilelist now refers to the adapter's current list object for a later restore;
				// initLayout gets 23 for the sort popup, while the filter branch passes 22.
				activity.oldfilelist = activity.adapter.mFileList;
				activity.menuView = activity.getLayoutInflater().inflate(
						MResource.getIdByName(activity.getApplication(), "layout",
								"file_sort_x"), null);
				activity.initLayout(activity.menuView, 23);
				activity.popMenu(activity.menuView);
			}

		}
		// 过滤
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_filter"))
		{
			if (activity.pop != null)
			{
				activity.pop.dismiss();
			}
			if (activity.adapter.mFileList.size() == 0)
			{
				Toast.makeText(
						activity,
						activity.getResources()
								.getString(
										MResource.getIdByName(
												activity.getApplication(),
												"string",
												"warn_filelist_null")), 2000)
						.show();
			}
			else
			{
				activity.menuView = activity.getLayoutInflater().inflate(
						MResource.getIdByName(activity.getApplication(), "layout",
								"filter_choose_x"), null);
				// Left padding comes from the button's screen x: popWidth is scaled by density
				// with +0.5 for rounding, and if x plus that width reaches the screen width, the
				// padding is the overflow. E.g. x=600, popWidth=100, density=2, width=720:
				// 600+200.5 ≥ 720, so mpaddingLeft=(int)(600-519.5)=80. When the popup fits,
				// mpaddingLeft keeps its earlier value.
				v.getLocationOnScreen(activity.mviewpos);
				DebugLog.log("wangpan",
						"LocalFragment mviewpos[0]=" + activity.mviewpos[0]
								+ "   mviewpos[1]=" + activity.mviewpos[1]);
				if (!(activity.mviewpos[0] + (activity.popWidth * activity.metrics.density + 0.5f) < activity.metrics.widthPixels))
				{
					activity.mpaddingLeft = (int) (activity.mviewpos[0] - (activity.metrics.widthPixels - (activity.popWidth * activity.metrics.density + 0.5f)));
				}
				activity.initLayout(activity.menuView, 22);
				activity.popMenu(activity.menuView);
			}

		}
		// 设置路径
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_setpath"))
		{
			if (activity.pop != null)
			{
				activity.pop.dismiss();
			}
			// The path dialog is opened with 4 and reports the chosen path to
			// activity.MyOnPathChangedListener.
			new SaveAsDialog(activity, 4,
					activity.MyOnPathChangedListener, null, null).showDialog();
		}
		// 返回
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_normal_back") || v_id == 24)
		{
			// Raw id 24 is routed here as well as the named back button.
			activity.keyBack();
		}
		// 查找执行
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"searchButton"))
		{
			// searchWord stays on the activity for searchFileThread; the trim check rejects
			// whitespace-only input.
			activity.searchWord = activity.searchEdit.getText().toString();
			if (activity.searchWord == null
					|| activity.searchWord.trim().equals("")
					|| activity.searchWord.length() < 0)
			{
				Toast.makeText(
						activity,
						MResource.getIdByName(activity.getApplication(),
								"string", "input_to_search"),
						Toast.LENGTH_SHORT).show();
			}
			else
			{

				// Nulling pop after dismiss lets later branches' null checks skip it.
				if (activity.pop != null)
				{
					activity.pop.dismiss();
					activity.pop = null;
				}
				activity.searchFileThread();
			}

		}
		// 多选
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_selectmore"))
		{
			// Enters selection mode; with longClick set, the next click refills selectFiles from
			// getSelectFileList at the top of this method.
			activity.adapter.setSelectState(true);
			activity.isSelectMode = true;
			activity.longClick = true;
			activity.showTitleByState();
		}
		// 工具
		else if (v_id == MResource.getIdByName(activity.getApplication(), "id",
				"bottomlayout_tools"))
		{
			// Padding starts at 10 and grows only when the popup would pass the right screen edge,
			// by the same formula as the filter branch.
			activity.mpaddingLeft = 10;
			activity.bottomLayoutTools.getLocationOnScreen(activity.mviewpos);
			if (!(activity.mviewpos[0] + (activity.popWidth * activity.metrics.density + 0.5f) < activity.metrics.widthPixels))
			{
				activity.mpaddingLeft = (int) (activity.mviewpos[0] - (activity.metrics.widthPixels - (activity.popWidth * activity.metrics.density + 0.5f)));
			}
			View toolView = activity.getLayoutInflater().inflate(
					MResource.getIdByName(activity.getApplication(), "layout",
							"everbox_viewer_file"), null);

			// activity.pop holds a single popup, so any open one is dismissed and replaced.
			if (activity.pop != null)
			{
				activity.pop.dismiss();
				activity.pop = null;
			}

			// Focusable popup with wrap-content size and a transparent ColorDrawable background,
			// shown below the tools button.
			activity.pop = new PopupWindow(toolView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			activity.pop.setBackgroundDrawable(new ColorDrawable(0));
			activity.pop.setOutsideTouchable(true);
			activity.pop.showAsDropDown(activity.bottomLayoutTools, -1, 0);
			activity.pop.update();

			// An arrow image is appended to the popup layout, and the layout is padded left by
			// mpaddingLeft pixels, moving its content right.
			LinearLayout.LayoutParams arrowlp = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageView imageView = new ImageView(activity);
			imageView.setBackgroundResource(MResource.getIdByName(
					activity.getApplication(), "drawable", "dialog_arrow"));
			LinearLayout fileOpenLayout = (LinearLayout) toolView
					.findViewById(MResource.getIdByName(activity.getApplication(),
							"id", "viewer_file_layout"));
			fileOpenLayout.addView(imageView, arrowlp);
			fileOpenLayout.setPadding(activity.mpaddingLeft, 0, 0, 0);

			// The four tool entries are looked up in this popup and wired to btnListener; their
			// clicks return through the search, sort, filter and setpath branches, and each of
			// those dismisses this popup first.
			activity.bottomLayoutSearch = (LinearLayout) toolView
					.findViewById(MResource.getIdByName(activity.getApplication(),
							"id", "bottomlayout_search"));
			activity.bottomLayoutSearch.setOnClickListener(activity.btnListener);
			activity.bottomLayoutSort = (LinearLayout) toolView
					.findViewById(MResource.getIdByName(activity.getApplication(),
							"id", "bottomlayout_sort"));
			activity.bottomLayoutSort.setOnClickListener(activity.btnListener);
			activity.bottomLayoutFilter = (LinearLayout) toolView
					.findViewById(MResource.getIdByName(activity.getApplication(),
							"id", "bottomlayout_filter"));
			activity.bottomLayoutFilter.setOnClickListener(activity.btnListener);
			activity.bottomLayoutSetPath = (LinearLayout) toolView
					.findViewById(MResource.getIdByName(activity.getApplication(),
							"id", "bottomlayout_setpath"));
			activity.bottomLayoutSetPath.setOnClickListener(activity.btnListener);

		}
		
	}
	
}
