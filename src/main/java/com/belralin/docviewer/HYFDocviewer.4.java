package com.belralin.docviewer;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import com.belralin.ColorChangeListener;
import com.belralin.DebugLog;
import com.belralin.OnMenuSelectListener;
import com.belralin.ToastHelper;
import com.belralin.ZoomToolbar;

/**
 * Activity that handles the viewer's menu buttons and routes touches on the document view to
 * browse or edit handling.
 */
public class HYFDocviewer extends Activity implements ColorChangeListener, OnMenuSelectListener {

	public boolean isLeft;
	public boolean isRight;

	Runnable mDismissOnScreenControlsRunnable;

	private LinearLayout mViewerLineOnDectionary;
	private LinearLayout mViewer_Thumbnail;

	DisplayMetrics metrics;

	public DocScreenView mscreenView = null;

	// 手指和屏幕接触的位置
	float mstartx = 0.0F;
	float mstarty = 0.0F;

	// 工具条
	ZoomToolbar mzoomContr = null;
	QuickToolbar mtoolBar = null;
	private PointF mdownPos = new PointF();

	private boolean mpenDownInSelectionCurL, mpenDownInSelectionCurR;

	private String[] transfer = null;

	public HYFDocviewer mSelf;
	public Handler mHandler;

	LinearLayout mViewer_select, mViewer_word, mViewer_goto,
			mViewer_search_diliver, mViewer_vocie, mViewer_vocie_close,
			mViewer_bookmark_view, mViewer_bookmark_append,
			mViewer_pdfoutline, mViewer_pdfoutline_line, mViewer_attachment;

	int[] mviewpos;
	int popWidth;
	int mpaddingLeft;

	View MenuView;
	View listmenuView;

	FlingRunnable mflingRun;

	int zoomdown = 0;

	/**
	 * Picks a popup offset and builds the menu for the clicked button. Ids are looked up by name
	 * at run time, so each branch compares against a looked-up id.
	 */
	public void MenuonClick(View v) {

		// 判断菜单弹出位置
		mpaddingLeft = 10;
		v.getLocationOnScreen(mviewpos);

		// Popup width is in dp and is converted to px with +0.5 rounding. If it would run past the
		// right edge, the overflow becomes the offset: density 2 and popWidth 150 give 300.5 px;
		// at x 900 on a 1080 px screen the offset is 120. mviewpos must hold at least two ints.
		if (!(mviewpos[0] + (popWidth * metrics.density + 0.5f) < metrics.widthPixels)) {
			mpaddingLeft = (int) (mviewpos[0] - (metrics.widthPixels - (popWidth
					* metrics.density + 0.5f)));
		}

		String docPath = getIntent().getStringExtra("filename");

		Constant.docType(docPath);

		if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"title_attachment")) {
			ShowAttachment();
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenFile")) {
			// Brush saving is checked before read-aloud, so only one toast appears. OpenInsert
			// checks only brush saving; OpenPlay checks neither.
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"please_close_Voice"));

			} else {

				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"viewer_file"), null);
				// For this menu the offset is half the button width, replacing the edge value
				// computed above.
				mpaddingLeft = v.getWidth() / 2;
				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"viewer_file_tv"), null);
				popMenu(listmenuView, v);

				initLayout(listmenuView, MResource.getIdByName(getApplication(),
						"id", "OpenFile"));
			}

			// 视图
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenView")) {

			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"please_close_Voice"));

			} else {

				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"phone_viewer_view"), null);
				mpaddingLeft = v.getWidth() / 2;
				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"phone_viewer_view_tv"), null);
				popMenu(listmenuView, v);

				initLayout(listmenuView, MResource.getIdByName(getApplication(),
						"id", "OpenView"));
			}

		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenInsert")) {
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else {

				MenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"view_tool"), null);
				mpaddingLeft = v.getWidth() / 2;
				MenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"view_tool_tv"), null);
				final LinearLayout LinearLayout_Viewer1 = (LinearLayout) MenuView
						.findViewById(MResource.getIdByName(getApplication(),
								"id", "LinearLayout_Viewer1"));
				final LinearLayout LinearLayout_Viewer2 = (LinearLayout) MenuView
						.findViewById(MResource.getIdByName(getApplication(),
								"id", "LinearLayout_Viewer2"));
				LinearLayout LinearLayout_Viewer3 = (LinearLayout) MenuView
						.findViewById(MResource.getIdByName(getApplication(),
								"id", "LinearLayout_Viewer3"));
				// Select mode shows panel 2 instead of panel 1. Word mode is checked second, so it
				// hides panel 1 even in select mode and shows panel 3.
				if (mscreenView.misSelectMode) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer2.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer1.setVisibility(View.VISIBLE);
					LinearLayout_Viewer2.setVisibility(View.GONE);
				}
				if (mscreenView.misOpenWord) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer3.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer3.setVisibility(View.GONE);
				}

				popMenu(MenuView, v);

				initLayout(
						MenuView,
						MResource.getIdByName(getApplication(), "id",
								"OpenInsert"));

				hideAllBar2();

				// The same panel rule runs again after popMenu, initLayout and hideAllBar2.
				if (mscreenView.misSelectMode) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer2.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer1.setVisibility(View.VISIBLE);
					LinearLayout_Viewer2.setVisibility(View.GONE);
				}
				if (mscreenView.misOpenWord) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer3.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer3.setVisibility(View.GONE);
				}

				if (Constant.docType != 3 && Constant.docType != 17) {
					mViewer_Thumbnail.setVisibility(View.GONE);
				}

				if (Constant.docType == 2) {
					mViewerLineOnDectionary.setVisibility(View.GONE);
				}

				// 语音
				if (mscreenView.ISREAD) {

					mViewer_vocie.setVisibility(View.GONE);
					mViewer_attachment.setVisibility(View.GONE);
					mViewer_vocie_close.setVisibility(View.VISIBLE);
				} else {
					mViewer_vocie.setVisibility(View.VISIBLE);
					mViewer_vocie_close.setVisibility(View.GONE);
				}
				// 目录
				if (Constant.docType == 4) {
					if (Constant.reflowMode == 1 || Constant.reflowMode == 2) {
						View_Gone(mViewer_bookmark_view);
						View_Gone(mViewer_bookmark_append);
						View_Gone(mViewer_pdfoutline_line);
					}
					// The outline entry is shown only for docType 4; every other rule in this menu
					// only hides entries.
					View_Go(mViewer_pdfoutline);
					if (mViewer_Thumbnail != null) {
						mViewer_Thumbnail.setVisibility(View.GONE);
					}
				} else {
					mViewer_pdfoutline.setVisibility(View.GONE);
				}

				if (Constant.docType == 2) {
					View_Gone(mViewer_vocie);
					View_Gone(mViewer_bookmark_view);
					View_Gone(mViewer_bookmark_append);

				}

				if (Constant.docType == 15 || Constant.docType == 14
						|| Constant.docType == 16) {

					View_Gone(mViewer_select);
					View_Gone(mViewer_word);
					View_Gone(mViewer_vocie);

					if (Constant.reflowMode == 1) {
						View_Gone(mViewer_bookmark_view);
						View_Gone(mViewer_bookmark_append);
						View_Gone(mViewer_search_diliver);

					}
				}

				if (Constant.docType == 5) {
					View_Gone(mViewer_goto);

					View_Gone(mViewer_bookmark_view);
					View_Gone(mViewer_bookmark_append);

					View_Gone(mViewerLineOnDectionary);

				}
				if (Constant.reflowMode != 0) {
					if (Constant.docType == 1) {
						View_Gone(mViewer_goto);

						View_Gone(mViewer_bookmark_view);
						View_Gone(mViewer_bookmark_append);

						View_Gone(mViewerLineOnDectionary);
					}
				}

				// 重排模式下隐藏页码跳转
				if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
						&& (Constant.docType == 16 || Constant.docType == 4)) {
					View_Gone(mViewer_goto);
				}
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenFormat")) {
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"please_close_Voice"));

			} else {
				// Exceptions from sending are caught and printed, so a failed send does not escape
				// the click handler.
				try {
					sendFileViaEMail();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenPlay")) {
			listmenuView = getLayoutInflater().inflate(
					MResource.getIdByName(getApplication(), "layout",
							"viewer_play"), null);

			popMenu(listmenuView, v);
			initLayout(
					listmenuView,
					MResource
							.getIdByName(getApplication(), "id", "OpenPlay"));
		}

	}

	boolean mexistContextMenu = false;

	float oldDist, newDist;

	PointF mid;
	int mode;

	/**
	 * 屏幕触摸事件:选择或选取文字模式下按编辑处理,否则按浏览处理
	 */
	public boolean OnScreenViewTouch(MotionEvent event) {

		if (mscreenView.misSelectMode // 是否选择模式
				|| mscreenView.misOpenWord) { // 是否选取文字
			OnTouchEventEdit(event);
		} else {
			OnTouchEventBrowse(event);

		}
		// The current page is updated after every touch in either mode, and the event is always
		// consumed.
		setCurrentPage();
		return true;
	}

	protected void OnTouchEventBrowse(MotionEvent event) {
		// 不让滑动屏幕
		if (Constant.REFLOW_ISLOADING) {
			// While reflow is loading, every browse gesture is ignored, page taps included.
			return;
		}

		int tempIndex = -1;

		// Masking with 0xff drops the pointer-index bits, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP match whichever finger caused them.
		tempIndex = event.getAction() & 0xff;

		switch (tempIndex) {
		case MotionEvent.ACTION_POINTER_DOWN:

			// PPS files get no pinch zoom. The mode stays as it was, so moves do nothing here.
			if (Constant.isPpsFile) {
				return;
			}

			oldDist = spacing(event);

			// The zoom level at the moment the second finger lands is the baseline for this whole
			// pinch.
			zoomdown = Constant.mzoomContinue;

			DebugLog.log("OnTouchEventBrowse-" + "MotionEvent.ACTION_POINTER_DOWN", "oldDist=" + oldDist);

			// A pinch starts only if the fingers are more than 10 px apart. Below that, mode is
			// not set here and later moves are not treated as a pinch.
			if (oldDist > 10f) {
				midPoint(mid, event);
				mode = 2;

				// 加载清晰大图用于缩放
				mscreenView.makeUpPictureForZoom();

				DebugLog.log("OnTouchEventBrowse", "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 2) { // pinch zooming

				if (mscreenView.misPptslide) {
					return;
				}

				if (Constant.isImageFile) {

					if (oldDist > 10f) {
						float dist = spacing(event);

						if (dist > 10f) {

							if (mscreenView.getScale() * dist / oldDist > Constant.ZOOM_MAX / 100) {
								DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MAX");
								Constant.mzoomContinue = Constant.ZOOM_MAX;
								mzoomContr.setIsZoomInEnabled(false);
								mzoomContr.setIsZoomOutEnabled(true);
							} else if (mscreenView.getScale() * dist
									/ oldDist < (float) Constant.ZOOM_MIN / 100) {
								DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MIN");
								Constant.mzoomContinue = Constant.ZOOM_MIN;
								mzoomContr.setIsZoomInEnabled(true);
								mzoomContr.setIsZoomOutEnabled(false);
							} else {

								DebugLog.log("scale----th", "else");
								// Stored as a percentage: scale 1.2, dist 330, oldDist 300 gives
								// 1.32, stored as 132.
								Constant.mzoomContinue = (int) ((mscreenView
										.getScale() * dist / oldDist) * 100);
								mzoomContr.setIsZoomInEnabled(true);
								mzoomContr.setIsZoomOutEnabled(true);
							}

							mscreenView.imageZoom(mscreenView.getScale()
									* dist / oldDist);

							// Image zoom is incremental: oldDist moves forward on each step, so
							// every move multiplies the current scale by dist / oldDist.
							oldDist = dist;

							int temp = (int) (mscreenView.getScale() * 100);

							if (temp == Constant.ZOOM_MAX) {
								ToastHelper.getInstance(mSelf).showRes(
										MResource.getIdByName(getApplication(),
												"string", "zoom_out_max_size"));
								return;

							} else if (temp == Constant.ZOOM_MIN) {
								ToastHelper.getInstance(mSelf).showRes(
										MResource.getIdByName(getApplication(),
												"string", "zoom_in_min_size"));
								return;

							} else {

								ToastHelper
										.getInstance(this)
										.showText(
												(getResources()
														.getString(MResource
																.getIdByName(
																		getApplication(),
																		"string",
																		"viewer_menu_zoom_view"))
														+ ":" + temp + "%"));
							}
						}
					}

				} else {
					// 返回两指触摸时的两点距离
					newDist = spacing(event);
					DebugLog.log("OnTouchEventBrowse", "newDist=" + newDist);
					if (newDist > 10) {
						float scale = (float) (newDist / oldDist);
						DebugLog.log("scale----th", String.valueOf(scale));

						// Cancel the pending auto-hide of the on-screen controls while pinching;
						// it is scheduled again below.
						mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);

						// Zoom is relative to the level saved when the pinch began, because
						// oldDist is not updated on this path: zoomdown 100, oldDist 200, newDist
						// 300 gives 150%.
						float tmpMzoomContinue = zoomdown * scale;

						if (Constant.reflowMode == 1
								|| Constant.reflowMode == 2) {
							// Reflow modes 1 and 2 allow no zoom below 100%. This writes the
							// shared Constant.ZOOM_MIN, not a local copy.
							Constant.ZOOM_MIN = 100;
						}

						if (tmpMzoomContinue > Constant.ZOOM_MAX) {
							DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MAX");

							Constant.mzoomContinue = Constant.ZOOM_MAX;
							mzoomContr.setIsZoomInEnabled(false);
							mzoomContr.setIsZoomOutEnabled(true);
						} else if (tmpMzoomContinue < Constant.ZOOM_MIN) {

							DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MIN");

							Constant.mzoomContinue = Constant.ZOOM_MIN;
							mzoomContr.setIsZoomInEnabled(true);
							mzoomContr.setIsZoomOutEnabled(false);
						} else {

							DebugLog.log("scale----th", "else");

							Constant.mzoomContinue = (int) (zoomdown * scale);
							mzoomContr.setIsZoomInEnabled(true);
							mzoomContr.setIsZoomOutEnabled(true);
						}

						if (!Constant.isImageFile) {
							scheduleDismissOnScreenControls();
						}

						if (Constant.docType == 2) {

							mscreenView.zoomContent_xls(false, false, oldDist,
									newDist);

						}

						// The last argument is roughly zoomdown again (150 / 1.5 = 100); when the
						// zoom was clamped to ZOOM_MAX or ZOOM_MIN it differs from zoomdown.
						mscreenView.setFingerZoomParm(mid, oldDist, newDist,
								mode, (int) (Constant.mzoomContinue / scale));

						// 刷新放大图片
						mscreenView.invalidate();

						if (Constant.isShowPrompt) {

							if (Constant.docType != 2) {
								if (Constant.mzoomContinue == Constant.ZOOM_MAX) {
									ToastHelper
											.getInstance(mSelf)
											.showRes(
													MResource
															.getIdByName(
																	getApplication(),
																	"string",
																	"zoom_out_max_size"));
									return;

								} else if (Constant.mzoomContinue == Constant.ZOOM_MIN) {
									ToastHelper
											.getInstance(mSelf)
											.showRes(
													MResource
															.getIdByName(
																	getApplication(),
																	"string",
																	"zoom_in_min_size"));
									return;

								} else {

									ToastHelper
											.getInstance(mSelf)
											.showText(
													(mSelf.getResources()
															.getString(
																	MResource
																			.getIdByName(
																					getApplication(),
																					"string",
																					"viewer_menu_zoom_view"))
															+ ":"
															+ Constant.mzoomContinue
															+ "%"));
								}
							}

						}

					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// A tap on the left or right zone turns the page. The zone flag is cleared only when
			// the tap counts as a click.
			if (isLeft) {

				if (isClick(event)) {
					mscreenView.prevPage();
					isLeft = false;
				}

			}
			// 触摸右
			if (isRight) {
				if (isClick(event)) {
					mscreenView.nextPage();
					isRight = false;
				}
			}
			transfer();
			contentUp(event);

			// While a fling is running, the page reload is left until later.
			if (mflingRun != null && mflingRun.isfling()) {
				return;
			}

			if (mscreenView.isrefreshPage()) {
				mscreenView.refreshPage();// 翻页，重新加载图片
			}

		default:

			break;
		}

	}

	/**
	 * 编辑模式下的触摸事件处理
	 * 
	 * @param event
	 */
	protected void OnTouchEventEdit(MotionEvent event) {

		// The action is not masked here, so second-finger events carry index bits and fall to
		// default; edit mode only handles single-finger down, move and up.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			OnTouchEventEditActionDown(event);

			break;
		case MotionEvent.ACTION_MOVE:
			OnTouchEventEditActionMove(event);

			break;
		case MotionEvent.ACTION_UP:
			OnTouchEventEditActionUp(event);
			break;
		default:
			break;
		}

	}

	protected void OnTouchEventEditActionDown(MotionEvent event) {
		// 编辑模式下手指按下时的处理
		DebugLog.log("HYFDocviewer__OnTouchEventEditActionDown", event.toString());

		mdownPos.set(event.getX(), event.getY());// 记录手指的接触位置
		mscreenView.selectInWhichPage(mdownPos);

		if (mscreenView.misSelScreen) {

			PointF downPos = new PointF(event.getX(), event.getY());
			boolean FullScreen = false;
			FullScreen = mscreenView.misFullscreen;
			// Reset both handle flags so a drag from an earlier touch does not carry over.
			mpenDownInSelectionCurL = mpenDownInSelectionCurR = false;
			// A touch outside the selection either grabs a cursor handle or closes the selection.
			// Both flags can be set if the handles overlap.
			if (!mscreenView.isHitSelection(downPos)) {
				if (mscreenView.isHitSelectionCursorL(downPos)
						|| mscreenView.isHitSelectionCursorR(downPos)) {
					Log.i("scale", "scale_isHitCursor=====");
					if (mscreenView.isHitSelectionCursorL(downPos)) {
						mpenDownInSelectionCurL = true;
					}
					if (mscreenView.isHitSelectionCursorR(downPos)) {
						mpenDownInSelectionCurR = true;
					}
				} else {
					Log.i("scale",
							"Copy_mscreenView.copySelectedText()="
									+ mscreenView.copySelectedText());

					closeSelect();
					if (mexistContextMenu == true) {
						unregisterForContextMenu(mscreenView);
					}
					mexistContextMenu = false;

					mscreenView.invalidate();

				}

			}
		}
		// The touch start is recorded before the early return, so it is kept even for image files.
		mstartx = event.getX();
		mstarty = event.getY();
		// Image files, or a toolbar that is already hidden, leave the toolbar alone.
		if (Constant.isImageFile || mtoolBar.getVisibility() != View.VISIBLE) {
			return;
		}
		mtoolBar.hide();
	}

}
