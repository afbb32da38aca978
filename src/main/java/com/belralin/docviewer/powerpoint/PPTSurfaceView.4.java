package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.blockFreeDraw;
import com.belralin.TtsEngine;
import java.util.ArrayList;
import java.util.List;

//class surfaceview to show ppt files
public class PPTSurfaceView extends View implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener, View.OnTouchListener {
	public static Context context;
	private PPTSlide slide;
	private boolean mEditorMode = false;
	private Rect mviewPos = new Rect();
	private Rect mpageSize = new Rect();
	public int mcurrentSlideNumber = 1;
	public float mZoom = 1.0f;
	public float finalZoom = 1.0f;
	public float mZoom_Min = 1.0f;
	public Point pos = new Point(0, 0);
	public boolean misNeedToBeSave = false;
	private Paint mPaint = new Paint();
	public int mslideMoveDirection = 0;
	private boolean misRun;
	public int temp_num1;
	public int temp_num2;
	public PPTSlide newSlide;
	public List mfindResult;
	private int currentPageNum;
	public TextBox f;
	ArrayList listobject;
	private String inputString;
	/**
	 * 绘制in 和out
	 */
	Animation mCurrentAnimation;
	Transformation mTransformation;
	public int mode;
	/** 两个手指的开始距离 */
	private float oldDist;
	/** 两个手指的结束距离 */
	private float newDist;
	PointF mid;
	Toast mtoast;
	public TtsEngine tts;
	boolean setflag;
	private DocumentFreeDraw mdocumentfreedraw;
	Handler mhandler;
	
	/**
	 * Draws the current slide with its neighbours stacked vertically. With no running animation it
	 * uses pos directly. Otherwise it draws through the animation matrix until the animation ends,
	 * then settles the slide number and clears the animation.
	 */
	protected void OnDrawDragContent(Canvas canvas) {
		if (mCurrentAnimation == null) {
			if (mdoc == null || mviewPos.isEmpty() || mZoom <= 0.0f) {
				return;
			}

			PointF postSlidePosition = new PointF(pos.x, pos.y);
			// 绘制上一张
			if (mcurrentSlideNumber - 1 > 0) {
				PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber - 1);
				Bitmap aBitmap = null;
				if (slide != null) {
					aBitmap = slide.GetBitmap();
				}

				if (aBitmap != null && !aBitmap.isRecycled()) {
					int preJndSlideLocaltionX = (int) postSlidePosition.x;
					// The previous slide sits above the current one by its bitmap height plus
					// mMargin. With pos.y 20, height 400 and margin 10, it starts at y = -390.
					int preJndSlideLocaltionY = (int) (postSlidePosition.y
							- aBitmap.getHeight() - mMargin);
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(preJndSlideLocaltionX,
							preJndSlideLocaltionY);
					// The cached bitmap is scaled by mZoom / mZoom_Min, while the direct-draw path
					// below scales by mZoom alone, so a bitmap is treated as already holding the
					// slide at mZoom_Min. With mZoom 2.0 and mZoom_Min 1.0, a bitmap is drawn
					// twice its size.
					canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
					canvas.drawBitmap(aBitmap, 0, 0, mPaint);
					canvas.restore();
				}
			}

			// 绘制当前
			if (mcurrentSlideNumber > 0) {
				PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
				Bitmap aBitmap = null;
				if (slide != null) {
					aBitmap = slide.GetBitmap();
				}
				if (aBitmap != null && !aBitmap.isRecycled()) {
					int currentX = (int) postSlidePosition.x;
					int currentY = (int) postSlidePosition.y;
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(currentX, currentY);
					canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
					canvas.drawBitmap(aBitmap, 0, 0, mPaint);
					DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);
					canvas.restore();
				}
			}

			// 绘制下一张
			if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber()) {
				PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber + 1);
				Bitmap aBitmap = null;
				if (slide != null) {
					aBitmap = slide.GetBitmap();
				}
				if (aBitmap != null && !aBitmap.isRecycled()) {
					int nextSlideLocaltionX = (int) postSlidePosition.x;
					// The next slide sits below the current one by the same height-plus-margin
					// step.
					int nextSlideLocaltionY = (int) (postSlidePosition.y
							+ aBitmap.getHeight() + mMargin);
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(nextSlideLocaltionX, nextSlideLocaltionY);
					canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
					Log.i("pageNum", " drag mZoom:" + mZoom + " mZoom_Min:"
							+ mZoom_Min + " /:" + (mZoom / mZoom_Min));
					canvas.drawBitmap(aBitmap, 0, 0, mPaint);
					DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1, true);
					canvas.restore();
				}
			}
		} else {
			long nowTime = SystemClock.uptimeMillis();
			//屏高度-pos高度
			int disScreenToPos = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getHeight()
					- mviewPos.height();
			// The animation is initialized only on its first frame, with the page size as its own
			// size and the view size as its parent size.
			if (!mCurrentAnimation.isInitialized()) {
				int mViewWidth = mpageSize.width();
				int mViewHeight = mpageSize.height();
				int parentHeight = mviewPos.height();
				int parentWidth = mviewPos.width();
				mCurrentAnimation.initialize(mViewWidth, mViewHeight,
						parentWidth, parentHeight);
			}
			// getTransformation returns false once the animation has finished, which sends drawing
			// to the settling branch.
			if (mCurrentAnimation.getTransformation(nowTime, mTransformation)) {

				// setMatrix replaces the canvas matrix rather than adding to it, so the original
				// is kept here and put back after the three slides are drawn.
				Matrix drawMatrix = canvas.getMatrix();
				canvas.setMatrix(new Matrix(mTransformation.getMatrix()));
				PointF postSlidePosition = new PointF(pos.x, pos.y);
				// 绘制上一张
				if (mcurrentSlideNumber - 1 > 0) {
					PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber - 1);
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					Bitmap aBitmap = null;
					if (slide != null) {
						aBitmap = slide.GetBitmap();
					}
					if (aBitmap != null && !aBitmap.isRecycled()) {
						int preJndSlideLocaltionX = (int) postSlidePosition.x;
						int preJndSlideLocaltionY = (int) (postSlidePosition.y
								- aBitmap.getHeight() - mMargin);
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(preJndSlideLocaltionX,
								preJndSlideLocaltionY);
						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber - 1, true);
						canvas.restore();
					}
				}
				// nowSlideBitmap
				if (mcurrentSlideNumber > 0) {
					PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					Bitmap aBitmap = null;
					if (slide != null) {
						aBitmap = slide.GetBitmap();
					}
					if (aBitmap != null && !aBitmap.isRecycled()) {
						int currentX = (int) postSlidePosition.x;
						int currentY = (int) postSlidePosition.y;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(currentX, currentY);
						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);
						canvas.restore();

					}
				}

				// nextSlideBitmap
				if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber()) {
					PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber + 1);
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					Bitmap aBitmap = null;
					if (slide != null) {
						aBitmap = slide.GetBitmap();
					}
					if (aBitmap != null && !aBitmap.isRecycled()) {
						int nextSlideLocaltionX = (int) postSlidePosition.x;
						int nextSlideLocaltionY = (int) (postSlidePosition.y
								+ aBitmap.getHeight() + mMargin);
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(nextSlideLocaltionX,
								nextSlideLocaltionY);
						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1,
								true);
						canvas.restore();
					}
				}

				canvas.setMatrix(drawMatrix);
			} else {
				// Direction 1 only snaps pos.y back to mMargin. Direction 2 moves to the next
				// slide only when the page was left above the top (pos.y < 0). Both post message 2
				// to mhandler.
				switch (mslideMoveDirection) {
				case 1:
					pos.y = mMargin;
					Message msgInit = new Message();
					msgInit.what = 2;
					mhandler.sendMessage(msgInit);
					break;
				case 2:
					if (pos.y < 0) {
						mcurrentSlideNumber++;
					}
					Message msgSL = new Message();
					msgSL.what = 2;
					mhandler.sendMessage(msgSL);
					pos.y = mMargin;
					break;

				default:
					break;
				}

				int currentX = (int) pos.x;
				int currentY = (int) pos.y;
				if (mcurrentSlideNumber > 0) {
					this.slide = mdoc.getSlide(mcurrentSlideNumber);
					if (slide == null || slide.isDeleted)
						return;
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					// When Constant.TypeEx is 30, a slide without a master is still drawn;
					// otherwise drawing stops.
					if (Constant.TypeEx != 30
							&& master == null)
						return;
					Bitmap aBitmap = slide.GetBitmap();
					canvas.save();
					canvas.setDrawFilter(pfd);
					// The translate is applied before the bitmap check so both the bitmap path and
					// the direct-draw path start at pos.
					canvas.translate(currentX, currentY);
					if (aBitmap != null && !aBitmap.isRecycled()) {

						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);

					} else {
						// no cached bitmap: render the slide directly
						canvas.scale(mZoom, mZoom);
						slide.draw(canvas, master,mdocumentfreedraw,mcurrentSlideNumber);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber, false);

					}
					canvas.restore();
				}
				// 结果当前绘制
				mCurrentAnimation = null;
				mode = 0;
			}

		}

	}

	protected void OnDrawMultiZoomContent(Canvas canvas) {
		// Nothing is drawn until both finger distances exceed 10 px, which keeps the ratio away
		// from a near-zero divisor.
		if (newDist > 10f && oldDist > 10f) {
			canvas.save();
			float mChangeScale = newDist / oldDist;
			// Pinch zoom is disabled for pps files by fixing the scale at 1.
			if(Constant.isPpsFile){
				mChangeScale = 1f;
			}
			
			// The background fills any area the scaled snapshot no longer covers when it shrinks.
			canvas.drawColor(Color.DKGRAY);
			// Translating by mid * (1 - scale) keeps the pinch midpoint fixed. With mid.x 100 and
			// scale 2, the shift is -100, and point 100 lands at -100 + 200 = 100.
			int currentX=(int)(mid.x*(1-mChangeScale));
			int currentY=(int)(mid.y*(1-mChangeScale));
			canvas.translate(currentX, currentY);
			canvas.scale(mChangeScale, mChangeScale);
			if (bitmapScreen != null) {
				canvas.drawBitmap(bitmapScreen, 0, 0, mPaint);
			}
			canvas.restore();
		}
	}

	PPTCursor mCursor = null;

	
	public boolean copyObject() {
		Log.i("PPTSurfaceView", "copyObject");
		PPTObject outtestObject = mCursor.getCurrentSelectObject();
		if (outtestObject != null) {
			outtestObject.copy();
			return true;
		}
		return false;
	}

	public boolean cutObject() {
		Log.i("PPTSurfaceView", "cutObject");
		PPTObject outtestObject = mCursor.getCurrentSelectObject();
		if (outtestObject != null) {
			outtestObject.cut();
			return true;
		}
		return false;
	}

	/**
	 * Any slide copied earlier is undone before the current slide is copied. temp_num1 and
	 * temp_num2 record that a copy exists and which slide it came from.
	 */
	public boolean copySlide() {
		Log.i("PPTSurfaceView", "copySlide");
		temp_num1 = 1;
		if (newSlide != null) {
			newSlide.uncopy();
			newSlide = null;
		}
		PPTSlide currentSlide = mdoc.getSlide(mcurrentSlideNumber);
		try {
			((PPTSlide) currentSlide.clone()).copy();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		boolean copied;
		if (currentSlide != null) {
			currentSlide.copy();
			copied = true;
		} else {
			copied = false;
		}
		temp_num2 = currentSlide.getSlideNumber();
		return copied;
	}

	public void createPage(int i) {
		// The zoom is the requested width over slideW. For example, 960 / 720 gives about 1.333.
		// With slideW 0 the float division yields Infinity, or NaN when i is also 0.
		finalZoom = (float) i / slideW;
		mZoom = finalZoom;
		mdoc.createPage();
	}

	public void createTmpPic() {
	}

	private int y;
	private int x;

	public void addBlockFreeDraw(blockFreeDraw Freepoint,int i) {
		mdocumentfreedraw.addBlockFreeDraw(Freepoint,i,mpageSize.width(),mpageSize.height());
	}

	public void addMfindResult(FindInfo info) {
		mfindResult.add(info);
	}

	/**
	 * The document and slide are marked changed only when the cursor reports that text was
	 * actually added.
	 */
	public void addStringInActivityBox(String s) {
		if (mCursor.addStringInActivityBox(s)) {
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
	}

	public void addStringInActivityBox1(int i, String s) {
		if (mCursor.addStringInActivityBox1(i, s)) {
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
	}

	public void cancelAllSelect() {
		if (mdoc != null && mdoc.getSlideNumber() > 0) {
			// Slides are numbered from 1 through getSlideNumber() inclusive.
			for (int i = 1; i <= mdoc.getSlideNumber(); i++) {
				PPTSlide aSlide = mdoc.getSlide(i);
				if (aSlide != null) {
					aSlide.cancelAllSelect();
				}
			}
		}
	}

	public void cancelEditorModeOfCart() {
		mEditorMode = false;
	}

	public void closeMessage() {
		if (mtoast != null) {
			mtoast.cancel();
		}
	}

	/**
	 * The page is centred in the view on each axis where it fits, and pinned to 0 where it is
	 * larger. A 720-wide page in a 1080-wide view gets left = 180.
	 */
	public void SetSlideBitmapPos(Rect rect) {
		int top = 0;
		Log.i("SetSlideBitmapPos", "SetSlideBitmapPos--------------");
		int left;
		// center the page inside the view when it is smaller than the view
		if (mpageSize.width() <= mviewPos.width()) {
			left = (mviewPos.width() - mpageSize.width()) / 2;
		} else {
			left = 0;
		}
		if (mpageSize.height() <= mviewPos.height()) {
			top = (mviewPos.height() - mpageSize.height()) / 2;
		}
		rect.left = left;
		rect.right = left + mpageSize.width();
		rect.top = top;
		rect.bottom = mpageSize.height() + top;
	}

	public boolean StopBitmapThreadX() {
		return true;
	}

	public boolean StopPptSurfaceViewMThreadX() {
		misRun = false;
		return true;
	}

	public void Suspendreading() {
		if (tts != null) {
			tts.stop();
			tts.reset();
			tts.stop();
		}
	}


	/**
	 * 文本撤销
	 * 
	 */
	
	PPTAutoShape ap;
	TextBox dele;
	private ArrayList listobejict;
	boolean setondown;
	boolean setfontflag;
	private boolean isdelete;
	private boolean isadd;
	boolean secondsetflag;
	boolean secondsetsflag;
	private boolean romoveflag;
	private boolean romovesflag;
	ArrayList lists3;

	public PPTFingerPaint mFingerPaint;
	
	public void SetFlag() {
		mFingerPaint.InitFlag(mMargin, currentPageNum, pos, mZoom, new float[]{mpageSize.width(),mpageSize.height()});		
	}
	
	public void SaveAsFile(String filename) {

	}

	Bitmap bitmapScreen;
	private int slideW;

	/**
	 * The text is inserted first. A non-empty string then becomes an undo entry, pushed onto both
	 * lists and lists3. listobject wins over listobejict, and only its first element is used. Only
	 * entries taken from listobject are given setKeshanchu(1).
	 */
	public synchronized void commitText(String inputString) {
		this.inputString = inputString;
		addStringInActivityBox(this.inputString);
		if (this.inputString.length() > 0) {
			del = new DelteBean();
			if (listobject == null) {
				if (listobejict != null && listobejict.size() > 0) {
					setondown = true;
					if (listobejict.get(0) instanceof TextBox) {
						dele = (TextBox) listobejict.get(0);
						del.setCup(dele.getcurserCP());
						del.setNstring(this.inputString);
						del.setObject(dele);
						lists.add(del);
						lists3.add(del);
					} else if (listobejict.get(0) instanceof PPTAutoShape) {
						ap = (PPTAutoShape) listobejict.get(0);
						del.setCup(ap.getmTextBox().getcurserCP());
						del.setNstring(this.inputString);
						del.setObject(ap);
						// A positive text-body id is reset to 0 once the shape's text has been
						// edited.
						if (ap.GetTxBodyId() > 0) {
							ap.SetTxBodyId(0);
						}
						lists.add(del);
						lists3.add(del);
					}
				}
			} else if (listobject.size() > 0) {
				setondown = true;
				if (listobject.get(0) instanceof TextBox) {
					TextBox box = (TextBox) listobject.get(0);
					del.setCup(box.getcurserCP());
					del.setNstring(this.inputString);
					del.setObject((PPTObject) listobject.get(0));
					del.setKeshanchu(1);
					lists.add(del);
					lists3.add(del);
				} else if (listobject.get(0) instanceof PPTAutoShape) {
					PPTAutoShape shape = (PPTAutoShape) listobject.get(0);
					del.setCup(shape.getmTextBox().getcurserCP());
					del.setNstring(this.inputString);
					del.setKeshanchu(1);
					del.setObject((PPTObject) listobject.get(0));
					if (shape.GetTxBodyId() > 0) {
						shape.SetTxBodyId(0);
					}
					lists.add(del);
					lists3.add(del);
				}
			}
		}
	}

	/**设置文本的样式**/
	DelteBean del ;
	ArrayList lists ;// 加载列表
	/**
	 * Returns early when nothing is selected. The old flag goes into lists and the new flag into
	 * lists3 before setStringFlag applies the change, so the old value is read before it is
	 * overwritten.
	 */
	public void SetFlag(int i) {
		if (isTmpObjEmpty(mCursor.getCurrentSelectObject())) {
			return;
		}
		isdelete = true;
		isadd = true;
		Log.i("baichaoqun6","sssssssssflg" +getstringfontsflag());
		if(secondsetsflag)
		{
			lists.clear();
			listradd.clear();//如果在撤销状态下，对列表中存在的事件进行清楚
		}
		// setflag is set just above, so the old-flag entry is recorded whenever listobejict is
		// non-null.
		setflag=true;
		Log.i("baichaoqun", "" + getstringfontsflag());
		if(listobejict!=null&&setflag)
		{
		del = new DelteBean(); 
		del.setSflag(getstringfontsflag());
		del.setObject((PPTObject)listobejict.get(0));
		del.setTypesflag(1);
		lists.add(del);
		setflag = false;
		romovesflag =true;
		}
		del= new DelteBean();
		if(listobejict!=null)
		{
		del.setObject((PPTObject)listobejict.get(0));
		del.setSflag(i);		
		del.setTypesflag(1);
		lists3.add(del);
		}
		
		setondown = true;
		setStringFlag(i);
	}

	public void SetFontUnderline() {

		PPTObject outtestObject = mCursor.getCurrentSelectObject();
		if (isTmpObjEmpty(outtestObject)) {
			return;
		}
		isdelete = true;
		isadd = true;
		setondown = true;
		setfontflag = true;
		if(secondsetflag)
		{
			lists.clear();
			listradd.clear();//如果在撤销状态下，对列表中存在的事件进行清楚
		}
		// The per-character flags of the selection are captured before the underline is applied,
		// from the end CP down to just past the begin CP. Begin 2 and end 5 give CPs 5, 4 and 3.
		// Both selection directions are handled with the same walk.
		if (setfontflag&&null!=outtestObject) {
			 ArrayList list = new ArrayList<Integer>();
			if (outtestObject instanceof TextBox) {
				TextBox object2 =  (TextBox)outtestObject;
				if (object2.getselectBeginCP()<=object2.getselectEndCP()) {
					for (int i = object2.getselectEndCP(); i >object2.getselectBeginCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				} else {
					for (int i = object2.getselectBeginCP(); i >object2.getselectEndCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				}
			} else if (outtestObject instanceof PPTAutoShape) {
				PPTAutoShape currentAutoShape = (PPTAutoShape)outtestObject ;
				  if(currentAutoShape.GetTxBodyId()>0)
				  {
				  currentAutoShape.SetTxBodyId(0);
				  }
				TextBox object2 =  currentAutoShape.getmTextBox();
				if (object2.getselectBeginCP()<=object2.getselectEndCP()) {
					for (int i = object2.getselectEndCP(); i > object2.getselectBeginCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				} else {
					for (int i = object2.getselectBeginCP(); i >object2.getselectEndCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				}
			}
			lists.add(del);
			setfontflag = false;
			romoveflag =true;
		}

		// The underline is applied only after the old flags are captured. The text box's resulting
		// del entry is then pushed onto lists3.
		updateStringUnderLineActivityBox(true);
		

		if (null!=outtestObject) {
			if (outtestObject instanceof TextBox) {
				TextBox object2 = (TextBox)outtestObject;
				if (object2.del!=null) {
					object2.del.setObject(outtestObject);
					lists3.add(object2.del);
				}
			} else if (outtestObject instanceof PPTAutoShape) {
				PPTAutoShape currentAutoShape = (PPTAutoShape) outtestObject;
				  if(currentAutoShape.GetTxBodyId()>0)
				  {
					  currentAutoShape.SetTxBodyId(0);
				  }
				if (currentAutoShape.getmTextBox().del!=null) {
					currentAutoShape.getmTextBox().del.setObject(outtestObject);
					lists3.add(currentAutoShape.getmTextBox().del);
				}
			}
			
		}
	}

	private ArrayList  listradd;

	public PPTDocument mdoc=null;
	private PaintFlagsDrawFilter pfd=null;
	private int mMargin = 0;
}
