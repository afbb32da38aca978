package com.belralin.docviewer.powerpoint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import com.belralin.docviewer.MResource;
import com.belralin.TtsEngine;
import com.belralin.ToastHelper;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * View that renders PowerPoint slides and handles touch, gestures, zoom,
 * paging, copy and paste, slide show playback and text-to-speech reading.
 */
public class PPTSurfaceView extends View implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener, View.OnTouchListener {
	public static Context context;
	private boolean mEditorMode = false;
	ArrayList readBlocks;
	int readRectIndex;
	public boolean mIsReading;
	public int mbottom;
	// draw data
	public PagePicture mCurPicture = null;
	public PPTDocument mdoc = null;
	private PPTSlide slide;
	private int mMargin = 0;

	public int mcurrentSlideNumber = 1;
	public float mZoom = 1.0f;
	public float finalZoom = 1.0f;
	public float mZoom_Max = 2.0f;
	public float mZoom_Min = 1.0f;
	public Point pos = new Point(0, 0);
	float mx, my;
	public Point mdownpos = new Point(0, 0);

	PPTCursor mCursor = null;

	// gesture Detecter
	private GestureDetector gestureDetector = null;
	private boolean mcanStartOperate = false;

	public boolean misNeedToBeSave = false;

	// 幻灯片播放
	public int mpptIntervalSeconds = 5000;
	public boolean misPptslide = false;
	private Timer mtimer = null;
	PowerManager mpw = null;

	PowerManager.WakeLock mwl = null;

	public int temp_num1, temp_num2;
	public PPTSlide newSlide;
	private ArrayList listobejict;
	boolean setondown;
	private boolean isdelete;
	private boolean isadd;
	private boolean romovetymove;
	ArrayList lists3;
	private ArrayList listradd1;
	public TextBox f, f2;
	public PPTAutoShape s;
	public TextBox f1;

	private int mPageSpace;// each page space
	boolean setfontcolor;
	ArrayList lists;
	InputMethodManager input;
	// touch event handle vars
	public int mode;
	private float oldDist;
	private float newDist;
	PointF mid;
	float zoomdown;
	boolean touchMove;
	public int edit_mode;
	boolean isFling;
	boolean isIndexPage;
	boolean isEndPage;

	public TtsEngine tts;

	boolean inputKeyboardIn;
	boolean setflag;
	boolean setfontsize;
	Bitmap minSlide;
	Rect moutSlidePos;
	Rect minSlidePos;
	Animation mCurrentAnimation;
	TextBox newbox;

	PPTAutoShape newpt;
	PPTImage newinsertImage;
	private ArrayList listradd;
	private ArrayList deleteobeject;
	private ArrayList deleteobeject1;
	private ArrayList deleteobeject2;
	public boolean slideAuto;
	public int currentSlideType;
	public boolean isLeft;
	public boolean isRight;
	private int slideW;
	public int mpagenum;
	public Handler pptActivityHandler;
	public int screenW;

	Handler mhandler;

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distancex,
			float distancey) {
		boolean result = false;

		isIndexPage = false;
		isEndPage = false;
		switch (PPTMode.mode) {
		case 0:
			if (inputKeyboardIn) {
				inputKeyboardIn = false;
			}
			if (mode == 1)
			{
				int preslide = mcurrentSlideNumber - 1;
				int nxtslide = mcurrentSlideNumber + 1;
				if (preslide != 0) {
					if (mdoc.getSlide(preslide) != null) {
						mdoc.getSlide(preslide).cancelAllSelect();
						mdoc.getSlide(preslide).cancelCursorInTextBox();
					}
				}
				if (nxtslide <= mdoc.getSlideNumber()) {
					if (mdoc.getSlide(nxtslide) != null) {
						mdoc.getSlide(nxtslide).cancelAllSelect();
						mdoc.getSlide(nxtslide).cancelCursorInTextBox();
					}
				}

				// Drag in view mode clears selection and text cursors on the neighbouring slides
				// so nothing stays selected on a slide scrolled into view. Slide 1 has no previous
				// slide, and the last slide has no next one.
				movePos(distancex, distancey, distancey, true);
			}
			break;
		case 1:
			touchMove = true;
			if (pos != null) {
				// Screen points become slide coordinates by removing the view offset and the zoom,
				// e.g. x 300, pos.x -100, zoom 2 gives (300 + 100) / 2 = 150.
				float oldX = (e1.getX() - pos.x) / mZoom, oldY = (e1.getY() - pos.y)
						/ mZoom;
				float x = (e2.getX() - pos.x) / mZoom, y = (e2.getY() - pos.y)
						/ mZoom;
				if (edit_mode == 1) {
					PPTObject o = mCursor.getCurrentSelectObject();
					if (o != null && o.isEdit == false
							&& (oldX <= o.mposx / mZoom
									|| oldX >= (o.mposx + o.mwidth) / mZoom
									|| oldY <= o.mposy / mZoom
									|| oldY >= o.mposy + o.mhigh)) {
						// Rotated objects get the extra onMove call that takes the object, then
						// always the plain one.
						if (o.lastDegree != 0f || o.mrorate_c != 0f) {
							o.onMove(oldX, oldY, distancex / mZoom,
									distancey / mZoom, x, y, o);
						}

						o.onMove(oldX, oldY, distancex / mZoom,
								distancey / mZoom, x, y);
						if (o instanceof PPTAutoShape) {
							PPTAutoShape ps = (PPTAutoShape) o;
							// A moved shape or image with UI flag 1 is set to 3, and the slide is
							// marked changed so it gets saved.
							if (ps.GetUiFlag() == 1) {
								ps.SetUiFlag(3);
							}
						} else if (o instanceof PPTImage) {
							PPTImage pi = (PPTImage) o;
							if (pi.GetUiFlag() == 1) {
								pi.SetUiFlag(3);
							}
						}
						misNeedToBeSave = true;
						mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
					} else {

						if (o != null && o.isEdit == false) {
							if (o.lastDegree != 0f || o.mrorate_c != 0f) {
								o.onMove(oldX, oldY, distancex / mZoom,
										distancey / mZoom, x, y, o);
							}
							o.onMove(oldX, oldY, distancex / mZoom,
									distancey / mZoom, x, y);
							if (o instanceof PPTAutoShape) {
								PPTAutoShape ps = (PPTAutoShape) o;
								if (ps.GetUiFlag() == 1) {
									ps.SetUiFlag(3);
								}
							} else if (o instanceof PPTImage) {
								PPTImage pi = (PPTImage) o;
								if (pi.GetUiFlag() == 1) {
									pi.SetUiFlag(3);
								}
							}
							misNeedToBeSave = true;
							mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
						}
					}
				} else if (edit_mode == 2) {
					setSelectMove((int) x, (int) y);
				}
			} else {
				return result;
			}
			break;
		default:
			break;
		}
		invalidate();

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e1) {
		Log.i("PPTSurfaceView", "onShowPress");
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Log.i("PPTSurfaceView", "onSingleTapConfirmed");
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public static boolean misOpenTranslate;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		// Every touch sends message 144 to the activity before any other handling.
		pptActivityHandler.sendEmptyMessage(144);
		if (misOpenTranslate) {
			onTouchSelectTranslateWord(event);
		} else {
			isFling = false;
			float x = (event.getX() - pos.x) / mZoom, y = (event.getY() - pos.y)
					/ mZoom;
			mx = x;
			my = y;

			int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
			// In edit mode an empty document only reacts to lifting the finger, which sends
			// message 150.
			if (mdoc.isEmptySlide && PPTMode.mode == 1) {
				if (actionCode == MotionEvent.ACTION_UP) {
					pptActivityHandler.sendEmptyMessage(150);
				}
			} else {
				// Until operations are allowed, the touch is reported as not consumed and the
				// gesture detector never sees it.
				if (!mcanStartOperate) {
					result = false;
				} else {
					switch (actionCode) {
					case MotionEvent.ACTION_DOWN:
						isClick(event);
						Log.i("PPTSurfaceView", "ACTION_DOWN");
						{
							mode = 0;
							if (mIsReading) {
								pptActivityHandler.sendEmptyMessage(143);
							}
							switch (PPTMode.mode) {
							case 0:

								mode = 1;

								break;
							case 1:
								if (input.isActive()) {
									if (inputKeyboardIn) {
										pos.y += mMargin;
										inputKeyboardIn = false;
									}
									input.hideSoftInputFromWindow(getWindowToken(), 0);
								}
								mEditorMode = true;
								break;
							default:
								break;
							}
						}

						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						Log.i("PPTSurfaceView", "ACTION_POINTER_DOWN");
						// The 10 pixel floor keeps the later scale newDist / oldDist from dividing
						// by a near zero finger gap. zoomdown keeps the zoom at the start of the
						// pinch.
						oldDist = spacing(event);
						zoomdown = mZoom;
						if (oldDist > 10f) {
							midPoint(mid, event);
							mode = 2;
							makeUpPictureForZoom();

						}
						break;
					case MotionEvent.ACTION_UP:
						Log.i("PPTSurfaceView", "ACTION_UP");
						if (isIndexPage) {
							ToastHelper
									.getInstance(context)
									.showRes(
											MResource.getIdByName(context,
													"string",
													"viewer_msg_firstpage"));
						} else if (isEndPage) {
							ToastHelper
									.getInstance(context)
									.showRes(
											MResource.getIdByName(context,
													"string",
													"viewer_msg_lastpage"));
						}
						switch (PPTMode.mode) {
						case 0:
							if (isLeft) {
								if (null == mCurrentAnimation) {
									Animation animation = new TranslateAnimation(
											0, 0, 0, 0);
									animation
											.setInterpolator(new AccelerateDecelerateInterpolator());
									animation.setDuration(1000);
									setAnimation(animation);
								}
								if (isClick(event)) {
									isLeft = false;
									prevPage();
								}
							}

							if (isRight) {
								if (null == mCurrentAnimation) {
									Animation animation = new TranslateAnimation(
											0, 0, 0, 0);
									animation
											.setInterpolator(new AccelerateDecelerateInterpolator());
									animation.setDuration(1000);
									setAnimation(animation);
								}
								if (isClick(event)) {
									isRight = false;
									nextPage();
								}
							}
							break;
						default:
							break;
						}
						// lifting the last finger also finishes the gesture like a pointer up
					case MotionEvent.ACTION_POINTER_UP:
						Log.i("PPTSurfaceView", "ACTION_POINTER_UP");
					{
						switch (PPTMode.mode) {
						case 0:
							// Horizontal clamp: the left edge may not move right of the screen,
							// and the right edge may not move left of it. E.g. slideW 800, zoom
							// 1.5, screenW 1000 gives pos.x from -200 to 0.
							if (pos.x > 0) {
								pos.x = 0;
							}
							if (slideW * mZoom + pos.x < screenW) {
								pos.x = -(int) (slideW * mZoom - screenW);
							}
							if (mcurrentSlideNumber == 1) {
								// Only the first slide may be pulled down, and at most one page
								// space.
								if (pos.y > mPageSpace) {
									pos.y = mPageSpace;
								}
							}
							if (mcurrentSlideNumber + 2 >= mpagenum) {
								// Near the end the view holds three pages, so the bottom is pinned
								// at mbottom. E.g. height 500, zoom 1, space 20, mbottom 800 gives
								// pos.y = -(1500 + 40 - 800) = -740.
								if ((mCurPicture.m_pagepic.getHeight()
										* mZoom + mPageSpace)
										* 3
										- java.lang.Math.abs(pos.y) < mbottom) {
									pos.y = -(int) (mCurPicture.m_pagepic
											.getHeight()
											* mZoom
											* 3
											+ mPageSpace
											* 2
											- mbottom);

									ToastHelper.getInstance(context).showText(
											"最后一页");
								}
							}

							if (mode == 1) // drag
							{
								if (mZoom == mZoom_Min) // when at the
														// initial view status
								{
									CreateOnMoveUpAnimation();
								}
							} else if (mode == 2) // zoom
							{
								mode = 0;
								// A pinch that crossed the minimum zoom in either direction snaps
								// back to exactly mZoom_Min before the view is rezoomed.
								if (zoomdown < mZoom_Min && mZoom >= mZoom_Min) {
									mZoom = mZoom_Min;
								} else if (zoomdown > mZoom_Min
										&& mZoom <= mZoom_Min) {
									mZoom = mZoom_Min;
								}
								viewZoom(zoomdown, mZoom, mid);
							}
							pptActivityHandler.sendEmptyMessage(114);
							break;
						case 1:
							if (mode == 2) {
								mode = 0;
								if (zoomdown < mZoom_Min && mZoom >= mZoom_Min) {
									mZoom = mZoom_Min;
								} else if (zoomdown > mZoom_Min
										&& mZoom <= mZoom_Min) {
									mZoom = mZoom_Min;
								}
								viewZoom(zoomdown, mZoom, mid);

							} else {
								PPTObject o = mCursor.getCurrentSelectObject();
								if (o != null) {
									o.onUp(x, y, o);
									listobejict = new ArrayList();
									listobejict.add(o);

									// After a move, the object's bean goes onto lists3 and any
									// delete entry onto lists, so the move can be undone.
									if (o.isMovening()) {
										if (o.del != null) {
											lists.add(o.del);
											setondown = false;
											romovetymove = true;

										}
										lists3.add(o.getbean());

										Log.i("baichaoqun6", "obeject"
												+ o.getbean());

										o.setMovening(false);
										setondown = true;
										isdelete = true;
										isadd = true;

									}

									setflag = true;
									setfontcolor = true;
									setfontsize = true;
									setondown = true;
								}
							}
							break;
						default:
							break;
						}
						// The cursor is placed from slide coordinates after every up, in both
						// modes.
						setCursor((int) x, (int) y);

						touchMove = false;
					}

						break;
					case MotionEvent.ACTION_MOVE:
						if (mode == 1) // 滑动视图
						{
							if (mZoom == mZoom_Min) {

								CreateOnMoveUpAnimation();
							}
						} else if (mode == 2) // 放大
						{
							newDist = spacing(event);
							if (newDist > 10f) {
								// Zoom is scaled from the value at pinch start, not from the last
								// move. E.g. zoomdown 1.0 and fingers 100 to 150 pixels apart give
								// 1.5, shown as 150%.
								float scale = (newDist / oldDist);

								if ((mZoom < mZoom_Min)
										&& (zoomdown * scale >= mZoom_Min)) {
									mZoom = mZoom_Min;
								} else {
									// Zoom is capped at mZoom_Max and never drops below finalZoom
									// during a pinch.
									if ((zoomdown * scale) >= mZoom_Max) {
										mZoom = mZoom_Max;
									} else if ((mZoom > mZoom_Min)
											&& (zoomdown * scale <= mZoom_Min)) {
										mZoom = mZoom_Min;
									} else {
										if ((zoomdown * scale) <= finalZoom) {
											mZoom = finalZoom;
										} else {
											mZoom = scale * zoomdown;
										}
									}
								}

								int oldP = (int) (mZoom * 100);
								String txt = getResources()
										.getString(
												MResource.getIdByName(
														context, "string",
														"viewer_menu_zoom_view"));
								ToastHelper.getInstance(context).showText(
										txt + ":" + oldP + "%");
							}
						}
						break;
					default:
						break;
					}
					// The gesture detector sees the event only after the view's own handling, so
					// onScroll reads the mode set here.
					if (null!=gestureDetector) {
					
						gestureDetector.onTouchEvent(event);
					}
					invalidate();
					result = false;
				}
			}
		}
		return result;
	}

	public boolean pasteObject() {
		Log.i("PPTSurfaceView", "pasteObject");

		PPTObject o = mCursor.getCurrentCopiedObject();
		if (o != null) {
			PPTObject obeject = null;
			try {
				// The copied object is cloned, so the source object stays where it is.
				obeject = (PPTObject) o.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			PPTSlide pptSlide = mdoc.getSlide(mcurrentSlideNumber);

			if (obeject != null && pptSlide != null) {
				if (null!=pptSlide.objs) {
					
					// the pasted copy gets a fresh shape id
					if (o instanceof PPTAutoShape)
					{
						((PPTAutoShape) obeject).setMshapeID(0);
					} else if (o instanceof PPTImage)
					{
						((PPTImage) obeject).setMshapeID(0);
					}
					pptSlide.objs.add(obeject);// added to the current slide
				}

			}
			// mdownpos is in screen pixels and is turned into slide coordinates the same way as
			// touch points.
			obeject.paste((float) (mdownpos.x - pos.x) / mZoom,
					(float) (mdownpos.y - pos.y) / mZoom);// paste at the last
															// touch-down position
			o.uncopy();
			// Both copies drop their copy mark after pasting.
			obeject.uncopy();
		}
		o = mCursor.getCurrentCutObject();
		if (o != null) {
			// A cut object is not cloned. The original itself moves to the touch-down point.
			o.paste((float) (mdownpos.x - pos.x) / mZoom,
					(float) (mdownpos.y - pos.y) / mZoom);// paste at the last
															// touch-down position
			o.uncut();
		}
		return true;
	}

	public boolean pasteSlide() {
		Log.i("PPTSurfaceView", "pasteSlide");

		PPTSlide o = mdoc.getCurrentCopiedSlide();
		if (o != null) {
			int seletSlide = 0;

			try {
				newSlide = (PPTSlide) o.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}// create a new slide
			newSlide.setSlideID(0);
			// An empty current slide sends the paste to position 1.
			if (mdoc.getCurrentSlide().objs.size() == 0) {
				seletSlide = 1;
			} else {
				if (null!=mdoc.getCurrentSlide()) {
					// temp_num2 holds the slide pasted after, and temp_num1 counts pastes after
					// it. While the current slide keeps that number, each paste lands further
					// along. The first paste after slide 3 goes to 4.
					if (temp_num2 == mdoc.getCurrentSlide().getSlideNumber()) {
						seletSlide = mcurrentSlideNumber + temp_num1;

					} else {
						temp_num1 = 0;
						seletSlide = mcurrentSlideNumber + 1;
						temp_num2 = mcurrentSlideNumber;
					}
				} else {
					seletSlide = 1;
				}
			}

			mdoc.addSlide(newSlide, seletSlide);
			mdoc.getSlide(seletSlide).isContentChanged = true;
			setFlag(newSlide);
			temp_num1++;
			// The copy mark moves from the source to the new slide.
			o.uncopy();
			newSlide.copy();
		}
		o = mdoc.getCurrentCutSlide();
		if (o != null) {
			o.uncut();
		}
		misNeedToBeSave = true;
		return true;
	}

	public void pptSlideView() {
		if (!misPptslide) {
			// Turning the slide show off only stops the timer. Nothing here releases the wake
			// lock.
			mtimer.cancel();
		} else {
			// keep the screen on while the slide show runs
			if (mpw != null) {
				// The screen stays bright for the whole slide show.
				mwl = mpw.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "OffReader");
			}
			if (mwl != null) {
				mwl.acquire();
			}
			matchFullView();
			try {
				minSlide = CreateSlideBitmap(mcurrentSlideNumber);
			} catch (Exception e) {
				// If the slide bitmap cannot be built, any partial bitmap is freed and minSlide
				// stays null.
				if (minSlide != null) {
					minSlide.recycle();
					minSlide = null;
				}
			}
			SetSlideBitmapPos(minSlidePos);
			mtimer = new Timer();
			mtimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// advance the slide show on the UI thread
					post(new Runnable() {
						@Override
						public void run() {
							nextPage();
						}
					});
				}
			}, mpptIntervalSeconds, mpptIntervalSeconds);
		}
	}

	public void prevPage() {
		closeMessage();
		// Slide 1 is the lower bound. Message 0 then message 2 go to mhandler.
		if (mcurrentSlideNumber > 1) {
			mcurrentSlideNumber--;
			if (mhandler != null) {
				Message message = new Message();
				message.what = 0;
				mhandler.sendMessage(message);
			}
			mhandler.sendEmptyMessage(2);
		}
	}

	public void reSetPos() {
		SetSlideBitmapPos(minSlidePos);
		SetSlideBitmapPos(moutSlidePos);
		// Slide type 0 turns on automatic advance after the positions are reset.
		if (currentSlideType == 0) {
			slideAuto = true;
		}
	}

	public void readNextInPage() {
		setNoReading();
		// The index moves past the block before speaking, so the next call reads the following
		// block.
		if (readRectIndex < readBlocks.size()) {
			TextBlock block = (TextBlock) readBlocks.get(readRectIndex);
			block.setIsReading(true);
			String text = block.getmText();
			readRectIndex++;
			tts.speak(text);
		} else {
			// At the end the index goes back to 0 so a new reading starts from the first block.
			readRectIndex = 0;
			infoTTSPlayedFinish();
		}
	}

	public void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
			System.gc();
			try {
				finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	// points the latest undo entries at the newly created objects instead of the deleted ones
	public void replaceOldObject() {
		// Only the newest entry of listradd and of listradd1 is checked. Whenever a delete list is
		// non-empty, listradd1 must also hold at least one entry.
		if (listradd.size() >= 1) {
			if (deleteobeject.size() > 0) {
				if (deleteobeject.get(0) != null && newbox != null) {
					for (int j = 0; j < deleteobeject.size(); j++) {
						if (((DelteBean) listradd.get(listradd.size() - 1)).getObject() == deleteobeject.get(j)) {
							((DelteBean) listradd.get(listradd.size() - 1)).setObject(newbox);
						}
					}
				}
				if (deleteobeject.get(0) != null && newbox != null) {
					for (int j = 0; j < deleteobeject.size(); j++) {
						if (((DelteBean) listradd1.get(listradd1.size() - 1)).getObject() == deleteobeject.get(j)) {
							((DelteBean) listradd1.get(listradd1.size() - 1)).setObject(newbox);
						}
					}
				}
			}
			// Same replacement for deleted shapes, using newpt.
			if (deleteobeject1.size() > 0) {
				if (deleteobeject1.get(0) != null && newpt != null) {
					for (int j = 0; j < deleteobeject1.size(); j++) {
						if (((DelteBean) listradd.get(listradd.size() - 1)).getObject() == deleteobeject1.get(j)) {
							((DelteBean) listradd.get(listradd.size() - 1)).setObject(newpt);
						}
					}
				}
				if (deleteobeject1.get(0) != null && newpt != null) {
					for (int j = 0; j < deleteobeject1.size(); j++) {
						if (((DelteBean) listradd1.get(listradd1.size() - 1)).getObject() == deleteobeject1.get(j)) {
							((DelteBean) listradd1.get(listradd1.size() - 1)).setObject(newpt);
						}
					}
				}
			}
			// Same replacement for deleted images, using newinsertImage.
			if (deleteobeject2.size() > 0) {
				if (deleteobeject2.get(0) != null && newinsertImage != null) {
					for (int j = 0; j < deleteobeject2.size(); j++) {
						if (((DelteBean) listradd.get(listradd.size() - 1)).getObject() == deleteobeject2.get(j)) {
							((DelteBean) listradd.get(listradd.size() - 1)).setObject(newinsertImage);
						}
					}
				}
				if (deleteobeject2.get(0) != null && newinsertImage != null) {
					for (int j = 0; j < deleteobeject2.size(); j++) {
						if (((DelteBean) listradd1.get(listradd1.size() - 1)).getObject() == deleteobeject2.get(j)) {
							((DelteBean) listradd1.get(listradd1.size() - 1)).setObject(newinsertImage);
						}
					}
				}
			}
		}
	}
}
