package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;
import java.util.HashMap;

/**
 * Shows slides stacked vertically: the previous, current and next slide around pos. It draws
 * either live or from cached bitmaps while zoom animations run.
 */
public class PPTSurfaceView extends View implements
		GestureDetector.OnDoubleTapListener,
		GestureDetector.OnGestureListener, View.OnTouchListener
{

	public PPTReadFileThread reader ;
	private PPTSlide slide;
	private int x, y;
	private Rect mviewPos = new Rect();
	private Rect mpageSize = new Rect();
	public PPTDocument mdoc = null;

	private PaintFlagsDrawFilter pfd = null;
	private int mMargin = 0;
	public int mcurrentSlideNumber = 1;// 从第一页开始
	public float mZoom = 1.0f; // 缩放率
	public float mZoom_Min = 1.0f;
	public Point pos = new Point(0, 0); // 起始点的位置，此变量保存的是当前页的位置
	public static Context context;
	private Canvas canvas = null;
	private boolean misFirstLoad = true;
	public int mslideScaleDirection = 0;
	private Paint mPaint = new Paint();
	private HashMap mhashmap;
	public TextBox f;
	private DocumentFreeDraw mdocumentfreedraw;
	public int mode;
	PointF mid;
	Animation mCurrentAnimation;
	Transformation mTransformation;

	Handler mhandler;

	/**
	 * Returns false only when nothing was edited and the file is not a new presentation. Only then
	 * is the reader thread stopped and the document closed; otherwise the document is left open
	 * and true is returned.
	 */
	public boolean CloseFile()
	{
		boolean isditorChanged = true;
		if (isChanged() == false && Constant.isNewPpt == false)
		{
			isditorChanged = false;
			if(reader!=null && reader.isAlive())
				reader.safeStop();
			mdoc.Read_closeDocument();
			return isditorChanged;
		}
		return true;
	}
	
	public void CreatePageBitmapInThread(int slide){
	}
	//return a bitmap by slide page number;
	public Bitmap CreateSlideBitmap(int page)
	{
		Bitmap bmp = null;
		if (page < 1 || page > mdoc.getSlideNumber())
			return bmp;
		Log.i("PPTSurfaceView", "HYF========CreateSlideBitmap pagewidth " + String.valueOf(mpageSize.width()));
		Log.i("PPTSurfaceView", "HYF========CreateSlideBitmap pageheight " + String.valueOf(mpageSize.height()));
		try{
			// RGB_565 uses 2 bytes per pixel, so an 800x600 page needs 960,000 bytes. A failed
			// allocation is logged and null is returned instead of the error spreading.
			bmp = Bitmap.createBitmap(mpageSize.width(),
					mpageSize.height(), Bitmap.Config.RGB_565);
		}catch(OutOfMemoryError e){
			Log.e("PPTSurfaceView", "Out of memory when create slide bitmap!");
			bmp = null;
		}
		if (bmp == null)
			return bmp;
		Canvas canvas = new Canvas(bmp);
		canvas.setDrawFilter(pfd);
		canvas.scale(mZoom, mZoom);

		if (page > 0)
		{
			PPTSlide slide = mdoc.getSlide(page);
			if (slide == null||slide.isDeleted)
				return null;
			PPTSlide masterslide = mdoc
					.getMasterSlideForSlide(slide.getMasterID());
			// When Constant.TypeEx is 30, a missing master does not block drawing, and slide.draw
			// receives null.
			if (Constant.TypeEx!=30&&masterslide == null)
				return null;
			slide.draw(canvas, masterslide, mdocumentfreedraw, 1);
		}
		return bmp;
	}
	public void CreateSlideBitmaps()
	{
		if (mdoc == null)
			return;
		long btime = System.currentTimeMillis();
		
		if(isCanCreateBitmap())
		{
			// Builds the cache only while slide 1 is shown and not yet cached. The cache is
			// cleared first, so it holds only this slide and its neighbours.
			if(mcurrentSlideNumber==1 && mhashmap.get(mcurrentSlideNumber) == null){
			
				mhashmap.clear();
				
				Bitmap bm = null;
				
				int page = mcurrentSlideNumber;
				
				if ((page - 1) >= 1 && (page - 1) <= mdoc.getSlideNumber())
				{
					try{
						bm = CreateSlideBitmap(page - 1);
					}catch(Exception e)
					{
						if (bm != null)
						{
							bm.recycle();
							bm = null;
						}
					}
					// A failed render stores null, so a lookup cannot tell a failed slide from one
					// never built.
					mhashmap.put(page - 1 , bm);
				}
				
				if (page >= 1 && page <= mdoc.getSlideNumber())
				{
					try{
						bm = CreateSlideBitmap(page);
					}catch(Exception e)
					{
						if (bm != null)
						{
							bm.recycle();
							bm = null;
						}
					}
					mhashmap.put(page , bm);
				}
				
				if ((page + 1) >= 1 && (page + 1) <= mdoc.getSlideNumber())
				{
					try{
						bm = CreateSlideBitmap(page + 1);
					}catch(Exception e)
					{
						if (bm != null)
						{
							bm.recycle();
							bm = null;
						}
					}
					mhashmap.put(page + 1, bm);
				}
				
				long ltime = System.currentTimeMillis() - btime;
			
				// Dividing by 1000 turns milliseconds into seconds, so 1500 ms logs as 1.5.
				Log.i("PPTSurfaceView", "CreateSlideBitmaps Time:" +String.valueOf((ltime*0.001)));
			}
		}
	}

	public void Find(String searxh)
	{
		getContext();
		showSearchBar();
	}

	public void Findreplace(String replaceStr)
	{
		getContext();
		showSearchBar();
	}

	public void FindNext()
	{
	}

	protected void OnDrawAutoZoomContent(Canvas canvas)
	{
		Bitmap mslideBitmap = null;
		if (mCurrentAnimation == null)

		{
			if (mdoc == null || mviewPos.isEmpty() || mZoom <= 0)
				return;

			int x = pos.x;
			int y = pos.y;

			// draw Prevslide or not;
			if (mcurrentSlideNumber - 1 > 0)
			{
				int nPrevSlideNum = mcurrentSlideNumber - 1;
				PPTSlide Prevslide = mdoc.getSlide(nPrevSlideNum);
				if (Prevslide != null)
				{
					mslideBitmap = Prevslide.GetBitmap();
				}

				if (mslideBitmap != null && mslideBitmap.isRecycled() == false)
				{
					// Slides are stacked vertically: the previous slide ends one bitmap height
					// plus the margin above pos.y.
					int Prev_Top = (int) (pos.y - mslideBitmap.getHeight() -mMargin);
					int Prev_Left = (int) pos.x;

					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(Prev_Left, Prev_Top);
					// The translation is in view pixels and the scale applies only to the bitmap.
					// For example, mZoom 2.0 with mZoom_Min 1.0 draws the cached bitmap at twice
					// its pixel size.
					canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
					canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
					canvas.restore();
					mslideBitmap = null;
				}
			}

			// draw Current slide
			int curpage = mcurrentSlideNumber;
			if (curpage > 0)
			{
				PPTSlide slide = mdoc.getSlide(curpage);
				if (slide != null)
				{
					mslideBitmap = slide.GetBitmap();
				}

				if (mslideBitmap != null && mslideBitmap.isRecycled() == false)
				{
					int Cur_Top = (int) pos.y;
					int Cur_Left = (int) pos.x;
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(Cur_Left, Cur_Top);
					canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
					canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
					canvas.restore();
					mslideBitmap = null;
				}
			}

			// draw Next slide
			if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber())
			{
				int nNextSlideNum = mcurrentSlideNumber + 1;
				PPTSlide slide = mdoc.getSlide(nNextSlideNum);
				if (slide != null)
				{
					mslideBitmap = slide.GetBitmap();
				}

				if (mslideBitmap != null && mslideBitmap.isRecycled() == false)
				{
					int Next_Top = (int) (pos.y + mslideBitmap.getHeight() + mMargin);
					int Next_Left = (int) pos.x;
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(Next_Left, Next_Top);
					canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);

					canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
					canvas.restore();

				}
			}
			mslideBitmap = null;
		} else
		{
			long nTime = SystemClock.uptimeMillis();
			// context is cast to Activity here, so it must be set to an Activity before an
			// animated draw.
			int off =  ((Activity)context).getWindowManager()
					.getDefaultDisplay().getHeight() - mviewPos.height(); 
			// The animation is initialized once, with the page size as its own size and the view
			// size as its parent size.
			if (mCurrentAnimation.isInitialized() == false)
			{
				mCurrentAnimation
						.initialize(mpageSize.width(), mpageSize.height(),mviewPos.width(),mviewPos.height());
			}

			// This returns false once the animation has ended. The final zoom is then applied, the
			// animation is dropped and mode is reset, so later draws take the static branch.
			boolean isOk = mCurrentAnimation.getTransformation(nTime,
					mTransformation);
			if (isOk == false)
			{
				switch (mslideScaleDirection)
				{
				// Direction 0 zooms in to twice the minimum zoom, and direction 1 zooms back to
				// the minimum.
				case 0:
					viewZoom(mZoom, mZoom_Min*2, mid);
					break;
				case 1:
					viewZoom(mZoom, mZoom_Min, mid);
					break;
				default:
					break;
				}

				int x = pos.x;
				int y = pos.y;
				// draw current slide or not;
				int nCurrentSlideNum = mcurrentSlideNumber;
				if (nCurrentSlideNum > 0)
				{
					PPTSlide Curslide = mdoc.getSlide(nCurrentSlideNum);
					if (Curslide != null)
					{
						mslideBitmap = Curslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Cur_Top =  (int) pos.y;
						int Cur_Left =  (int) pos.x;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Cur_Left, Cur_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}

				}
				mCurrentAnimation = null;
				mode = 0;
			} else
			{
				// setMatrix replaces the whole matrix rather than adding to it, so the current one
				// is kept here and put back after the three slides are drawn.
				Matrix temp = canvas.getMatrix();
				Matrix matrix = new Matrix(mTransformation.getMatrix());

				canvas.setMatrix(matrix);

				int x = pos.x;
				int y = pos.y;
				PointF critical = new PointF(x, y);
				// draw Prev_slide
				if (mcurrentSlideNumber - 1 > 0)
				{
					int nPrevSlideNum = mcurrentSlideNumber - 1;
					PPTSlide Prevslide = mdoc.getSlide(nPrevSlideNum);
					if (Prevslide != null)
					{
						mslideBitmap = Prevslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Prev_Top = (int) (critical.y
								- mslideBitmap.getHeight() -mMargin);
						int Prev_Left = (int) critical.x;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Prev_Left, Prev_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}

				}

				// draw Curren_slide;
				int nCurrentSlideNum = mcurrentSlideNumber;
				if (nCurrentSlideNum > 0)
				{
					PPTSlide Curslide = mdoc.getSlide(nCurrentSlideNum);
					if (Curslide != null)
					{
						mslideBitmap = Curslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Cur_Top = (int) critical.y;
						int Cur_Left = (int) critical.x;

						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Cur_Left, Cur_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}
				}

				// draw Next_slide;
				if ((mcurrentSlideNumber + 1) <= mdoc.getSlideNumber())
				{
					int nNextSlideNum = mcurrentSlideNumber + 1;
					PPTSlide Nextslide = mdoc.getSlide(nNextSlideNum);
					if (Nextslide != null)
					{
						mslideBitmap = Nextslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Next_Top = (int) (critical.y + mslideBitmap
								.getHeight() + mMargin);
						int Next_Left = (int) critical.x;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Next_Left, Next_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}

				}

				canvas.setMatrix(temp);

			}
		}
	}

	protected void OnDrawContent(Canvas canvas)
	{
		if (mdoc == null || mviewPos.isEmpty() || mZoom <= 0)
			return;

		int x = pos.x;
		int y = pos.y;
		// The view is fitted only on the first draw, before the slide positions are used.
		if (misFirstLoad)
			matchFullView();
		// draw slide by page
		{
			// draw Prevslide or not;
			if (mcurrentSlideNumber - 1 > 0)
			{

				int PrevSlideNum = mcurrentSlideNumber - 1;

				PPTSlide slide = mdoc.getSlide(PrevSlideNum);
				if (slide== null||slide.isDeleted)
					return;

				PPTSlide masterslide = mdoc.getMasterSlideForSlide(slide
						.getMasterID());
				// When Constant.TypeEx is 30, a slide is drawn even without a master. Otherwise a
				// missing master stops the whole draw.
				if (Constant.TypeEx!=30&&masterslide == null)
					return;

				// The previous slide's top is one scaled slide height plus the margin above pos.y.
				// For example, pos.y 100, mSlideHigh 540, mZoom 0.5 and margin 0 give a top of
				// -170.
				int Prev_Top = (int) (pos.y - (slide.mSlideHigh) * mZoom -mMargin);
				int Prev_Left = pos.x;
				canvas.save();
				canvas.setDrawFilter(pfd);
				canvas.translate(Prev_Left, Prev_Top);
				canvas.scale(mZoom, mZoom);
				slide.draw(canvas, masterslide, mdocumentfreedraw,
						PrevSlideNum);
				canvas.restore();
			}

			// draw current page or not;
			int CurSlideNum = mcurrentSlideNumber;
			if (CurSlideNum > 0)
			{
				slide = mdoc.getSlide(CurSlideNum);
				if (slide == null||slide.isDeleted)
				{
					// A missing or deleted current slide steps the number back and aborts this
					// draw, so the next draw tries the slide before it. From slide 1 this reaches
					// 0, and then no current slide is drawn at all.
					mcurrentSlideNumber--;
					return;
				}

				PPTSlide masterslide = mdoc.getMasterSlideForSlide(slide
						.getMasterID());

				if (Constant.TypeEx!=30&&masterslide == null)
					return;

				int Cur_Top = pos.y;
				int Cur_Left = pos.x;
				canvas.save();
				canvas.setDrawFilter(pfd);
				canvas.translate(Cur_Left, Cur_Top);
				canvas.scale(mZoom, mZoom);
				slide.draw(canvas, masterslide, mdocumentfreedraw,CurSlideNum);
				// Free drawing is painted inside the same translate and scale as the slide, so it
				// follows the slide's position and zoom.
				DreaFreeDraw(canvas, pos, CurSlideNum, false);
				canvas.restore();
			}

			if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber())
			{

				int NextPage = mcurrentSlideNumber + 1;
				slide = mdoc.getSlide(NextPage);
				if (slide == null||slide.isDeleted)
					return;
				PPTSlide masterslide = mdoc.getMasterSlideForSlide(slide
						.getMasterID());
				if (Constant.TypeEx!=30&&masterslide == null)
					return;

				int Next_Top = (int) (pos.y + (slide.mSlideHigh) * mZoom +mMargin);
				int Next_Left = pos.x;
				canvas.save();
				canvas.setDrawFilter(pfd);
				canvas.translate(Next_Left, Next_Top);
				canvas.scale(mZoom, mZoom);
				Log.i("pageNum", " All mZoom:" + mZoom);
				slide.draw(canvas, masterslide, mdocumentfreedraw, NextPage);
				DreaFreeDraw(canvas, pos, NextPage, false);
				canvas.restore();
			}
			
		}
		
		// Any early return above skips this, so message 7 goes out after the first draw that gets
		// through every slide. The flag is cleared here, so it is sent only once.
		if(misFirstLoad){
			Message message = new Message();
			message.what = 7;
			mhandler.sendMessage(message);
			misFirstLoad = false;
		}
	}

	
}
