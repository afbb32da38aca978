package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Base of every object on a slide (group head, background, text box, auto shape, group, image).
 * mposx, mposy, mwidth and mhigh hold the object's box in slide units; sposx, sposy, swidth and
 * shigh hold the box being dragged, which is drawn over the object until the finger lifts. The text
 * methods do nothing here; TextBox and PPTAutoShape override them.
 */
public abstract class PPTObject implements Cloneable {
	/** Half the side of a drag handle, in slide units. */
	static final int HANDLE = 12;
	/** Distance of the rotation handle above the top edge. */
	static final int ROTATE_HANDLE = 30;

	private static final int DRAG_NONE = 0;
	private static final int DRAG_MOVE = 1;
	private static final int DRAG_RESIZE = 2;
	private static final int DRAG_ROTATE = 3;

	/** Centre of the selected object, about which touches on a rotated object are turned back. */
	public static PointF mmPonit = new PointF();
	/** Angles recorded while rotating (see CoordExcursion.set_degree). */
	public static ArrayList<Float> list_degree = null;

	/** 1 group head, 2 background, 3 text box, 4 auto shape, 5 group, 6 image. */
	public int type = 0;

	public int mposx, mposy, mwidth, mhigh;
	public int sposx, sposy, swidth, shigh;

	/** Rotation in degrees as drawn; mrorate_c keeps the rotation the object was read with. */
	public float mrorate = 0;
	public float mrorate_c = 0;
	/** Rotation in radians after the last rotate gesture, 0 until the user rotates. */
	public float lastDegree = 0;

	public boolean isSelect = false;
	public boolean isEdit = false;
	public boolean isMove = false;
	public boolean isRotate = false;
	public boolean isMoveFinish = false;
	public boolean isDeleted = false;
	public boolean isCut = false;
	public boolean isCopied = false;
	/** False until a text object has been laid out for its current size and text. */
	public boolean bFormat = false;

	public Rect shapeRect = new Rect();
	public Rect tmpshapeRect = new Rect();
	public RectF shapeRectF = new RectF();
	public RectF tmpshapeRectF = new RectF();

	/** The box before the last finished drag, kept for undo; bean holds the box after it. */
	DelteBean del = null;
	private DelteBean bean = null;
	private boolean movening = false;

	private int dragMode = DRAG_NONE;
	private float downRotate = 0;
	private float downAngle = 0;

	abstract void draw(Canvas canvas, Paint paint);

	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTObject obj = (PPTObject) super.clone();
		obj.shapeRect = new Rect(shapeRect);
		obj.tmpshapeRect = new Rect(tmpshapeRect);
		obj.shapeRectF = new RectF(shapeRectF);
		obj.tmpshapeRectF = new RectF(tmpshapeRectF);
		obj.del = null;
		obj.bean = null;
		obj.movening = false;
		return obj;
	}

	public int getObjType() {
		return type;
	}

	public void setObjType(int type) {
		this.type = type;
	}

	private void syncRects() {
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		shapeRect.sort();
		shapeRectF.set(shapeRect);
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		tmpshapeRect.sort();
		tmpshapeRectF.set(tmpshapeRect);
	}

	private void resetTemp() {
		sposx = mposx;
		sposy = mposy;
		swidth = mwidth;
		shigh = mhigh;
	}

	// ---- selection ----

	public boolean checkSelected(int x, int y) {
		syncRects();
		// deleted and cut objects are hidden, so a touch goes through them
		isSelect = !isDeleted && !isCut && shapeRect.contains(x, y);
		if (isSelect) {
			resetTemp();
			mmPonit.set(mposx + mwidth / 2f, mposy + mhigh / 2f);
		}
		return isSelect;
	}

	public boolean checkSelected(Point pt) {
		return checkSelected(pt.x, pt.y);
	}

	public boolean setSingleTapSelect(int x, int y) {
		return checkSelected(x, y);
	}

	public void setSelect() {
		isSelect = true;
		resetTemp();
	}

	public void cancelSelect() {
		isSelect = false;
		isEdit = false;
		isMove = false;
		isRotate = false;
		dragMode = DRAG_NONE;
	}

	/** Puts the object into text editing, where a drag no longer moves it. */
	public void edit() {
		isEdit = true;
	}

	public boolean isInBox(int x, int y) {
		syncRects();
		return shapeRect.contains(x, y);
	}

	/** True near the bottom-right resize handle. */
	public boolean isInCorner(float x, float y) {
		int right = Math.max(mposx, mposx + mwidth);
		int bottom = Math.max(mposy, mposy + mhigh);
		return Math.abs(x - right) <= 2 * HANDLE && Math.abs(y - bottom) <= 2 * HANDLE;
	}

	/** True on the resize corner or the rotation knob, the handles drawn around a selection. */
	public boolean isOnHandle(float x, float y) {
		return isOnRotateHandle(x, y) || isInCorner(x, y);
	}

	private boolean isOnRotateHandle(float x, float y) {
		float cx = mposx + mwidth / 2f;
		float top = Math.min(mposy, mposy + mhigh);
		return Math.abs(x - cx) <= 2 * HANDLE && Math.abs(y - (top - ROTATE_HANDLE)) <= 2 * HANDLE;
	}

	/** Resizes by the finger's step (f, g are the scroll distances, so the box grows against them). */
	public void changeBox(float x, float y, float f, float g) {
		mwidth -= (int) f;
		mhigh -= (int) g;
		resetTemp();
		isMoveFinish = true;
	}

	public void movePostion(float f, float g) {
		mposx -= (int) f;
		mposy -= (int) g;
		resetTemp();
		isMoveFinish = true;
	}

	// ---- dragging: down, move, up ----

	public void onDown(float x, float y, PPTObject o) {
		resetTemp();
		isMoveFinish = false;
		movening = false;
		downRotate = mrorate;
		mmPonit.set(mposx + mwidth / 2f, mposy + mhigh / 2f);
		if (isOnRotateHandle(x, y)) {
			dragMode = DRAG_ROTATE;
			downAngle = angleOf(x, y);
		} else if (isInCorner(x, y)) {
			dragMode = DRAG_RESIZE;
		} else if (isInBox((int) x, (int) y)) {
			dragMode = DRAG_MOVE;
		} else {
			dragMode = DRAG_NONE;
		}
	}

	private float angleOf(float x, float y) {
		return (float) Math.toDegrees(Math.atan2(y - mmPonit.y, x - mmPonit.x));
	}

	/**
	 * (oldX, oldY) is where the finger went down and (x, y) where it is now; the dragged box follows
	 * the whole way from the down point.
	 */
	public void onMove(float oldX, float oldY, float dx, float dy, float x, float y) {
		switch (dragMode) {
		case DRAG_MOVE:
			isMove = true;
			sposx = mposx + (int) (x - oldX);
			sposy = mposy + (int) (y - oldY);
			swidth = mwidth;
			shigh = mhigh;
			break;
		case DRAG_RESIZE:
			isMove = true;
			sposx = mposx;
			sposy = mposy;
			swidth = Math.max(2 * HANDLE, mwidth + (int) (x - oldX));
			shigh = Math.max(2 * HANDLE, mhigh + (int) (y - oldY));
			break;
		case DRAG_ROTATE:
			isRotate = true;
			float degree = downRotate + angleOf(x, y) - downAngle;
			CoordExcursion.set_degree(degree);
			mrorate = degree;
			break;
		default:
			break;
		}
	}

	/** The extra step for a rotated object: the centre follows the dragged box. */
	public void onMove(float oldX, float oldY, float dx, float dy, float x, float y, PPTObject o) {
		mmPonit.set(sposx + swidth / 2f, sposy + shigh / 2f);
	}

	/** Ends a drag: the dragged box becomes the object's box, and both boxes are kept for undo. */
	public void onUp(float x, float y, PPTObject o) {
		int mode = dragMode;
		dragMode = DRAG_NONE;
		boolean changed = (mode == DRAG_MOVE || mode == DRAG_RESIZE)
				&& (sposx != mposx || sposy != mposy || swidth != mwidth || shigh != mhigh);
		changed |= mode == DRAG_ROTATE && mrorate != downRotate;
		if (changed) {
			del = makeBean(downRotate, mposx, mposy, mwidth, mhigh);
			if (mode != DRAG_ROTATE) {
				mposx = sposx;
				mposy = sposy;
				mwidth = swidth;
				mhigh = shigh;
			}
			lastDegree = (float) Math.toRadians(mrorate);
			bean = makeBean(mrorate, mposx, mposy, mwidth, mhigh);
			movening = true;
		}
		isMove = false;
		isRotate = false;
		isMoveFinish = true;
		resetTemp();
		syncRects();
		mmPonit.set(mposx + mwidth / 2f, mposy + mhigh / 2f);
	}

	private DelteBean makeBean(float rorate, int x, int y, int w, int h) {
		DelteBean b = new DelteBean();
		b.setObject(this);
		b.setIsmove(true);
		b.setMrorate(rorate);
		b.setMspox(x);
		b.setMspoy(y);
		b.setMwidth(w);
		b.setMhigh(h);
		b.setSposx(x);
		b.setSposy(y);
		b.setSwidth(w);
		b.setShigh(h);
		return b;
	}

	/** Puts back a box recorded by a drag (undo and redo). */
	public void onUp(float rorate, boolean ismove, int mposx, int mposy, int mwidth, int mhigh,
			int sposx, int sposy, int swidth, int shigh) {
		this.mrorate = rorate;
		this.lastDegree = (float) Math.toRadians(rorate);
		if (ismove) {
			this.mposx = mposx;
			this.mposy = mposy;
			this.mwidth = mwidth;
			this.mhigh = mhigh;
		}
		this.sposx = sposx;
		this.sposy = sposy;
		this.swidth = swidth;
		this.shigh = shigh;
		isMove = false;
		isRotate = false;
		isMoveFinish = true;
		syncRects();
	}

	public boolean isMovening() {
		return movening;
	}

	public void setMovening(boolean movening) {
		this.movening = movening;
	}

	public DelteBean getbean() {
		return bean;
	}

	// ---- clipboard and delete ----

	public boolean copy() {
		isCopied = true;
		return true;
	}

	public boolean uncopy() {
		isCopied = false;
		return true;
	}

	/** A cut object is hidden until it is pasted. */
	public boolean cut() {
		isCut = true;
		isDeleted = true;
		cancelSelect();
		return true;
	}

	public boolean uncut() {
		isCut = false;
		return true;
	}

	public boolean delete() {
		isDeleted = true;
		cancelSelect();
		return true;
	}

	public boolean undelete() {
		isDeleted = false;
		return true;
	}

	/** Puts the object's top-left corner at (x, y) and shows it. */
	public void paste(float x, float y) {
		mposx = (int) x;
		mposy = (int) y;
		isDeleted = false;
		resetTemp();
		isMoveFinish = true;
		syncRects();
	}

	// ---- selection frame ----

	/**
	 * mode 1 draws the object's frame with its resize and rotation handles, mode 0 the dashed frame
	 * of the box being dragged.
	 */
	protected void drawSelectBox(Canvas canvas, Rect rect, int mode) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		if (mode == 0) {
			if (!(isMove || isRotate)) {
				return;
			}
			p.setColor(0xff808080);
			p.setPathEffect(new DashPathEffect(new float[] { 6, 4 }, 0));
			canvas.drawRect(rect, p);
			return;
		}
		p.setColor(0xff3070e0);
		p.setStrokeWidth(2);
		canvas.drawRect(rect, p);
		p.setStyle(Paint.Style.FILL);
		canvas.drawRect(rect.right - HANDLE, rect.bottom - HANDLE, rect.right + HANDLE,
				rect.bottom + HANDLE, p);
		canvas.drawLine(rect.centerX(), rect.top, rect.centerX(), rect.top - ROTATE_HANDLE, p);
		canvas.drawCircle(rect.centerX(), rect.top - ROTATE_HANDLE, HANDLE, p);
	}

	// ---- text: nothing here, TextBox and PPTAutoShape override ----

	public boolean addStringInCurrentCp(String str) {
		return false;
	}

	public boolean addStringInCurrentCp1(int pos, String str) {
		return false;
	}

	public boolean cancelCursor() {
		return false;
	}

	public boolean deleteOneCharInActivityBox() {
		return false;
	}

	public boolean deleteOneCharInActivityBox(int pos) {
		return false;
	}

	public boolean deleteOneCharInActivityBox(int pos, String str) {
		return false;
	}

	public String getTranslateWord() {
		return null;
	}

	public int getX1() {
		return -1;
	}

	public int getX2() {
		return -1;
	}

	public int getY1() {
		return -1;
	}

	public int getY2() {
		return -1;
	}

	public int getcurrentflag(int num) {
		return 0;
	}

	public int getcurrentfontcolor(int num) {
		return 0;
	}

	public int getcurrentfontsflag(int num) {
		return 0;
	}

	public int getcurrentfontsize(int num) {
		return 0;
	}

	public int getmFontColor() {
		return 0;
	}

	public int getmFontSize() {
		return 0;
	}

	public int getstringfontsflag() {
		return 0;
	}

	public boolean moveCurserPostionInActivityBox(int num) {
		return false;
	}

	public int setCursorIny(int x, int y) {
		return -1;
	}

	public int setDCursor(int pos) {
		return -1;
	}

	public int setDSelect(int start, int end) {
		return -1;
	}

	public void setFlag(int flag) {
	}

	public boolean setSelectDownIny(int x, int y) {
		return false;
	}

	public int setSelectIny(int x, int y) {
		return -1;
	}

	public int setSelectMoveIny(int x, int y) {
		return -1;
	}

	public boolean updateLineSpace(boolean plus, String value) {
		return false;
	}

	public boolean updateLineSpacerise(boolean plus) {
		return false;
	}

	public boolean updateLineSpaceshort(boolean plus) {
		return false;
	}

	public boolean updateStringColor(int color) {
		return false;
	}

	public boolean updateStringColor1(int start, int end, int color) {
		return false;
	}

	public boolean updateStringColor2(int start, int end, ArrayList list) {
		return false;
	}

	public boolean updateStringFakeBold(boolean bold) {
		return false;
	}

	public boolean updateStringFakeBold1(int start, int end, int flag) {
		return false;
	}

	public boolean updateStringFontSize(short size) {
		return false;
	}

	public boolean updateStringFontSize1(int start, int end, short size) {
		return false;
	}

	public boolean updateStringFontSize2(int start, int end, ArrayList list) {
		return false;
	}

	public boolean updateStringSflg(int start, int end, int flag) {
		return false;
	}

	public boolean updateStringTextSkewX(boolean skew) {
		return false;
	}

	public boolean updateStringTextSkewX1(int start, int end, int flag) {
		return false;
	}

	public boolean updateStringTextSkewX2(int start, int end, ArrayList list) {
		return false;
	}

	public boolean updateStringUnderLine(boolean underline) {
		return false;
	}

	public boolean updateStringUnderLine1(int start, int end, int flag) {
		return false;
	}
}
