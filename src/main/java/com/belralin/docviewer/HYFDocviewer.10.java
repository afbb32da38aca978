package com.belralin.docviewer;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.belralin.RecentFileActivity;
import com.belralin.ColorChangeListener;
import com.belralin.FileDetails;
import com.belralin.TempFileCleaner;
import com.belralin.docviewer.slidemenu.SlidingMenu;
import com.belralin.effect.AnimView;
import com.belralin.ThemedDialog;
import com.belralin.DialogBuilder;
import com.belralin.OnMenuSelectListener;
import com.belralin.AdBannerHelper;
import com.belralin.ActivityStateHolder;
import com.belralin.ActivityStack;
import com.belralin.ToastHelper;
import com.belralin.ChapterToolbar;
import com.belralin.ScreenToolbar;
import com.belralin.ZoomToolbar;
import com.belralin.print.PrintSetting;
import com.belralin.transfer.MultiThreadClient;
import com.belralin.transfer.UtilTransfer;
import com.belralin.BookmarkManager;

public class HYFDocviewer extends Activity implements ColorChangeListener,
		OnMenuSelectListener {
	/**
	 * Static, so all viewer instances share one bookmark manager.
	 */
	public static BookmarkManager mbookmark = new BookmarkManager();
	boolean controlChapter = true;
	LinearLayout btnOpenFile, btnOpenBookmark, btnOpenView, btnOpenSend;
	private LinearLayout ll_title_back;
	public DocScreenView mscreenView = null;

	public HYFDocviewer mSelf;
	LinearLayout mhyf_menu;
	boolean mhyf_menu_dismiss;
	private TextView mMenu_start,mMenu_sta_screen,mMenu_exit;
public	ScreenToolbar mScreenbar;
	SlidingMenu slideMenu;
	int menuMode;
	boolean mexistContextMenu;
	String fileName;

	boolean isModeView, isHandlerWirteMode;

	int saveReflowState;

	boolean misAttachFile, misAttachFileBack;

	ThemedDialog mOfficeDialog;

	InputDialog mpwdDlg;

	LinearLayout drawLayout;
	ZoomToolbar mzoomContr = null;
	public ChapterToolbar chapterBar = null;

	SearchToolBar msearchBar;

	View drawButton = null;

	private boolean mCannotStart;
	private boolean mFileSizeLarge;
	private boolean isClearRunning;
	private boolean misTxtLarge;

	private MyReceiver ttsReceiver;

	private AdBannerHelper poster;

	AnimView mAnimView;

	UtilTransfer utilTransfer = null;
	private boolean isLongPressKey;

	private final BroadcastReceiver sdcardListener;


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(
				0,
				0,
				0,
				MResource.getIdByName(getApplication(), "string",
						"viewer_menu_view_copy"));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// file transfer
		case 102:
			utilTransfer = new UtilTransfer();
			dialog=utilTransfer.createTransferDialog(this);
			break;
		// opening the document
		case 1:
			DialogBuilder builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							this.getResources()
									.getString(
											MResource
													.getIdByName(
															getApplication(),
															"string",
															"excel_openingfile")));
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					Constant.isLoading = true;

				}
			});
			dialog = builder.create();
			break;
		// document failed to load
		case 2:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(mSelf.getApplication(), "string",
							"hint")).setMessage(
					MResource.getIdByName(mSelf.getApplication(), "string",
							"viewer_msg_load_document_err"));
			dialog = builder.setPositiveButton(
					MResource.getIdByName(mSelf.getApplication(), "string",
							"wordeditor_ok"),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}

					})
					.setNegativeButton(
							MResource.getIdByName(mSelf.getApplication(),
									"string", "wordeditor_alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancel keeps the viewer open after a load error and only
									// stops a running slideshow. OK closes it.
									if (mscreenView.misPptslide) {
										mscreenView.stopSlide();
									}
								}
							}).create();
			break;

		// closing the document
		case 3:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"bookmark_name_exist"));

			dialog = builder
					.setPositiveButton(
							MResource.getIdByName(mSelf.getApplication(),
									"string", "wordeditor_ok"),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// miActualPageNumber is zero-based, so the bookmark stores the
									// page one-based; index 0 is saved as page 1.
									mbookmark.add(
											HYFDocviewer.this,
											mscreenView.miActualPageNumber + 1,
											Constant.fileName);
									finish();

								}

							})
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"wordeditor_alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if (mscreenView.misPptslide) {
										mscreenView.stopSlide();
									}
									// Cancel still closes the viewer, only without adding a
									// bookmark.
									finish();

								}
							}).create();

			break;
		case 4:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"just_load"));
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			dialog = builder.create();
			break;
		case 6:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"just_load"));
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			dialog = builder.create();
			break;

		// An id not listed here yields no dialog.
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mscreenView != null) {
			mscreenView.isPress = false;
		}
		//called by free drawing
		if (Constant.docType != 4 && !Constant.isImageFile && mscreenView != null && mscreenView.getDocumentFreeDrawSize() > 0) {
			Toast.makeText(
					this,
					MResource.getIdByName(getApplication(), "string",
							"format_write_save_not_support"), Toast.LENGTH_LONG)
					.show();
		}
		Constant.REFLOW_ISLOADING = false;
		if (ttsReceiver != null) {
			unregisterReceiver(ttsReceiver);
		}
		UtilTransfer.closeMtc();
		if (mscreenView != null) {
			mscreenView.cancelLoadDialogTimer();
		// 调用内存管理，将放大前的保存位图删掉
			mscreenView.clearArrayBitmap();
			mscreenView.clearBitmap();

			Constant.ORIENTATION_FLAG = 0;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		// This call is unconditional, so sdcardListener must already be registered;
		// unregisterReceiver throws if it is not.
		unregisterReceiver(sdcardListener);

		if (Constant.isPosterShow && poster != null) {
			poster.destroyAds();
		}

		ActivityStateHolder.setDocviewer(null);
		ActivityStateHolder.setSdState(0);

		ActivityStack.getInstance().removeActivity(this);

		// Every step below depends on isClearRunning, so with it false the document, temp files
		// and fonts are left as they are.
		if (!isClearRunning) {
			return;
		}

		Constant.g_isviewerrunning = false;

		// These two cases return before Constant.fileName is cleared, so the previous file name
		// stays set.
		if (mCannotStart || mFileSizeLarge) {
			return;
		}

		Constant.fileName = null;
		// A large text file returns after the file name is cleared but before the document is
		// destroyed.
		if (misTxtLarge) {
			return;
		}
		// With an encrypted PDF still waiting for its password, only the dialog is hidden, and the
		// document teardown below is skipped.
		if (mpwdDlg != null && mpwdDlg.misPdfEncrypt) {
			mpwdDlg.hide();
			return;
		}
		if (mscreenView != null && mscreenView.misPptslide) {
			mscreenView.stopSlide();
		}

		stopfiingView();

		if (mexistContextMenu) {
			unregisterForContextMenu(mscreenView);
			mexistContextMenu = false;
		}

		if (mscreenView != null) {
			mscreenView.destroyDocument(false);
			Constant.reflowMode = 0;
		}
		msearchBar = null;

		// Temp files are cleaned only when the intent carries a MIME type.
		if (this.getIntent().getType() != null) {
			TempFileCleaner tfc = new TempFileCleaner(this,
					Constant.Viewer_Tmp_Path, "hyfviewer");
			tfc.start();
		}

		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		Constant.isImageFile = false;
		
		if (mscreenView != null)
		{
			mscreenView.recycleBitmap();
		}

		if (Constant.fonts != null) {
			Constant.fonts.clear();
			Constant.fonts = null;
		}
	}

	/*
	 * Displays the specified file details.
	 */
	protected void onFileDetails() {
		String filePath = this.getIntent().getStringExtra("filename");

		FileDetails dialog = new FileDetails(filePath, this);
		View fileDetailsView = View.inflate(this, MResource.getIdByName(
				getApplication(), "layout", "explore_file_details_activity"),
				null);
		DialogBuilder builder = new DialogBuilder(mSelf);
		builder.setTitle(
				MResource.getIdByName(getApplication(), "string",
						"viewer_file_details_activity_title")).setPositiveButton(
				MResource
						.getIdByName(getApplication(), "string", "wordeditor_ok"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.setContentView(dialog
				.populateView(fileDetailsView));
		builder.setCancelable(true);
		mOfficeDialog = builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Tracking the first MENU press lets onKeyLongPress fire, and a repeat marks it as a long
		// press so onKeyUp does not also toggle the menu.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (event.getRepeatCount() == 0) {
				event.startTracking(); 
				isLongPressKey=false;
			}
			else {
				isLongPressKey=true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& (Constant.docType == 14 || Constant.docType == 15)
			     && slideMenu != null && slideMenu.isMenuShowing()) {
			slideMenu.showContent();
			
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (Constant.docType == 3) {
					mscreenView.mThumbListView.setVisibility(View.GONE);
				}
				if (Constant.g_isGravity) {
					mSelf.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				// Every BACK that gets past the sliding menu saves bookmarks, cancels printing and
				// closes active transfers before any mode-specific handling.
				mbookmark.save();

				if (PrintSetting.printEngine != null) {
					PrintSetting.printEngine.canceled = true;
				}
				
				if (RecentFileActivity.serverRunning && MultiThreadClient.list_ip.size()>0)
					closeTransfer();
			}

			// This chain checks in a fixed order: slide animation, then an open brush block, then
			// a running slideshow, then the per-key switch. Each earlier mode captures BACK first.
			if (keyCode == KeyEvent.KEYCODE_BACK && mAnimView.misPptslideAnim) {
				stopPPTSlideAnim();
			}  else if(keyCode == KeyEvent.KEYCODE_BACK && mscreenView.ISSAVEBLOCK && !Constant.isSdkVersionTwo)
			{
				controlChapter = true;
				FingerPaint.clearScreen=true;
				isHandlerWirteMode = false;
				closeFreeDraw();
				mscreenView.invalidate();
				if (Constant.isShowPrompt)
					AdBannerHelper.makeToast(mSelf , MResource.getIdByName(getApplication(), "string", "Browse_mode"), null).show();
				isModeView = true;
				drawButton.requestFocus();
			} else if (mscreenView.misPptslide) {
				// During a slideshow, keys other than BACK go straight to the default handling.
				// BACK only stops the slide and is consumed.
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return super.onKeyDown(keyCode, event);
				} else {
					mscreenView.stopSlide();
				}
			} else {

				switch (keyCode) {

				case KeyEvent.KEYCODE_BACK:
					if (mscreenView.misFullscreen) {
						// While reflow is still loading, leaving fullscreen is refused and the key
						// is consumed.
						if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
								&& !mscreenView.isLoadFileFinish) {
							ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(
									getApplication(), "string",
									"reflow_warning"));
							return true;
						}
						mscreenView.misFullscreen = !mscreenView.misFullscreen;
						int title_of_id = 0;
						try {
							// The internal title container id is read by reflection. If the lookup
							// fails the id stays 0, and the null check below covers a view that is
							// not found.
							title_of_id = (Integer) Class
									.forName("com.android.internal.R$id")
									.getField("title_container").get(null);
						} catch (Exception e) {
							e.printStackTrace();
						}
						View title_of = getWindow().findViewById(title_of_id);
						mScreenbar.hide();
						// the title container may be missing on this platform
						if (title_of != null) {
							title_of.setVisibility(View.VISIBLE);
						}
						getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

						if ((Constant.reflowMode == 1)
								|| (Constant.docType == 5)
								|| (Constant.reflowMode == 2)) {
							mscreenView.viewZoom(Constant.mzoomContinue, true);
							drawButton.setVisibility(View.GONE);
						} else {
							drawButton.setVisibility(View.VISIBLE);
							if (Constant.docType == 15
									|| Constant.docType == 14
									|| Constant.docType == 16) {
								drawLayout.setVisibility(View.GONE);
							}

							mscreenView.refreshScreen(2,
									Constant.mzoomContinue);
							mscreenView.invalidate();
						}
						ToastHelper.getInstance(mSelf)
								.showRes(MResource.getIdByName(getApplication(),
								"string", "viewer_menu_view_exit_fullscreen"));
						return true;

					} else {
						if (Constant.isSdkVersionTwo) {
							mscreenView.mfingerPaint_hyf.hide();
						} else {
							mscreenView.mfingerPaint.hide();
						}

						mscreenView.invalidate();

						// Returning from an attachment clears its drawing data and calls onResume
						// directly. It then restores the saved reflow state: 1 or 2 reflows, 0
						// does not, and any other value leaves the layout unchanged.
						if (misAttachFile) {
							mscreenView.clearDocumentFreeDrawDate();
							misAttachFile = false;
							misAttachFileBack = true;
							onResume();

							if (mscreenView.misFinding) {
								mscreenView.closeFindText();
								msearchBar.setVisibility(View.GONE);
							}

							if ((saveReflowState == 1) || (saveReflowState == 2)) {
								mscreenView.attachmentReflow();
							} else if (saveReflowState == 0) {
								mscreenView.attachmentNoReflow();
							}
						} else {
							viewDrawed();
						}
					}
					break;

				case KeyEvent.KEYCODE_DPAD_UP:

					// Up and down do nothing while the custom menu is visible.
					if (mhyf_menu.getVisibility() == View.VISIBLE) {

					} else {
						// In menu mode 2, the keys switch screens instead of scrolling lines, and
						// they are ignored while a slide is stopped or a page is rendering.
						if (menuMode == 2) {
							if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
								exchangeScreenDown();
						} else
							lineFeedUP();
					}
					break;

				case KeyEvent.KEYCODE_DPAD_DOWN:

					if (mhyf_menu.getVisibility() == View.VISIBLE) {
					} else {
						if (menuMode == 2) {
							if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
								exchangeScreenUp();
						} else 
							lineFeedDown();
					}
					break;

				case KeyEvent.KEYCODE_DPAD_LEFT:

					// Left and right act only when isModeView is false, which is the scroll mode
					// entered through play/pause or a long MENU press.
					if (!isModeView && !mscreenView.misPptslide) {
						if (!Constant.isImageFile) {
							// A positive x shifts the content one way by 30 per press. The right
							// key uses -30 for the other direction.
							mscreenView.moveContent(30, 0, false);
							mscreenView.moveContent(0, 0, false);
						} else {
							mscreenView.scrollImage(30, 0);
							mscreenView.invalidate();
						}
					}
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (!isModeView && !mscreenView.misPptslide) {
						if (!Constant.isImageFile) {
							mscreenView.moveContent(-30, 0, false);

						mscreenView.moveContent(0, 0, false);
						onTouch(0, 0);
						} else {
							mscreenView.scrollImage(-30, 0);
							mscreenView.invalidate();
						}
					}
					break;

				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					// This toggle must match the one in onKeyLongPress. With isModeView false the
					// toolbar buttons lose focus so the D-pad scrolls content, and setting it true
					// gives focus back.
					if (!isHandlerWirteMode) {
						if (isModeView) {

							isModeView = false;

							ll_title_back.setFocusable(false);
							btnOpenFile.setFocusable(false);
							btnOpenView.setFocusable(false);
							btnOpenBookmark.setFocusable(false);
							btnOpenSend.setFocusable(false);
							drawButton.setFocusable(false);
							mzoomContr.zoomInButton.setFocusable(false);
							mzoomContr.zoomOutButton.setFocusable(false);

							if ((Constant.docType == 15)
									|| (Constant.docType == 14)) {
								chapterBar.chapterView.setFocusable(false);
								chapterBar.lastChapterView.setFocusable(false);
								chapterBar.nextChapterView.setFocusable(false);
							}
							ToastHelper.getInstance(mSelf)
									.showRes(MResource.getIdByName(getApplication(),"string", "scroll_line_view_start"));
						} else {
							isModeView = true;

							ll_title_back.setFocusable(true);
							btnOpenFile.setFocusable(true);
							btnOpenView.setFocusable(true);
							btnOpenBookmark.setFocusable(true);
							btnOpenSend.setFocusable(true);
							drawButton.setFocusable(true);
							mzoomContr.zoomInButton.setFocusable(true);
							mzoomContr.zoomOutButton.setFocusable(true);
							
							if ((Constant.docType == 15)
									|| (Constant.docType == 14)) {
								chapterBar.chapterView.setFocusable(true);
								chapterBar.lastChapterView.setFocusable(true);
								chapterBar.nextChapterView.setFocusable(true);
							}
							ToastHelper.getInstance(mSelf).showRes(
									MResource.getIdByName(getApplication(),
											"string", "scroll_line_view_stop"));
						}
					}
					break;
				case KeyEvent.KEYCODE_CHANNEL_UP:
					if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
						exchangeScreenDown();
					break;

				case KeyEvent.KEYCODE_CHANNEL_DOWN:
					if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
						exchangeScreenUp();
					break;

				case KeyEvent.KEYCODE_ENTER:
					if (!Constant.isImageFile) {
						onToolbarGoRightPage();
					}
					break;

				default:
					break;
				}

				// Keys handled in the switch still reach the default handling, so for BACK the
				// activity's normal back behavior follows.
				return super.onKeyDown(keyCode, event);
			}
		}
		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// This acts only after onKeyDown has seen a repeated MENU event, and it does nothing while
		// handwriting mode is on.
		if (isLongPressKey && keyCode == KeyEvent.KEYCODE_MENU) {
				if (!isHandlerWirteMode) {
					if (isModeView) {
						isModeView = false;

						ll_title_back.setFocusable(false);
						btnOpenFile.setFocusable(false);
						btnOpenView.setFocusable(false);
						btnOpenBookmark.setFocusable(false);
						btnOpenSend.setFocusable(false);
						drawButton.setFocusable(false);
						mzoomContr.zoomInButton.setFocusable(false);
						mzoomContr.zoomOutButton.setFocusable(false);

						if ((Constant.docType == 15)
								|| (Constant.docType == 14)) {
							chapterBar.chapterView.setFocusable(false);
							chapterBar.lastChapterView.setFocusable(false);
							chapterBar.nextChapterView.setFocusable(false);
						}

						ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(
								getApplication(), "string",
								"scroll_line_view_start"));
					} else {
						isModeView = true;

						ll_title_back.setFocusable(true);
						btnOpenFile.setFocusable(true);
						btnOpenView.setFocusable(true);
						btnOpenBookmark.setFocusable(true);
						btnOpenSend.setFocusable(true);
						drawButton.setFocusable(true);
						mzoomContr.zoomInButton.setFocusable(true);
						mzoomContr.zoomOutButton.setFocusable(true);

						if ((Constant.docType == 15)
								|| (Constant.docType == 14)) {
							chapterBar.chapterView.setFocusable(true);
							chapterBar.lastChapterView.setFocusable(true);
							chapterBar.nextChapterView.setFocusable(true);
						}

						ToastHelper.getInstance(mSelf).showRes(
								MResource.getIdByName(getApplication(),
										"string", "scroll_line_view_stop"));
					}
				}
				return super.onKeyLongPress(keyCode, event);
		}
		return super.onKeyLongPress(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The release that ends a long press only clears the flag, so one long press never
			// both toggles scroll mode and opens the menu.
			if(isLongPressKey){
				isLongPressKey=false;
			}else{
			// The menu stays closed while a brush block is open or read-aloud is running.
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(),
						"string", "exit_current_brush_please"));
			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(),
						"string", "please_close_Voice"));
			} else if (mhyf_menu != null) {
				// mhyf_menu_dismiss true means the menu is hidden. Showing it sets isModeView and
				// moves focus to its first item, and hiding it removes focus from all three items.
				if (mhyf_menu_dismiss == true) {
					mhyf_menu_dismiss = false;
					isModeView = true;
					scrollLineViewStart();
					mhyf_menu.setVisibility(View.VISIBLE);
					mMenu_start.setFocusable(true);
					mMenu_sta_screen.setFocusable(true);
					mMenu_exit.setFocusable(true);
					mMenu_start.setFocusableInTouchMode(true);
					mMenu_start.requestFocus();
					mMenu_start.requestFocusFromTouch();
				} else {
					mhyf_menu_dismiss = true;
					mhyf_menu.setVisibility(View.GONE);
					scrollLineViewStop();
					mMenu_start.setFocusable(false);
					mMenu_sta_screen.setFocusable(false);
					mMenu_exit.setFocusable(false);
				}
			}
			}
			// MENU is always consumed, so the platform options menu is never opened from this key.
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
