/*
 * Holds one presentation slide as an ordered list of drawable objects and paints them onto an
 * Android canvas. A native-side parser fills it through the JNI-named methods: a Create call puts
 * a new text box, image, auto shape or group head in a pending field, later calls add attributes
 * to that pending object, and a Close call appends it to objs and clears the field. Drawing paints
 * a white slide-sized rectangle, then optionally a layout slide's content chosen by masterFlag
 * bits, then each object in list order. Editing calls find the selected object through
 * getCurrentSelectObject and forward to it, returning false or 0 when nothing is selected.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;

import java.util.ArrayList;
import java.util.Vector;

public class PPTSlide implements Cloneable {
	/**
	 * Default slide size of 720 by 540. JNISetSildeInfo or the setters replace it, and draw and
	 * drawMasterContent use it as the bounds of the white background and of the clip.
	 */
	public int mSlideWidth = 720;
	public int mSlideHigh = 540;

	/**
	 * List order is paint order: index 0 is drawn first, so later objects cover it. The list is
	 * public and getobjs returns it directly, so callers can change it in place.
	 */
	public Vector<PPTObject> objs;
	/**
	 * masterFlag is read as bits in drawMasterContent: value 4 draws the layout's type-2 object
	 * and value 1 draws the layout's other objects.
	 */
	private int slideID, masterID, masterFlag;
	private int mSlideNo;
	private boolean flag;
	private Paint mpaint;
	/**
	 * The pending fields mtextbox, image, mGraph and mGhead hold the object under construction
	 * between a Create call and its Close call; null means nothing is pending and attribute calls
	 * are ignored.
	 */
	private TextBox mtextbox;
	private PPTImage image;
	private PPTAutoShape mGraph;
	private PPTGroupHead mGhead;

	private String mComment;

	public boolean isContentChanged;
	/**
	 * Owned by this slide: ClearBitmap and clear recycle it.
	 */
	public Bitmap mSlideBitmap;

	/**
	 * Slide-level markers set by delete, cut and copy and cleared by the un- methods; nothing else
	 * in this class reads them.
	 */
	protected boolean isDeleted;

	protected boolean isCut;
	protected boolean isCopied;
	/**
	 * mcanvas, mslide, mdocumentfreedraw and currentIndex are saved by the four-argument draw so
	 * that updateDraw can repaint with the same arguments.
	 */
	private Canvas mcanvas;
	private PPTSlide mslide;
	private DocumentFreeDraw mdocumentfreedraw;
	private int currentIndex;

	/**
	 * The slide number comes from the argument; every other field is reset, and one anti-aliased
	 * Paint is created and shared by all later drawing.
	 */
	public PPTSlide(int SlideNo) {
		mSlideWidth = 720;
		mSlideHigh = 540;
		slideID = 0;
		masterID = 0;
		masterFlag = 0;
		mSlideNo = 0;
		flag = false;
		objs = null;
		mComment = null;
		mpaint = null;
		mtextbox = null;
		image = null;
		mGraph = null;
		mGhead = null;
		isContentChanged = false;
		mSlideBitmap = null;
		isDeleted = false;
		isCut = false;
		isCopied = false;
		mcanvas = null;
		mslide = null;
		mdocumentfreedraw = null;
		currentIndex = 1;
		mSlideWidth = 720;
		mSlideHigh = 540;
		this.mSlideNo = SlideNo;
		mpaint = new Paint();
		mpaint.setAntiAlias(true);
		mpaint.setDither(true);
		mpaint.setSubpixelText(true);
		objs = new Vector();
	}

	/*
	 * 自己需要add一个slide，添加textbox
	 
	 * */
	public PPTSlide(boolean isAdd, int type, int SlideWidth,int SlideHigh) {
		// Resets every field the same way as the numbered constructor; mSlideNo stays 0 here.
		mSlideWidth = 720;
		mSlideHigh = 540;
		slideID = 0;
		masterID = 0;
		masterFlag = 0;
		mSlideNo = 0;
		flag = false;
		objs  = null;
		mComment = null;
		mpaint = null;
		mtextbox = null;
		image = null;
		mGraph = null;
		mGhead = null;
		isContentChanged = false;
		mSlideBitmap = null;
		isDeleted = false;
		isCut = false;
		isCopied = false;
		mcanvas = null;
		mslide = null;
		mdocumentfreedraw = null;
		currentIndex = 1;
		mpaint = new Paint();
		mpaint.setAntiAlias(true);
		mpaint.setDither(true);
		mpaint.setSubpixelText(true);
		objs  = new Vector();

		// With isAdd and type 0 one default text box is added; any other type leaves the slide
		// empty.
		if (isAdd) {
			switch (type) {
			case 0:
				char[] ctemp = new char[8];

				mtextbox = new TextBox(ctemp, 0, 10, 3, 300, 100, 0.0f, 0, 0,
						0);

				mtextbox.addCharaterInf(30, 0, Color.BLUE, 20, 0);// 添加字体属性

				mtextbox.addLineInfo(5.0f, 1, 1, 0, 0, 0);

				addObject(mtextbox);
				// The box is already in objs, so the pending slot is cleared; otherwise a later
				// JNICloseTextBoxObj would append the same box a second time.
				mtextbox = null;
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Recycling frees the pixel memory; nulling the field makes GetBitmap return null and keeps a
	 * second call from recycling the same bitmap again.
	 */
	public void ClearBitmap()
	{
		if(mSlideBitmap != null)
		{
			mSlideBitmap.recycle();
			mSlideBitmap = null;
		}
	}
	public Bitmap GetBitmap()
	{
		return mSlideBitmap;
	}
	/**
	 * The JNIAdd methods append an already finished object directly without using a pending slot;
	 * a null argument is ignored.
	 */
	public void JNIAddGraph(PPTAutoShape graphObj) {
		if (graphObj != null) {
			objs.add(graphObj);
		}
	}

	public void JNIAddGroupObj(PPTGroupShape groupObj) {
		if (groupObj != null) {
			objs.add(groupObj);
		}
	}

	public void JNIAddHeadObj(PPTGroupHead HeadObj) {
		if (HeadObj != null) {
			objs.add(HeadObj);
		}
	}

	public void JNIAddImageObj(PPTImage imageObj) {
		if (imageObj != null) {
			objs.add(imageObj);
		}
	}

	public void JNIAddTextBoxObj(TextBox textbox) {
		if (textbox != null) {
			objs.add(textbox);
		}
	}

	/**
	 * A type-2 shape is inserted at index 0 so it is painted before everything else; any other
	 * shape goes to the end. The slot is cleared even when nothing was pending.
	 */
	public void JNICloseGraph() {
		if (mGraph != null) {
			if (mGraph.getObjType() == 2) {
				objs.insertElementAt(mGraph, 0);
			} else {
				objs.add(mGraph);
			}
		}
		mGraph = null;
	}

	/**
	 * Appends the pending group head, if any, and empties the slot.
	 */
	public void JNICloseGroupHead() {
		if (mGhead != null) {
			objs.add(mGhead);
		}
		mGhead = null;
	}

	/**
	 * Appends the pending text box, if any, and empties the slot so the next Create starts fresh.
	 */
	public void JNICloseTextBoxObj() {
		if (mtextbox != null)
			 {
			objs.add(mtextbox);
		}
		mtextbox = null;
	}

	/**
	 * Appends the pending image, if any, and empties the slot.
	 */
	public void JNIColseImageObj() {
		if (image != null) {
			objs.add(image);
		}
		image = null;
	}

	/**
	 * A new shape replaces any pending one, and the replaced shape is not added to objs. shapeId 1
	 * marks the shape as type 2, which JNICloseGraph then puts at the front of the list.
	 */
	public void JNICreateGraphObj(int startX, int startY, int width,
			int height, int lPenStyle, int colorRef, int colorFill,
			byte picOption, int shapeId) {
		mGraph = new PPTAutoShape();
		if (mGraph != null) {
			if (shapeId == 1) {
				mGraph.setObjType(2);
			}
			mGraph.setGraphInfo(startX, startY, width, height, lPenStyle,
					colorRef, colorFill, picOption);
		}
	}

	/**
	 * The image starts with zero values for the fields after picData; a crop can only be added
	 * afterwards through JNIImageCrop, before JNIColseImageObj.
	 */
	public void JNICreateImageObj(int startX, int startY, int width,
			int height, byte[] picData, int dataSize) {
		image = new PPTImage();
		if (image != null) {
			image.setImageInfo(startX, startY, width, height, picData, 0, 0, 0,
					dataSize, 0, (byte) 0);
		}
	}

	/**
	 * Replaces any pending text box; a literal 0 is passed between adjustX and adjustY.
	 */
	public void JNICreateTextBoxObj(char[] ctemp, int aa, int bb, int fontsize,
			int fontcolor, int fontdecorator, float linespace, int adjustX,
			int adjustY) {
		mtextbox = new TextBox(ctemp, aa, bb, fontsize, fontcolor,
				fontdecorator, linespace, adjustX, 0, adjustY);
	}

	public void JNIGroupHeadObj() {
		mGhead = new PPTGroupHead();
	}

	/**
	 * Applies only to the pending image, so it must come between JNICreateImageObj and
	 * JNIColseImageObj.
	 */
	public void JNIImageCrop(int top, int bottom, int left, int right) {
		if (image != null) {
			image.setCropRect(top, bottom, left, right);
		}
	}

	/**
	 * Stores the slide size and IDs; masterFlags later chooses what drawMasterContent paints.
	 */
	public void JNISetSildeInfo(int slideWidth, int slideHigh, int slideID,
			int masterID, int masterFlags) {
		mSlideWidth = slideWidth;
		mSlideHigh = slideHigh;
		setSlideID(slideID);
		setMasterID(masterID);
		setMasterFlag(masterFlags);
	}

	public void JNITextBoxsetfill(int fillcolor, int isfillvalid,
			int startx, byte[] ctempc, int length,
			int meshtype, float offsetX, int xlt, int ylt, int val10,
			int width, int height, int isinvalid, int pathcolortype,
			int pathval8, float badCompensate,
			float isBadCompensate, int val1) {
		// Ignored when no text box is pending.
		if (mtextbox != null) {
			mtextbox.setfill(fillcolor, isfillvalid, startx, ctempc,
					length, meshtype, offsetX, xlt, ylt, val10,
					width, height, isinvalid, pathcolortype, pathval8,
					badCompensate, isBadCompensate, val1);
		}
	}

	/**
	 * The JNIaddAuto methods act on the text of the pending auto shape and do nothing when no
	 * shape is pending.
	 */
	public void JNIaddAutoTextBoxCharaterInfo(int dest, int startIndex,
			int fontSize, int color, int styleFlags) {
		if (mGraph != null) {
			mGraph
					.addTextBoxCharaterInfo(dest, startIndex, fontSize, color,
							styleFlags);
		}
	}

	public void JNIaddAutoTextBoxMargin(int top, int bottom, int left, int right) {
		if (mGraph != null) {
			mGraph.addTextBoxMargin(top, bottom, left, right);
		}
	}

	public void JNIaddAutoTextBoxParaGraph(int mDest, int mStartIndex,
			int paraflag, int obevenodd, int indentLevel,
			int spaceBefore, int paraspaceAfter, int paralspaceline,
			int alignflag, int paramspaceline1) {
		if (mGraph != null) {
			mGraph.addTextBoxParaGraph(mDest, mStartIndex, paraflag, obevenodd,
					indentLevel, spaceBefore, paraspaceAfter,
					paralspaceline, alignflag, paramspaceline1);
		}
	}

	public void JNIaddAutoTextBoxString(char[] ctemp, int aa, int bb) {
		// A null or empty array returns at once, so the shape receives no empty strings.
		if (mGraph == null || ctemp == null || ctemp.length <= 0) {
			return;
		}
		// The characters are copied through a String into a new array of the same length, so the
		// shape never holds the caller's array.
		String str1 = new String(ctemp);
		char[] ctemp1 = new char[str1.length()];
		str1.getChars(0, str1.length(), ctemp1, 0);
		System.out.println(str1);
		if (mGraph != null) {
			mGraph.addTextBoxString(ctemp1, aa, bb);
		}
	}

	public void JNIaddAutosetfill(int fillcolor, int isfillvalid,
			int startx, byte[] ctempc, int length,
			int meshtype, float offsetX, int xlt, int ylt, int val10,
			int width, int height, int isinvalid, int pathcolortype,
			int pathval8, float badCompensate,
			float isBadCompensate, int val1) {
		if (mGraph != null) {
			mGraph.setfill(fillcolor, isfillvalid, startx, ctempc,
					length, meshtype, offsetX, xlt, ylt, val10,
					width, height, isinvalid, pathcolortype, pathval8,
					badCompensate, isBadCompensate, val1);
		}
	}

	// 字体属性
	public boolean JNIaddCharaterInfo(int dest, int startIndex, int color,
			int fontSize, int styleFlags) {
		// Returns true only when a text box is pending, so the caller can tell whether the
		// attribute was stored. Color comes before fontSize here and in the call.
		boolean result = false;
		if (mtextbox != null) {
			result = true;
			mtextbox
					.addCharaterInf(dest, startIndex, color, fontSize, styleFlags);
		}
		return result;
	}

	public boolean JNIaddParaGraph(int mDest, int mStartIndex, int paraflag,
			int obevenodd, int indentLevel, int spaceBefore,
			int paraspaceAfter, int paralspaceline, int alignflag,
			int paramspaceline1) {
		// Same pattern as JNIaddCharaterInfo: true only when a pending text box received the
		// paragraph data.
		boolean result = false;
		if (mtextbox != null) {
			result = true;

			mtextbox.addParaGraph(mDest, mStartIndex, paraflag, obevenodd,
					indentLevel, spaceBefore, paraspaceAfter, paralspaceline,
					alignflag, paramspaceline1);
		}
		return result;
	}

	public boolean JNIaddTextBoxFillInfo(byte fillType, int color1, int color2, float value,
			byte style, byte[] data) {
		// True only when a pending text box took the fill data.
		boolean result = false;
		if (mtextbox != null) {
			result = true;
			mtextbox.addFillInfo(fillType, color1, color2, value, style, data);
		}
		return result;
	}

	public boolean JNIaddTextBoxMargin(int mLeft, int mRight, int mTop,
			int mBottom) {
		boolean result = false;

		// The Rect is built even when no text box is pending; the result stays false in that case.
		Rect mTextBoxRect = new Rect(mLeft, mRight, mTop, mBottom);
		if (mtextbox != null) {
			result = true;
			mtextbox.addTextBoxMargin(mTextBoxRect);
		}
		return result;
	}

	/**
	 * Points and segments are added to the pending shape's geometry in call order.
	 */
	public void JNIaddgeoPoint(float x, float y) {
		if (mGraph != null) {
			mGraph.addgeoPoint(x, y);
		}
	}

	public void JNIaddgeoSegment(int aa) {
		if (mGraph != null) {
			mGraph.addgeoSegment(aa);
		}
	}

	/**
	 * Forwarded to the pending shape; ignored when none is pending.
	 */
	public void JNIsetGraphProp(int glueIdx, float values[]) {
		if (mGraph != null) {
			mGraph.setGraphProp(glueIdx, values);
		}
	}

	/**
	 * Forwarded to the pending shape; ignored when none is pending.
	 */
	public void JNIsetGraphRect(int startX, int startY,
			int endX, int endY) {
		if (mGraph != null) {
			mGraph.setGraphRect(startX, startY, endX, endY);
		}
	}

	public void SetBitmap(Bitmap bitmap) {
		mSlideBitmap = bitmap;
	}

	/**
	 * new String throws a NullPointerException when chars is null.
	 */
	public void SetComment(char chars[]) {
		mComment = new String(chars);

	}

	/**
	 * Appends without a null check, unlike the JNIAdd methods.
	 */
	public void addObject(PPTObject obj) {
		objs.add(obj);
	}

	/**
	 * Inserts text at the current position of the selected object; false when nothing is selected
	 * or the object reports failure.
	 */
	public boolean addStringInActivityBox(String mAddString) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.addStringInCurrentCp(mAddString);
		return result;
	}

	/**
	 * Same as addStringInActivityBox but passes mFlag to the object's variant.
	 */
	public boolean addStringInActivityBox1(int mFlag, String mAddString) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.addStringInCurrentCp1(mFlag, mAddString);
		return result;
	}

	/**
	 * For auto shapes the embedded text box is deselected as well, since cancelSelect on the shape
	 * itself is called separately from its text box.
	 */
	public void cancelAllSelect() {
		for (int i = objs.size() - 1; i >= 0; i--) {
			PPTObject obj = objs.elementAt(i);
			if (obj instanceof PPTAutoShape) {
				PPTAutoShape mAutoShape = (PPTAutoShape) obj;
				TextBox mTextBox = mAutoShape.getmTextBox();
				mAutoShape.cancelSelect();
				if (mTextBox != null) {
					mTextBox.cancelSelect();
				}
			} else
				obj.cancelSelect();
		}

	}

	/**
	 * Stops at the first object whose cancelCursor returns true, so objects after it are not
	 * asked; returns whether any did.
	 */
	public boolean cancelCursorInTextBox() {
		boolean flag1 = false;
		for (int j = 0; j < objs.size(); j++) {
			PPTObject obj = objs.elementAt(j);
			if (obj.cancelCursor()) {
				flag1 = true;
				break;
			}
		}
		return flag1;
	}

	/**
	 * Recycles the bitmap, then removes the objects from the end so no element has to shift; the
	 * objects themselves are only dropped from the list.
	 */
	public void clear() {
		if (mSlideBitmap != null) {
			mSlideBitmap.recycle();
			mSlideBitmap = null;
		}
		for (int i = objs.size() - 1; i >= 0; i--) {
			PPTObject obj = objs.elementAt(i);
			objs.removeElementAt(i);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies every field by reference, so the Paint and the object list are
		// replaced below to keep the copy's drawing state and contents separate from the original.
		PPTSlide obj = (PPTSlide) super.clone();
		if (mpaint != null) {
			obj.mpaint = new Paint(mpaint);
		}
		if (objs != null) {
			obj.objs = (Vector) objs.clone();
		}

		// The cloned Vector is emptied and refilled with a clone of each object, so edits to the
		// copy's objects do not reach the original's. Pending slots, saved canvas and bitmap stay
		// shared.
		obj.objs.clear();
		for (int i = 0; i < objs.size(); i++) {
			obj.objs.add((PPTObject) objs.get(i).clone());
		}
		return obj;
	}

	/**
	 * copy, cut and delete only set the slide marker and always return true.
	 */
	public boolean copy() {
		isCopied = true;
		return true;
	}

	public boolean cut() {
		isCut = true;
		return true;
	}

	public boolean delete() {
		isDeleted = true;
		return true;
	}

	/**
	 * The three overloads forward to the matching deleteOneCharInActivityBox of the selected
	 * object, or return false when none is selected.
	 */
	public boolean deleteOneCharInActivitySlide() {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.deleteOneCharInActivityBox();
		return result;
	}

	public boolean deleteOneCharInActivitySlide(int mFlag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.deleteOneCharInActivityBox(mFlag);
		return result;
	}

	public boolean deleteOneCharInActivitySlide(int mFlag, String charToDel) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.deleteOneCharInActivityBox(mFlag, charToDel);
		return result;
	}

	/**
	 * Simple paint: white slide-sized rectangle, then every object in list order, including type-2
	 * objects and objects marked deleted. The black 12-pixel paint state is left on the shared
	 * Paint that each object receives.
	 */
	public void draw(Canvas canvas) {
		mpaint.setColor(0xffffffff);
		mpaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, mSlideWidth, mSlideHigh, mpaint);

		mpaint.setColor(0xff000000);
		mpaint.setTextSize(12);

		String masterID1 = String.valueOf("");

		canvas.drawText(masterID1, 30, 30, mpaint);

		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = objs.get(i);
			obj.getObjType();
			obj.draw(canvas, mpaint);

		}
	}

	public void draw(Canvas canvas, PPTSlide slide, DocumentFreeDraw myview,
			int type) {
		// Saved so that updateDraw can repeat this exact call later.
		mcanvas = canvas;
		mslide = slide;
		mdocumentfreedraw = myview;
		currentIndex = type;
		mpaint.setColor(0xffffffff);
		mpaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, mSlideWidth, mSlideHigh, mpaint);

		mpaint.setColor(0xff000000);
		mpaint.setTextSize(12);

		// Unless Constant.TypeEx equals 0x1e, the layout slide's content is painted first through
		// paintBackGround.
		if(Constant.TypeEx != 0x1e)
		{
			paintBackGround(canvas, this, slide, masterFlag);
		}
		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = objs.get(i);
			int objType = obj.getObjType();
			// Type-2 objects are drawn here only when Constant.TypeEx equals 0x1e; otherwise they
			// are skipped. Objects marked deleted are never drawn.
			if (objType == 2) {
				if(Constant.TypeEx == 0x1e)
				{
				    	if (!obj.isDeleted) {
					obj.draw(canvas, mpaint);
				        }
				}
			} else {
				if (!obj.isDeleted) {
					// In the 0x1e case an auto shape with shape ID -10 is deselected before it is
					// drawn.
					if (Constant.TypeEx == 0x1e
							&& obj instanceof PPTAutoShape) {
						PPTAutoShape mAutoShape = (PPTAutoShape) obj;
						if (mAutoShape.getmshapeID() == -10) {
							obj.cancelSelect();
						}
					}
					obj.draw(canvas, mpaint);
				}
			}

		}
	}

	/**
	 * Called on the layout slide, with slide being the slide that is shown. Example: flag 5 has
	 * bits 4 and 1, so it paints this layout's first type-2 object, then the shown slide's first
	 * type-2 object, then all of this layout's other objects; flag 0 paints only the shown slide's
	 * type-2 object.
	 */
	public void drawMasterContent(Canvas canvas, PPTSlide slide, int flag) {
		canvas.save();
		// save and restore around the clip keep it from limiting later drawing on the same canvas.
		canvas.clipRect(0, 0, mSlideWidth, mSlideHigh);

		if ((flag & 4) == 4)// draw master
		{
			for (int i = 0; i < objs.size(); i++)
			{
				PPTObject mLineObj = objs.get(i);
				if (mLineObj.getObjType() == 2) {
					mLineObj.draw(canvas, mpaint);
					break;
				}
			}
		}

		for (int i = 0; i < slide.objs.size(); i++) // 画背景
		{
			PPTObject mBKObj = slide.objs.get(i);
			if (mBKObj.getObjType() == 2) {
				mBKObj.draw(canvas, mpaint);
				break;
			}
		}
		if ((flag & 1) == 1)// draw mslide
		{
			for (int i = 0; i < objs.size(); i++) {
				PPTObject mObj = objs.get(i);
				if (mObj.getObjType() != 2) {
					mObj.draw(canvas, mpaint);
				}
			}
		}

		canvas.restore();
	}

	/**
	 * The getCurrent methods return the first object in list order with the matching marker, or
	 * null.
	 */
	public PPTObject getCurrentCopiedObject() {
		PPTObject obj = null;
		for (int i = 0; i < objs.size(); i++) {
			obj = objs.get(i);
			if (obj.isCopied) {
				return obj;
			}
		}
		return null;
	}

	public PPTObject getCurrentCutObject() {
		PPTObject obj = null;
		for (int i = 0; i < objs.size(); i++) {
			obj = objs.get(i);
			if (obj.isCut) {
				return obj;
			}
		}
		return null;
	}

	public PPTObject getCurrentDeletedObject() {
		PPTObject obj = null;
		for (int i = 0; i < objs.size(); i++) {
			obj = objs.get(i);
			if (obj.isDeleted) {
				return obj;
			}
		}
		return null;
	}

	/**
	 * Index of the first object marked deleted, or -1.
	 */
	public int getCurrentDeletedObjectNumber() {
		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = objs.get(i);
			if (obj.isDeleted) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Scans every object and keeps the last selected one that qualifies. As a side effect each
	 * unselected object gets its cursor and selection range reset to -1, so even read-only callers
	 * clear those states.
	 */
	public PPTObject getCurrentSelectObject() {
		PPTObject result = null;
		PPTObject resultTemp = null;
		for (int i = 0; i < objs.size(); i++) {
			resultTemp = objs.get(i);
			if (resultTemp.isSelect) {
				// In the 0x1e mode, auto shapes and images with shape ID -10, -20 or -21 are not
				// returned even when selected.
				if (Constant.TypeEx == 0x1e) { // 背景图片和云图不可选
					if (resultTemp instanceof PPTAutoShape) {
						PPTAutoShape mAutoShape = (PPTAutoShape) resultTemp;
						// 判断背景图片
						if ((mAutoShape.getmshapeID() != -10)
								&& (mAutoShape.getmshapeID() != -20)
								&& (mAutoShape.getmshapeID() != -21)) {
							result = resultTemp;
						}
					} else if (resultTemp instanceof PPTImage) {
						PPTImage mImage = (PPTImage) resultTemp;
						// 判断背景图片
						if ((mImage.getmshapeID() != -10)
								&& (mImage.getmshapeID() != -20)
								&& (mImage.getmshapeID() != -21)) {
							result = resultTemp;
						}
					} else {
						result = resultTemp;
					}
				} else {
					result = resultTemp;
				}
			} else {
				resultTemp.setDCursor(-1);
				resultTemp.setDSelect(-1, -1);
			}
		}
		return result;
	}

	/**
	 * Returns the first selected index with no shape-ID filter, so it can point to a different
	 * object than getCurrentSelectObject, which keeps the last qualifying one.
	 */
	public int getIsSelect() {
		for (int i = 0; i < objs.size(); i++) {
			PPTObject obj = objs.get(i);
			if (obj.isSelect) {
				return i;
			}
		}
		return -1;
	}

	public int getMasterFlag() {
		return masterFlag;
	}

	public int getMasterID() {
		return masterID;
	}

	/**
	 * The getSelect coordinate methods return -1 when nothing is selected.
	 */
	public int getSelectx1() {
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null)
			return -1;
		return currentObj.getX1();
	}

	public int getSelectx2() {
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null)
			return -1;
		return currentObj.getX2();
	}

	public int getSelecty1() {
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null)
			return -1;
		return currentObj.getY1();
	}

	public int getSelecty2() {
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null)
			return -1;
		return currentObj.getY2();
	}

	public int getSlideID() {
		return slideID;
	}

	public int getSlideNumber() {
		return mSlideNo;
	}

	/**
	 * Returns 0 when nothing is selected, which cannot be told apart from a color value of 0.
	 */
	public int getStringFontColor() {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getmFontColor();
	}

	public int getStringFontSize() {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getmFontSize();
	}

	/**
	 * These getters return 0 when nothing is selected and otherwise the selected object's answer
	 * for flag.
	 */
	public int getcurrentflag(int flag) {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getcurrentflag(flag);
	}

	public int getcurrentfontcolor(int flag) {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getcurrentfontcolor(flag);
	}

	public int getcurrentfontsflag(int flag) {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getcurrentfontsflag(flag);
	}

	public int getcurrentfontsize(int flag) {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getcurrentfontsize(flag);
	}

	public boolean getflag() {
		return flag;
	}

	public PPTImage getimage() {
		return image;
	}

	/**
	 * Converts isContentChanged into 1 or 0.
	 */
	public int getmChangeFlag() {
		return isContentChanged ? 1 : 0;
	}

	public String getmComment() {
		return mComment;
	}

	public PPTAutoShape getmGraph() {
		return mGraph;
	}

	public int getmSlideHigh() {
		return mSlideHigh;
	}

	public int getmSlideNo() {
		return mSlideNo;
	}

	public int getmSlideWidth() {
		return mSlideWidth;
	}

	public TextBox getmtextbox() {
		return mtextbox;
	}

	/**
	 * Returns the live list as a raw Vector.
	 */
	public Vector getobjs() {
		return objs;
	}

	public int getstringfontsflag() {
		PPTObject currentObject = getCurrentSelectObject();
		if (currentObject == null)
			return 0;
		return currentObject.getstringfontsflag();
	}

	/**
	 * Moves the cursor in the selected object in the direction given by mFlag; false when nothing
	 * is selected.
	 */
	public boolean moveCurserPostionInActivitySlide(int mFlag) {
		boolean result = false;

		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.moveCurserPostionInActivityBox(mFlag);
		return result;
	}

	/**
	 * Adds an empty group head at once and leaves no pending head behind.
	 */
	public void newmGhead() {
		mGhead = new PPTGroupHead();
		objs.add(mGhead);
		mGhead = null;
	}

	/**
	 * Drawing is delegated to the layout slide, which receives this slide as slideBg; nothing is
	 * drawn when slideLayout is null.
	 */
	public void paintBackGround(Canvas canvas, PPTSlide slideBg,
			PPTSlide slideLayout, int flag) {
		if (slideLayout != null) {
			slideLayout.drawMasterContent(canvas, slideBg, flag);
		}
	}

	public boolean setCursorInTextBox(int xy, int y) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		// Success means setCursorIny returned a positive value.
		result = currentObj.setCursorIny(xy, y) > 0;
		return result;
	}

	/**
	 * Returns true whenever a selected object exists; setFlagInTextBox1 behaves identically.
	 */
	public boolean setFlagInTextBox(int mflag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = true;
		currentObj.setFlag(mflag);
		return result;
	}

	public boolean setFlagInTextBox1(int mflag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = true;
		currentObj.setFlag(mflag);
		return result;
	}

	public void setMasterFlag(int masterFlag1) {
		masterFlag = masterFlag1;
	}

	public void setMasterID(int masterID1) {
		masterID = masterID1;
	}

	/**
	 * Unlike setSelectMoveTextBox and setSelectTextBox, the object's boolean is returned directly.
	 */
	public boolean setSelectDownTextBox(int xy, int y) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.setSelectDownIny(xy, y);
		return result;
	}

	public boolean setSelectMoveTextBox(int xy, int y) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.setSelectMoveIny(xy, y) > 0;
		return result;
	}

	public boolean setSelectTextBox(int xy, int y) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.setSelectIny(xy, y) > 0;
		return result;
	}

	/**
	 * Tests from the last index down, so the object painted on top is hit first; returns its index
	 * or -1.
	 */
	public int setSingleTapSelect(int x, int y) {
		for (int i = objs.size() - 1; i >= 0; i--) {
			PPTObject obj = objs.elementAt(i);
			// In the 0x1e mode, reaching a shape or image with ID -10, -20 or -21 ends the search
			// with -1, so objects below it are not tested. Example: with [ID -10 image, text box],
			// a tap that misses the text box returns -1.
			if (Constant.TypeEx == 0x1e)
			{
				if (obj instanceof PPTAutoShape) {
					PPTAutoShape mAutoShape = (PPTAutoShape) obj;
					if ((mAutoShape.getmshapeID() == -10)// 背景图片
							|| (mAutoShape.getmshapeID() == -20)// 云图
							|| (mAutoShape.getmshapeID() == -21))// 云图
					{
						return -1;
					}
				} else if (obj instanceof PPTImage) {
					PPTImage mImage = (PPTImage) obj;
					if ((mImage.getmshapeID() == -10)// 背景图片
							|| (mImage.getmshapeID() == -20)// 云图
							|| (mImage.getmshapeID() == -21))// 云图
					{
						return -1;
					}
				}
			}
			// Type-2 objects are never tap-selected.
			if (obj.type == 2) {
				continue;
			}
			if (obj.setSingleTapSelect(x, y)) {
				return i;
			}
		}
		return -1;
	}

	public void setSlideID(int slideID1) {
		slideID = slideID1;
	}

	/**
	 * Resets slideID and masterFlag but keeps masterID; with masterFlag 0 drawMasterContent paints
	 * only the background object.
	 */
	public void setSlideinfo() {
		slideID = 0;
		masterFlag = 0;
	}

	public void setmSlideHigh(int slideHigh) {
		mSlideHigh = slideHigh;
	}

	public void setmSlideWidth(int slideWidth) {
		mSlideWidth = slideWidth;
	}

	/**
	 * uncopy, uncut and undelete clear the slide markers and always return true.
	 */
	public boolean uncopy() {
		isCopied = false;
		return true;
	}

	public boolean uncut() {
		isCut = false;
		return true;
	}

	public boolean undelete() {
		isDeleted = false;
		return true;
	}

	/**
	 * Needs an earlier four-argument draw; before that the saved canvas is null and drawing it
	 * fails.
	 */
	public void updateDraw(DocumentFreeDraw myview) {
		draw(mcanvas, mslide, myview, currentIndex);
	}

	/**
	 * The update methods below change text formatting in the selected object and return false when
	 * nothing is selected.
	 */
	public boolean updateLineSpaceInActivityBox(boolean mFlag, String IMG) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateLineSpace(mFlag, IMG);
		return result;
	}

	public boolean updateLineSpaceriseInActivityBox(boolean mFlag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateLineSpacerise(mFlag);
		return result;
	}

	public boolean updateLineSpaceshortInActivityBox(boolean mFlag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateLineSpaceshort(mFlag);
		return result;
	}

	public boolean updateStringColorInActivityBox(int mColor) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringColor(mColor);
		return result;
	}

	/**
	 * The index, startNo and total variants pass a character range to the object.
	 */
	public boolean updateStringColorInActivityBox1(int index,int startNo, int total) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringColor1(index,startNo, total);
		return result;
	}

	public boolean updateStringColorInActivityBox2(int index,int tag, ArrayList list) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringColor2(index, tag, list);
		return result;
	}

	public boolean updateStringFakeBoldInActivityBox(boolean mflag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringFakeBold(mflag);
		return result;
	}

	/**
	 * Acts on the given object instead of the selection, so no cursor or selection state is reset
	 * on the others.
	 */
	public boolean updateStringFakeBoldInActivityBox1(PPTObject obj,
			int tag, int startNo, int total) {
		boolean result = false;
		if (obj == null) {
			return false;
		}
		result = obj.updateStringFakeBold1(tag, startNo, total);
		return result;
	}

	public boolean updateStringFontSizeInActivityBox(short mSize) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringFontSize(mSize);
		return result;
	}

	public boolean updateStringFontSizeInActivityBox1(int startNo, int total, short fontSize) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringFontSize1(startNo, total, fontSize);
		return result;
	}

	public boolean updateStringFontSizeInActivityBox2(int index,int tag, ArrayList list) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringFontSize2(index, tag, list);
		return result;
	}

	/**
	 * Forwards the tag and character range to the selected object's updateStringSflg.
	 */
	public boolean updateStringSflg(int tag, int startNo, int total) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringSflg(tag, startNo, total);
		return result;
	}

	public boolean updateStringTextSkewXInActivityBox(boolean mFlag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringTextSkewX(mFlag);
		return result;
	}

	   public boolean updateStringTextSkewXInActivityBox1(int index,int startNo, int total) {
	    	boolean result = false;
	    	PPTObject currentObj = getCurrentSelectObject();
	    	if (currentObj == null) {
	    	    return false;
	    	}
	    	result = currentObj.updateStringTextSkewX1(index,startNo, total);
	    	return result;
	   }

	   public boolean updateStringTextSkewXInActivityBox2(int index,int tag, ArrayList list) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
		    return false;
		}
		result = currentObj.updateStringTextSkewX2(index, tag, list);
		return result;
   }

	public boolean updateStringUnderLineInActivityBox(boolean mFlag) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringUnderLine(mFlag);
		return result;
	}

	/**
	 * Range variant of underline: index, startNo and total go straight to the selected object.
	 */
	public boolean updateStringUnderLineInActivityBox1(int index,int startNo, int total) {
		boolean result = false;
		PPTObject currentObj = getCurrentSelectObject();
		if (currentObj == null) {
			return false;
		}
		result = currentObj.updateStringUnderLine1(index,startNo, total);
		return result;
	}

}
