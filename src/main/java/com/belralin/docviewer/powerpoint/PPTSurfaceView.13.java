package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.MResource;
import com.belralin.TtsEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Vector;

public class PPTSurfaceView extends View implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener, View.OnTouchListener{
	
    public int stationFlag = 0;//标记操作处理状态 0＝初始状态 1=改变大小 2=改变位置
    public int mbottom,mright,mleft,mtop;
    public boolean slideAuto;
    public FlingRunnable mflingRun;
	
	private Rect mviewPos = new Rect();//窗口
	private Rect morgPageSize = new Rect();//原始页宽度，用于计算缩放
	private Rect mpageSize = new Rect();//当前页宽度
	public PagePicture mCurPicture = null;
	public PagePicture mNextPicture = null;//显示下一页的内容
	public PagePicture mThreePicture = null;//显示下一页的内容
	/**
	 * Must be an Activity: several methods cast it to get the window manager.
	 */
	static public Context context;
	public PPTDocument mdoc = null;
	private android.graphics.PaintFlagsDrawFilter pfd = null;
	public int mcurrentSlideNumber = 1;
	public float mZoom = 1f;
	public float mZoom_Min = 1f;
	public boolean mIsReading;//是否读了
	public Point pos = new Point(0,0);//显示框开始缩放的位置
	public Point mdownpos = new Point(0, 0);
	PPTCursor mCursor = null;
	private Canvas canvas = null;
	private int mPageSpace; 

	private boolean misFirstLoad = true;// 打开时执行
	private boolean mcanStartOperate = false;// 完成重载方法onLayout后方可操作 
	public boolean misNeedToBeSave = false;// 是否需要保存
	public boolean misPptslide = false;
	public boolean mpptSlideRepeat = false;//幻灯片循环播放
	private DocumentFreeDraw mdocumentfreedraw;
	private boolean isdiycatshpe;//切换自选图形
	String fname;

	public boolean newObject() {
		Log.i("PPTSurfaceView", "newObject");
		return false;
	}

	ArrayList lists;// 记录插入过的。
	public PPTAutoShape s;
	public TextBox f;
	public TextBox f1;

	public boolean isIsdiycatshpe() {
		return isdiycatshpe;
	}

	ArrayList listobject;
	DelteBean del;// 记录插入或删除的实体

	public void insertshape(int line) {
		Toast to;
		WindowManager windowManager = ((Activity)context).getWindowManager(); 
		Display display = windowManager.getDefaultDisplay();           
		int screenWidth = display.getWidth();  
		int screenHeight = display.getHeight();
		PPTSlide mslide = mdoc.getSlide(1);
		PPTAutoShape autoShape;
		// The hit test uses slide 1's unzoomed size at the page offset. Inside it, the shape is
		// 400x200 at the touch point in slide coordinates. Its text rect is inset 70, with 100 at
		// the top. E.g. touch (500,300) with pos (100,50) gives the shape (400,250)-(800,450) and
		// text (470,350)-(730,380).
		if (new Rect(pos.x, pos.y, pos.x + mslide.getmSlideWidth(), pos.y
				+ mslide.getmSlideHigh()).contains(mdownpos.x, mdownpos.y)) {
			char[] text = { (char) ' ', (char) ' ' };
			autoShape = new PPTAutoShape();
			autoShape.addTextBoxString(text, 0, 0);
			autoShape.setGraphInfo(mdownpos.x - pos.x, mdownpos.y - pos.y,
					(mdownpos.x - pos.x) + 400, (mdownpos.y - pos.y) + 200, 0,
					line, 0, (byte) 0);
			autoShape.setShapeTbRect((mdownpos.x - pos.x) + 70,
					(mdownpos.y - pos.y) + 100, (mdownpos.x - pos.x) + 400 - 70,
					(mdownpos.y - pos.y) + 200 - 70);
			autoShape.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, 0xffffffff);
			autoShape.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
			TextBlock blocl = new TextBlock(mdownpos.x - pos.x, mdownpos.y
					- pos.y);
		} else {
			// (0,0) is the initial touch position, meaning nothing was touched yet, so nothing is
			// inserted.
			if (mdownpos.x == 0 && mdownpos.y == 0) {
				to = Toast.makeText(this.getContext(), "请选择插入位置", 2000);
				to.show();
				return;
			}
			char[] text = { (char) ' ', (char) ' ' };
			autoShape = new PPTAutoShape();
			autoShape.addTextBoxString(text, 0, 0);
			// Outside the slide, the shape spans from 200 left and 150 above the screen centre to
			// the centre.
			autoShape.setGraphInfo(screenWidth / 2 - 200, screenHeight / 2
					- 150, screenWidth / 2, screenHeight / 2, 0, line, 0,
					(byte) 0);
			autoShape.setShapeTbRect(screenWidth / 2 - 200 + 70, screenHeight
					/ 2 - 150 + 70, screenWidth / 2 - 70, screenHeight / 2 - 70);
			autoShape.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, 0xffffffff);
			autoShape.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
			TextBlock blocl = new TextBlock(screenWidth / 2, screenHeight / 2);
		}
		autoShape.checkSelected(mdownpos.x, mdownpos.y);// 会选中
		autoShape.addLineInfo(1, 1, 1, 0, 0, 0);
		mdoc.getSlide(mcurrentSlideNumber).getobjs().add(autoShape);
		mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		misNeedToBeSave = true;// 设置文档为需要保存
		autoShape.setSelect();
		listobject = new ArrayList();
		listobject.add(autoShape);
		del = new DelteBean();
		del.setObject(autoShape);
		del.setPosx(pos.x);
		del.setPosy(pos.y);
		del.setMdownposx(mdownpos.x);
		del.setMdownposy(mdownpos.y);
		del.setKeshanchu(1);
		del.setShapetype(line);
		lists.add(del);
		lists3.add(del);
	}

	public boolean isaddponit;

	public void inserttextbox(int x2, int y2, int xx, int yy) {
		WindowManager windowManager = ((Activity)context).getWindowManager(); 
		Display display = windowManager.getDefaultDisplay();           
		int screenWidth = display.getWidth();   
		int screenHeight = display.getHeight(); 
		PPTSlide mslide = mdoc.getSlide(1);
		TextBlock block = null;
		// The text box is placed at the touch point relative to x2,y2 and is 300x200.
		if (new Rect(x2, y2, x2 + mslide.getmSlideWidth(), y2
				+ mslide.getmSlideHigh()).contains(xx, yy)) {
			char[] text = { (char) ' ', (char) ' ' };
			newbox = new TextBox(text, 0, xx - x2, yy - y2 - 0, xx - x2 + 300,
					(yy - y2 - 0) + 200, 0.0f, 0, 0, 0);
			block = new TextBlock(xx, yy);
		} else {
			if (xx != 0 || yy != 0) {
				char[] text = { (char) ' ', (char) ' ' };
				newbox = new TextBox(text, 0, screenWidth / 2 - 200, screenHeight
						/ 2 - 150 - 0, screenWidth / 2, (screenHeight / 2 - 0),
						0.0f, 0, 0, 0);
				block = new TextBlock(screenWidth / 2, screenHeight / 2);
			}
		}
		Line blockline = new Line(true);
		blockline.addBlock(block);
		Vector vector = new Vector();
		vector.add(blockline);
		newbox.setLines(vector);
		newbox.addCharaterInf(2, 0, 0, 20, 0xffffffff);
		newbox.addParaGraph(2, 0, 0, 0, 0, 1, 5, 0, 0, 0);

		newbox.checkSelected(xx, yy - 1);// 会选中
		mdoc.getSlide(mcurrentSlideNumber).getobjs().add(newbox);

	}

	public boolean isInBox(int x, int y) {
		if (mCursor != null) {
			PPTObject po = mCursor.getCurrentSelectObject();
			if (po != null)
				return po.isInBox(x, y);
		}
		return false;
	}

	public boolean isSelectDown(int x1, int y1) {
		PPTObject po = mCursor.getCurrentSelectObject();

		if (po != null) {
			po.isInBox(x1, y1);
		}
		// The result is the selection flag; the hit-test return value is ignored.
		return po != null && po.isSelect;
	}

	Bitmap bitmapScreen;
	boolean touchMove;
	public int edit_mode;
	private boolean isenter = false;

	public void key_enter() {
		// The flag is set before inserting so the context menu that follows this key press is
		// suppressed once.
		isenter = true;
		if (isaddponit)
			addStringInActivityBox("\r" + fname);
		else
			addStringInActivityBox("\r");
	}

	public void makeUpPictureForZoom() {
		try {
			if (bitmapScreen != null) {
				bitmapScreen.recycle();
				bitmapScreen = null;
			}
			// The old bitmap is recycled first so two full-screen bitmaps are not held at once.
			// RGB_565 uses half the memory of ARGB_8888.
			bitmapScreen = Bitmap.createBitmap(this.getWidth(),
					this.getHeight(), Bitmap.Config.RGB_565);
			Canvas c = new Canvas(bitmapScreen);
			c.drawColor(Color.DKGRAY);
			this.OnDrawDragContent(c);
		} catch (OutOfMemoryError e) {
			if (bitmapScreen != null) {
				bitmapScreen.recycle();
				bitmapScreen = null;
			}
		}
	}

	public void nextPage() {
		closeMessage();

		// Past the last slide: stop reading aloud, and unless slides loop, stop the show and stay
		// on the last slide. With looping, the counter is set to 0 so the increment below lands on
		// slide 1 (e.g. 5 slides, on 5: 5→0→1).
		if (mcurrentSlideNumber + 1 > mdoc.getSlideNumber()) {
			Log.i("Last", "Last page");
			Message msg = new Message();
			msg.what = 13;
			if (mIsReading)
				this.stopRead();
			if (!mpptSlideRepeat) {
				this.stopSlide();
				return;
			}
			mcurrentSlideNumber = 0;
		}
		mcurrentSlideNumber++;
		if (mcurrentSlideNumber <= mdoc.getSlideNumber()) {

			if (mhandler != null) {
				Message msg = new Message();
				msg.what = 0;
				mhandler.sendMessage(msg);
			}
			mhandler.sendEmptyMessage(2);

		}
	}

	public boolean isCanMoveY() {
		if (!mviewPos.isEmpty() && !morgPageSize.isEmpty()
				&& mpageSize.height() * mZoom > mviewPos.height()) {
			return true;
		}
		return false;
	}

	public boolean isCanMoveX() {
		if (!mviewPos.isEmpty() && !morgPageSize.isEmpty()
				&& mpageSize.width() > mviewPos.width())
			return true;
		return false;
	}

	public boolean isCanCreateBitmap() {
		// Exact float equality: bitmaps are made only at exactly the minimum zoom.
		if (mZoom == mZoom_Min) {
			return true;
		}
		return false;
	}

	public boolean isChanged() {
		if (mdoc != null) {
			// With no document loaded there is never anything to save.
			return misNeedToBeSave;
		}
		return false;
	}
	public void makeImageForRecentFile(String fileName) {
	}

	public void loadPrintImage(String fileName, int pageNum, int[] MemorySize) {
		PPTSlide mslide = mdoc.getSlide(pageNum);
		PPTSlide mmslide = mdoc.getMasterSlideForSlide(mslide.getMasterID());
		// The slide is drawn at its native size, then scaled to MemorySize[0] x MemorySize[1] and
		// written as PNG.
		Bitmap bitmap = Bitmap.createBitmap(mslide.mSlideWidth,
				mslide.mSlideHigh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		mslide.draw(c, mmslide, mdocumentfreedraw, 1);
		File file = new File(fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			Bitmap bitmaps = Bitmap.createScaledBitmap(bitmap,MemorySize[0],MemorySize[1], true);
			bitmaps.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Log.i("PPTSurfaceView", "makeImageForRecentFile", e);
		}
	}

	public void movePostion(float x, float y, float f, float g) {
		int tempx = (int) x, tempy = (int) y;
		PPTObject po = mCursor.getCurrentSelectObject();
		if (po != null) {
			// stationFlag is sticky: once a resize (1) or move (2) starts, later moves keep doing
			// it even after the finger leaves the corner or box. The corner test wins over the box
			// test.
			if (stationFlag == 1 || po.isInCorner(x, y)) {
				po.changeBox(x, y, f, g);
				stationFlag = 1;
			} else if (stationFlag == 2 || po.isInBox(tempx, tempy)) {
				po.movePostion(f, g);
				stationFlag = 2;
			}
		}
	}

	public void moveCurserPostion(int keyCode) {

	}

	@Override
	/** 当用户在一个已经被选择的项目上展开菜单 */
	protected void onCreateContextMenu(ContextMenu menu) {
		// Consume the one-shot flag set by key_enter and show no menu this time.
		if (isenter){
			isenter = false;
			return;
		}
		Log.i("PPTSurfaceView", "onCreateContextMenu");
		super.onCreateContextMenu(menu);
		if (input.isActive())
			input.hideSoftInputFromWindow(this.getWindowToken(), 0);
		switch (PPTMode.mode) {
		case 1:
			String[] menu_pptedit = getResources().getStringArray(
					MResource.getIdByName(context, "array", "menu_pptedit"));
			Log.d("PPT--Error", "touchMove : " + touchMove);
			// Edit items appear only with a selection and when the last gesture was not a drag.
			// Paste needs a copied or cut object.
			if (mCursor.getCurrentSelectObject() != null && !touchMove) {
				menu.add(0, 100, 0, menu_pptedit[0]);//剪切
				menu.add(0, 101, 1, menu_pptedit[1]);//复制
				menu.add(0, 103, 3, menu_pptedit[3]);//删除
				PPTObject copyObject = mCursor.getCurrentCopiedObject();
				PPTObject cutObject = mCursor.getCurrentCutObject();
				if (copyObject != null || cutObject != null) {
					menu.add(0, 102, 2, menu_pptedit[2]);//粘贴 
				}
			}
			break;
		default:
			break;
		}

	}

	/** 上下文菜单项被选中时 */
	public boolean onContextItemSelected(MenuItem item) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onContextItemSelected");
		switch (PPTMode.mode) {
		case 1:
			switch (item.getItemId()) {
			case 100:
				cutObject();
				misNeedToBeSave = true;
				break;
			case 101:
				copyObject();
				break;
			case 102:
				pasteObject();
				misNeedToBeSave = true;
				break;
			case 103:
				deleteObject();
				misNeedToBeSave = true;
				break;

			default:
				break;
			}
			isActived = true;
			// Every edit-mode item marks the slide changed, copy included, though copy does not
			// set misNeedToBeSave.
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
			break;
		default:
			break;
		}
		return isActived;
	}

	TextBox newbox;
	public boolean isLeft;
	public boolean isRight;

	public boolean isClick(MotionEvent ev) {
		boolean bool = false;

        WindowManager windowManager = ((Activity)context).getWindowManager(); 
        Display display = windowManager.getDefaultDisplay();           
        int screenWidth = display.getWidth();   

		// The outer 10% of the screen width on each side counts as a page-turn tap. E.g. width
		// 1080: x<108 is left, x>972 is right.
		if (ev.getX() < screenWidth * 0.1) {
			isLeft = true;
			isRight = false;
			bool = true;
		} else if (ev.getX() > (screenWidth - screenWidth * 0.1)) {

			isLeft = false;
			isRight = true;
			bool = true;
			Log.i("thwy11", "bool: Y");
		} else {
			bool = false;
			isLeft = false;
			isRight = false;

		}

		return bool;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onDoubleTap");
		switch (PPTMode.mode) {
		case 1:
			// Convert the touch from view pixels to unzoomed slide coordinates: subtract the page
			// offset, then divide by zoom. E.g. x=300, pos.x=100, zoom 2 gives 100.
			float x = (e.getX() - pos.x) / mZoom;
			float y = (e.getY() - pos.y) / mZoom;
			int X = (int) x, Y = (int) y;
			setSingleTapSelect(X, Y);
			PPTObject po = mCursor.getCurrentSelectObject();
			if (po != null) {
				edit_mode = 2;
				setSelect(X, Y);

			} else {

				edit_mode = 0;
			}
			isActived = true;
			break;
		default:
			break;
		}
		return isActived;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onDoubleTapEvent");
		return isActived;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onDown");

		// A touch during a fling stops it. If the shown picture belongs to another slide, the page
		// is rebuilt.
		if (mflingRun != null && mflingRun.misStopFling == false) {
			mflingRun.endFling();
			if (mCurPicture.m_pagenum != mcurrentSlideNumber) {
				mdoc.createPage();
			}
		}

		mdownpos.x = (int) e.getX();
		mdownpos.y = (int) e.getY();

		if (misPptslide) {
			if(this.slideAuto)
			this.stopSlide();
		}
		switch (PPTMode.mode) {
		case 1:
			float x = (e.getX() - pos.x) / mZoom;
			float y = (e.getY() - pos.y) / mZoom;

			int X = (int) x, Y = (int) y;
			if (misPptslide)
				this.stopSlide();
			// In edit_mode 2 (set by a double tap on an object), a press on the selection is tried
			// first. Only a miss reselects.
			if (edit_mode == 2) {
				if (!setSelectDown(X, Y)) {
					setSingleTapSelect(X, Y);
					PPTObject po1 = mCursor.getCurrentSelectObject();
					if (po1 != null) {
						// 旋转过的对象先把触点换算到未旋转的坐标
						if (po1.lastDegree != 0) {
							po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),
									CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),po1);
						} else if (po1.mrorate_c != 0) {
							po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),
									CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),po1);
						}else{
						po1.onDown(x, y, po1);
						}

					
						// Selecting an object raises edit_mode from 0 to 1; mode 2 is kept.
						if (edit_mode == 0) {
							edit_mode = 1;
						}
					} else {
						edit_mode = 0;
					}
				}
			} else {
				setSingleTapSelect(X, Y);
				PPTObject po1 = mCursor.getCurrentSelectObject();
				if (po1 != null) {
					if (po1.lastDegree != 0) {
						po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),
								CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),po1);
					} else if (po1.mrorate_c != 0) {
						po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),
								CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),po1);
					}else{
					po1.onDown(x, y, po1);
				}
			
					if (edit_mode == 0) {
						edit_mode = 1;
					}
				}
			}
			isActived = true;
			break;
		default:
			break;
		}
	invalidate();
		return isActived;
	}

	int readRectIndex;// 播放到哪个矩形
	ArrayList readBlocks;// 要播放的
	ArrayList lists3;
	public TtsEngine tts;

	private int x,y;

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if (mCurPicture.m_pagepic != null) {
			y = pos.y;
			x = pos.x;
			canvas.save();
			canvas.setDrawFilter(pfd);
			canvas.translate(x, y);
			canvas.scale(mZoom, mZoom);
			canvas.drawPicture(mCurPicture.m_pagepic);
			DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);

			canvas.restore();
		}
		// 绘制下一页
		if (mNextPicture.m_pagepic != null) {
			// The next page sits below the current one by its zoomed height plus mPageSpace. E.g.
			// height 600, zoom 1.5, space 10 puts it at pos.y+910.
			y = (int) (pos.y + mNextPicture.m_pagepic.getHeight() * mZoom + mPageSpace);
			x = pos.x;
			canvas.save();
			canvas.setDrawFilter(pfd);
			canvas.translate(x, y);
			canvas.scale(mZoom, mZoom);
			canvas.drawPicture(mNextPicture.m_pagepic);
			DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1, true);

			canvas.restore();
		}

		// 绘制后页
		if (mThreePicture.m_pagepic != null) {
			// The third page is offset by twice its own zoomed height plus spacing, so the
			// stacking only lines up when pages share one height.
			y = (int) (pos.y + (mThreePicture.m_pagepic.getHeight() * mZoom  + mPageSpace) * 2);
			x = pos.x;
			canvas.save();
			canvas.setDrawFilter(pfd);
			canvas.translate(x, y);
			canvas.scale(mZoom, mZoom);
			canvas.drawPicture(mThreePicture.m_pagepic);
			DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1, true);

			canvas.restore();
		}

		canvas.restore();

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("PPTSurfaceView", "onFling");
		mflingRun = new FlingRunnable(this);
		// Only vertical velocity drives the fling.
		mflingRun.start(e1, e2, (int) velocityY, mZoom);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Log.i("PPTSurfaceView", "onLayout");
		super.onLayout(changed, left, top, right, bottom);
		mleft=left;
		mtop=top;
		mright=right;
		mbottom=bottom;
		// Refit only after onLayout may operate and the size actually changed. misFirstLoad is set
		// just before the check, so matchFullView always runs in this branch.
		if (mcanStartOperate && changed) {
			misFirstLoad = true;
			if (misFirstLoad) {
				matchFullView();
			}
		}

	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.i("PPTSurfaceView", "onLongPress");
	}

	// 幻灯片翻页
	Handler mhandler;

	InputMethodManager input;

	public void nextVocie() {
		setNoReading();

		nextPage();
		readBlocks = getAllTextBlock();
		// Reading starts at the first text block of the new slide. With no text, a short pause
		// comes before finish is reported.
		if (readBlocks != null && readBlocks.size() > 0) {
			((TextBlock) readBlocks.get(0)).setIsReading(true);
			String rs = ((TextBlock) readBlocks.get(0)).getmText();

			readRectIndex++;
			tts.speak(rs);
		} else {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			infoTTSPlayedFinish();
		}
	}
}
