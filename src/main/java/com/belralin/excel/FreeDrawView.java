/*
 * Captures finger strokes over a spreadsheet page on a SurfaceView, drawing them into an
 * off-screen bitmap that DrawThread copies to the surface whenever needsRedraw is set.
 * onTouchEvent drives startStroke, continueStroke and endStroke for touches inside bounds,
 * recording points with y shifted by lineOffset into StrokeFreeDraw objects grouped in a
 * blockFreeDraw. A finished group goes to the sheet through copyFreeDrawToSheet and is then reset.
 * drawMode 2 gives a brush whose width follows finger speed; other modes use fixed width and
 * alpha. createBuffers must run before touches are accepted, and recycle makes the thread clear
 * the surface and stop.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.StrokeFreeDraw;
import com.belralin.docviewer.blockFreeDraw;

import java.util.ArrayList;

public class FreeDrawView extends SurfaceView implements
		SurfaceHolder.Callback
{
    SurfaceHolder surfaceHolder;
	/**
	 * Replaced by setViewport with the sheet height; subtracted from every recorded y and added to
	 * the top of the touch bounds.
	 */
	private static int lineOffset = 88; // 在有标题的EXCEL上画线的偏移y
	private float currentStrokeWidth;
	private float midX;
	private float midY;
	private Canvas backCanvas;
	private Bitmap backBitmap;
	private float scale = 1.0f;
	private Activity hostActivity;
	private Context context;
	private SheetView sheetView;
	/**
	 * Static, so every instance shares the offset last passed to setViewport; touches subtract
	 * offset times scale and the back canvas is translated by the same amount.
	 */
	private  static  Point scrollOffset =new Point(0,0);
	public static int mode = 1; // 涂鸦模式默认为自由涂鸦
	// 可以点击的区域ID
	private int regionId = 1;
	PointF touchPoint = new PointF();
	private Path strokePath;
	private Paint strokePaint;
	private float currentX;
	private float currentY;
	private float startX;
	private float startY;
	private RectF bounds = new RectF();
	private float lastDx = 0;
	private float lastDy = 0;
	private StrokeFreeDraw currentStroke;
	private blockFreeDraw strokeGroup = null;
	/**
	 * Both are polled by DrawThread; canDraw also gates touch input.
	 */
	public boolean needsRedraw = false;
	public boolean canDraw = false;
	/**
	 * pendingStroke is set by each move and cleared on up, and a down that finds it still set
	 * commits the old stroke first; suppressDraw makes onDraw rebuild the back bitmap from saved
	 * sheet drawings.
	 */
	public boolean hasPendingInk, suppressDraw, pendingStroke;
	private boolean changed = false;
	/**
	 * Read by DrawThread on each loop pass and cleared by that thread after its final wipe.
	 */
	boolean running;
	boolean finished = false;
	private int activeRegion = 0;
	private int hitRegion = 0;
	private boolean touching = false;
	public boolean cleared = false;
	public boolean eraserOn, brushOn;
	private int paintColor = 0xffff0000;//初始化颜色
	private int paintAlpha = 255;//画笔透明度
	private int paintStrokeWidth = 2;//画笔宽度
	/**
	 * Largest raw view coordinates touched so far; getMaxX and getMaxY add the scroll offset
	 * magnitude.
	 */
	private float maxX;
	private float maxY;
	private int[] padding = new int[] { 0, 0, 0, 0 };
	private int screenHeight = 0;//屏幕高度
	private Bitmap cacheBitmap;
	
	private DrawThread drawThread;
	/**
	 * Sets up the stroke paint and registers for surface callbacks; no bitmap or thread exists
	 * until createBuffers is called.
	 */
	public FreeDrawView(Context context, Activity activity,
			SheetView sheetView)
	{
		super(context);
		this.hostActivity = activity;
		this.context = context;
		this.sheetView = sheetView;
		strokePaint = new Paint();
	    strokePaint.setDither(true);
	    strokePaint.setStyle(Paint.Style.STROKE); // 设置空心
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(paintStrokeWidth);
		needsRedraw=true;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		this.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Repaints the saved free-draw pages of the current sheet page onto the back canvas,
	 * translated by the scroll offset and then scaled. The point passed has y equal to lineOffset
	 * divided by scale and truncated, e.g. lineOffset 88 at scale 2 gives (0, 44).
	 */
	private void drawSheet()
	{
         
    	backCanvas.save(); 
    	backCanvas.translate(scrollOffset.x*scale, scrollOffset.y*scale); 
	 	backCanvas.scale(scale, scale); 
        ArrayList<blockFreeDraw> out = sheetView.viewerState.drawDocument.getPageFreeDrawList();
		sheetView.drawFreeDrawPages( out,sheetView.getworkSheettPageNum(), backCanvas, new Point(0,(int)(0+(lineOffset*(1/scale)))));
		backCanvas.restore(); // 从上次的save中恢复画布的状态
	      	

	}

	/**
	 * Mode and offset go into static fields, so they apply to all instances; the caller's Point
	 * object itself is kept, not a copy of its values.
	 */
	public void setViewport(int mode, Point scrollOffset, float scale)
	{
		
		FreeDrawView.mode = mode;
		FreeDrawView.scrollOffset=scrollOffset;
		this.scale = scale; 
		lineOffset = (int) sheetView.viewerState.getSheetHeight();
	}

	// 将当前笔画加入笔画组
	public void commitStroke()
	{
		if (strokeGroup == null)
			strokeGroup = new blockFreeDraw(scale);
		strokeGroup.addStroke(currentStroke);
		strokePath = null;
	}

	public int getPaintColour()
	{
		return paintColor;
	}

	public void setPaintColour(int paintColour)
	{
		this.paintColor = paintColour;
	}

	/**
	 * Touchable area starts 40*scale from the left and 20*scale+lineOffset from the top and
	 * extends far beyond the view, e.g. scale 1 and lineOffset 88 give a top-left of (40, 108).
	 */
	private void resetBounds()
	{
		bounds.set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		float offsetX = 40 * scale;
		float offsetY = 20 * scale + lineOffset;
		bounds.offset(offsetX, offsetY);
	}

	/**
	 * Only the pixels are emptied; stroke data and the group are untouched.
	 */
	public void clearBitmap()
	{
		if (backBitmap != null)
			backBitmap.eraseColor(0x00000000);
		needsRedraw = true;
	}

	/**
	 * Allocates the back bitmap only when none exists and fills it with saved drawings, which also
	 * enables touch input.
	 */
	public void createBuffers(int w, int h)
	{
		this.isShown();
		if (backBitmap == null)
		{
			backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			backCanvas = new Canvas(backBitmap);
			drawSheet();
			canDraw = true;
			needsRedraw = true;
		}
	     // Runs on every call, so reusing an existing bitmap still starts a new drawing thread.
	     running=true;
	     if (drawThread!=null)
	     {
	    	 drawThread=null;
	      }
	     drawThread = new DrawThread(this);
	     drawThread.start();
		
	}

	/**
	 * Begins a stroke at a view point converted to unscrolled space. In mode 2 it starts a new
	 * group holding a one-point stroke with width 10*multiple_flag. Otherwise it commits any
	 * pending stroke, then starts a new group with the configured width, colour and alpha. In this
	 * case currentStroke joins the group only in endStroke.
	 */
	private void startStroke(float currentX, float currentY)
	{
		suppressDraw = false;
		touchPoint.x = currentX;
		touchPoint.y = currentY;
		touchPoint.offset(-scrollOffset.x * scale, -scrollOffset.y * scale);
		// Lets continueStroke tell the first move from later ones.
		pts=0;
		
		if (strokePath == null)
			strokePath = new Path();
		else
			strokePath.reset();   
		if (sheetView.viewerState.drawMode == 2)
		 {
			this.currentX = touchPoint.x;
			this.currentY = touchPoint.y;
			strokePaint.setAntiAlias(false);
			currentStrokeWidth = 10*Constant.multiple_flag;
			strokeGroup = new blockFreeDraw(scale);
			strokeGroup.setpColor(paintColor);
			strokeGroup.setPaintAlpha(255);
			strokeGroup.mode=2;
			strokePath.moveTo(this.currentX, this.currentY);
			currentStroke = new StrokeFreeDraw();
			// Stored y is measured below the title area, e.g. touch y 300 with zero scroll and
			// lineOffset 88 records 212.
			currentStroke.addPoint(this.currentX, this.currentY - lineOffset);
			currentStroke.setpColor(paintColor);
			currentStroke.setPaintStrokeWidth(currentStrokeWidth);
			strokeGroup.addStroke(currentStroke);
			

		}
		else
		{
			strokePaint.setAntiAlias(true);
			if (pendingStroke){
				commitStroke();
				strokePath = new Path();
		 		}
			currentStroke = new StrokeFreeDraw();
			strokeGroup = new blockFreeDraw(scale);
			strokeGroup.mode=1;
			strokeGroup.setPaintWidth(paintStrokeWidth);
			strokeGroup.setpColor(paintColor);
			strokeGroup.setPaintAlpha(paintAlpha);
			strokePath.moveTo(touchPoint.x, touchPoint.y);
			DebugLog.log("scale","scale_Point="+touchPoint.x+","+touchPoint.y);
			this.currentX = startX = touchPoint.x;
			this.currentY = startY = touchPoint.y;
			currentStroke.addPoint(this.currentX, this.currentY - lineOffset);
		    
		 }
		// The parameters shadow the fields here, so the raw view coordinates are tracked, as in
		// continueStroke.
		if (maxX < currentX)
			maxX = currentX;
		if (maxY < currentY)
			maxY = currentY;
		 
	}

     /**
      * Accepted segments in the current stroke; drawing to the back bitmap starts only once it
      * exceeds 1.
      */
     private int pts=0;
	/**
	 * Extends the stroke with a quadratic curve from the previous midpoint, through the last
	 * accepted point, to the midpoint toward the new touch. Moves under 4 pixels on both axes are
	 * ignored, except the first move in mode 2.
	 */
	private void continueStroke(float cx, float cy)
	{
	  touchPoint.x = cx;
	  touchPoint.y = cy;
	  touchPoint.offset(-scrollOffset.x * scale, -scrollOffset.y * scale);
		if (sheetView.viewerState.drawMode == 2)
		{
			float x = touchPoint.x, y = touchPoint.y;
			strokePath.reset();
			if (pts==0)
				strokePath.moveTo(currentX, currentY);
			else
				strokePath.moveTo(midX, midY);
			float nextMidX = (this.currentX + x) / 2;
			float nextMidY = (this.currentY + y) / 2;
			float dx = Math.abs(nextMidX - this.currentX);
			float dy = Math.abs(nextMidY - this.currentY);
			if (pts==0||(Math.abs(x - this.currentX) >= 4f || Math.abs(y - this.currentY) >= 4f))
			{
				// Width is inverse to the half-step length: a 10-pixel step halves to 5, giving
				// 100/5 = 20. The result may change by at most 1 per step and is clamped to 4 to
				// 10 times multiple_flag. A zero-length first step gives infinity, which the step
				// rule turns into width plus one.
				float nextWidth = (float) (100.0 / Math.sqrt(dx * dx + dy * dy));
				if (Math.abs(nextWidth - currentStrokeWidth) > 1.0f)
				{
					if ((nextWidth - currentStrokeWidth) >= 0)
						nextWidth = currentStrokeWidth + 1;
					else
						nextWidth = currentStrokeWidth - 1;

				}
				if (nextWidth > 10f*Constant.multiple_flag)
					nextWidth = 10f*Constant.multiple_flag;
				else if (nextWidth < 4f*Constant.multiple_flag)
					nextWidth = 4f*Constant.multiple_flag;
				currentStrokeWidth = nextWidth;
				strokePaint.setStrokeWidth(currentStrokeWidth);
				midX = nextMidX;
				midY = nextMidY;
				strokePath.quadTo(this.currentX, this.currentY, midX, midY);
				// Each later point becomes its own one-point stroke carrying its width, so the
				// stored brush keeps the width at every point.
				if(pts>0)
				{
				currentStroke = new StrokeFreeDraw();
				currentStroke.addPoint(this.currentX, this.currentY - lineOffset);
				currentStroke.setPaintStrokeWidth(nextWidth);
				strokeGroup.addStroke(currentStroke);
				}
				this.currentX = x;
				this.currentY = y;
			    strokePaint.setAlpha(255);
			    pts++;
 
			}
			
		} 
		else
		{
			float x = touchPoint.x, y = touchPoint.y;
			float dx = Math.abs(x - this.currentX);
			float dy = Math.abs(y - this.currentY);
			// Kept in fields so endStroke can drop a stroke whose last move stayed within 4 pixels
			// of the start on both axes.
			float lastDx = Math.abs(x - this.startX);
			float lastDy = Math.abs(y - this.startY);
			this.lastDx = lastDx;
			this.lastDy = lastDy;
			strokePath.reset();
			if (pts==0)
				strokePath.moveTo(currentX, currentY);
			else
				strokePath.moveTo(midX, midY);
			if (dx >= 4f || dy >= 4f)
				{
				midX = (this.currentX + x) / 2;
				midY = (this.currentY + y) / 2;
				strokePath.quadTo(this.currentX, this.currentY, midX, midY);
				this.currentX = x;
				this.currentY = y;
			   currentStroke.addPoint(this.currentX, this.currentY- lineOffset);
			   pts++;
				}
			strokePaint.setAlpha(paintAlpha);
			strokePaint.setStrokeWidth(paintStrokeWidth);
		}
		strokePaint.setColor(paintColor);

		// Translating back by the offset undoes the subtraction applied to the path coordinates.
		if(pts>1)
		{
        backCanvas.save();
	    backCanvas.translate(scrollOffset.x * scale, scrollOffset.y * scale);
		backCanvas.drawPath(strokePath, strokePaint);
		backCanvas.restore();
		}
		if (maxX < cx)
			maxX = cx;
		if (maxY < cy)
			maxY = cy;
	}

	  
	/**
	 * In mode 1 it styles currentStroke and adds it unless it barely moved, then hands a non-empty
	 * group to the sheet and resets. In other modes it draws the last segment and appends the
	 * release point as one more stroke. This happens only if the group already holds at least two
	 * strokes, so a bare tap is not committed.
	 */
	private void endStroke(float cx, float cy)
	{
	  touchPoint.x = cx;
	  touchPoint.y = cy;
	  touchPoint.offset(-scrollOffset.x * scale, -scrollOffset.y * scale);	
		 if (sheetView.viewerState.drawMode == 1)
		 {
			// The release position is not recorded in this mode; the stroke ends at the last point
			// that passed the 4-pixel filter.
			strokePath.lineTo(currentX, currentY);
			if (currentStroke != null)
			{
				if (strokeGroup == null)
					strokeGroup = new blockFreeDraw(scale);
				currentStroke.setpColor(paintColor);
				currentStroke.setPaintAlpha(paintAlpha);
				currentStroke.setPaintStrokeWidth(paintStrokeWidth);
				if (lastDx >= 4f || lastDy >= 4f)
				{
					strokeGroup.addStroke(currentStroke);
					if (strokeGroup != null)
					  strokeGroup.isOpenScrawl = false;
				}
			}
			this.lastDx = 0;
			this.lastDy = 0;
			if (strokeGroup != null && !hasNoStrokes())
			    {
					// The group is handed over before resetStroke drops this view's reference to
					// it.
					sheetView.viewerState.copyFreeDrawToSheet();
					this.resetStroke();
			   }
			
		}
		else
		{
			currentX = touchPoint.x;
			currentY = touchPoint.y;
			if(strokeGroup.strokeList.size()>=2)
			{
			if (strokePath != null)
			{
				strokePath.lineTo(currentX, currentY);
				backCanvas.save();
				backCanvas.translate(scrollOffset.x * scale, scrollOffset.y* scale);
				backCanvas.drawPath(strokePath, strokePaint);
				backCanvas.restore();
				
			}
			currentStroke = new StrokeFreeDraw();
			currentStroke.addPoint(this.currentX, this.currentY - lineOffset);
			this.lastDx = 0;
			this.lastDy = 0;
			if (strokeGroup != null)
			    {
			      strokeGroup.addStroke(currentStroke);
				  if (strokeGroup != null && !hasNoStrokes())
				   {
					 sheetView.viewerState.copyFreeDrawToSheet();
					 this.resetStroke();
				   }
			    }
		}
	}

		if (maxX < cx)
			maxX = cx;
		if (maxY < cy) 
			maxY = cy;
	}

	/**
	 * Called by DrawThread with the locked surface canvas. The CLEAR transfer mode wipes it, since
	 * drawing a transparent colour in the default mode changes nothing; the back bitmap is then
	 * copied on. With suppressDraw set, the bitmap is first rebuilt from saved drawings,
	 * discarding ink not yet committed.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.drawColor(0x00000000);
		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		canvas.save();
		if (suppressDraw)
		{
			backBitmap.eraseColor(0x00000000);//彻底清除背景
			drawSheet();
		 }
		canvas.drawBitmap(backBitmap, 0, 0,strokePaint);
		canvas.restore();
	}
	/**
	 * Ignored until canDraw is set. A down inside bounds starts a stroke and sets touching; moves
	 * and up are handled only while touching and inside the region. Exceptions from the stroke
	 * methods are printed so the gesture continues, and true is returned to keep receiving it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!canDraw)
			return false;
		float cx = event.getX();
		float cy = event.getY();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// Reopens the previous group, if one is still held, before the new stroke.
			if(strokeGroup != null){	
			 strokeGroup.isOpenScrawl = true;
			   strokeGroup.isOpenScrawlTwo = true;
			}
			DebugLog.log("onTouchEvent", "MotionEvent.ACTION_DOWN");
			resetBounds();
			if (bounds.contains(cx, cy)) {
				touching = true;
				activeRegion = hitTest(cx, cy);
				hitRegion = 0;
				if (activeRegion == regionId) {
					try {
						startStroke(cx, cy);
					} catch (Exception e) {
						e.printStackTrace();
					}
					invalidate();
				}
			}
			needsRedraw=true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching)
			{
				activeRegion = hitTest(cx, cy);
				hitRegion = 0;
				if (activeRegion == regionId) {
					try {
						continueStroke(cx, cy);
					} catch (Exception e) {
						e.printStackTrace();
					}
					pendingStroke = true;
					invalidate();
				}
				
				needsRedraw=true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touching){
				activeRegion = hitTest(cx, cy);
                hitRegion = 0;
					if (activeRegion == regionId)
					{
						changed = true;
				      	try {
						   endStroke(cx, cy);
						} catch (Exception e) {
						e.printStackTrace();
						}
					  pendingStroke = false;
					  sheetView.sendUpdateMessage();
					  invalidate();
					}
				touching = false;
				needsRedraw=true;
				}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Outside bounds it returns the current hitRegion, which callers zero after every call, so the
	 * result is then 0.
	 */
	private int hitTest(float x, float y)
	{
		if (bounds.contains(x, y))
			hitRegion = regionId;
		return hitRegion;
	}


	/**
	 * Calls Size on the group directly, so callers check strokeGroup for null first.
	 */
	public boolean hasNoStrokes()
	{
		if (strokeGroup.Size() == 0)
			return true;
		return false;
	}

	/**
	 * canDraw false together with finished and cleared true makes DrawThread wipe the surface and
	 * exit; touches are then ignored until createBuffers runs again.
	 */
	public void recycle()
	{
		this.isShown();
		if (backCanvas != null) {
			backBitmap.recycle();
			backBitmap = null;
			backCanvas = null;
		}
		canDraw = false;
		finished=true;
		cleared = true;
 
	}

	/**
	 * Marks the outgoing group open and drops it so the next stroke builds a new one, clears the
	 * path and changed flag, and requests a frame.
	 */
	public void resetStroke()
	{
		if(strokeGroup != null)
		{
			strokeGroup.isOpenScrawl = true;
			strokeGroup.isOpenScrawlTwo = false;
			
		}
		
		strokeGroup = null;
		if (strokePath != null)
			strokePath.reset();
		changed = false;
		this.invalidate();
	}

	public boolean isChanged()
	{
		return changed;
	}

	public boolean isEmpty()
	{
		return strokeGroup.Size() == 0;
	}

	public int getAlphath()
	{
		return paintAlpha;
	}

	public void setAlpha(int paintAlpha)
	{
		this.paintAlpha = paintAlpha;
	}

	/**
	 * For example, a largest x of 300 with scroll offset -50 gives 350.
	 */
	public float getMaxX()
	{
		return maxX + Math.abs(scrollOffset.x);
	}

	public float getMaxY()
	{
		return maxY + Math.abs(scrollOffset.y);
	}

	public void setChange(boolean isChange)
	{
		this.changed = isChange;
	}

	public int getPaintStrokeWidth()
	{
		return paintStrokeWidth;
	}

	public void setPaintStrokeWidth(int paintStrokeWidth)
	{
		this.paintStrokeWidth = paintStrokeWidth;
	}
 

	/**
	 * Returns the drawing cache of the activity's content root, a capture of the window content
	 * rather than of this view's back bitmap.
	 */
	public Bitmap getOwnBitmap()
	{
		screenHeight = hostActivity.getWindowManager().getDefaultDisplay().getHeight();
        View root = hostActivity.getWindow().findViewById(android.R.id.content);
   
         root.setDrawingCacheEnabled(true);
		 cacheBitmap = root.getDrawingCache(true);
		return cacheBitmap;
	}

	public blockFreeDraw getblockFreeDraw()
	{
		return strokeGroup;
	}

	/**
	 * Only flags needsRedraw, so repaints go through DrawThread instead of normal view
	 * invalidation.
	 */
	@Override
	public void invalidate()
	{
		needsRedraw = true;
	}


	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
    	 DebugLog.log("thwy", "surfaceChanged");
		
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
     	 DebugLog.log("thwy", "surfaceCreated");		
	}

	/**
	 * Only pending repaints stop; the thread keeps looping until recycle signals it.
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	   needsRedraw=false;	
		
       DebugLog.log("thwy", "surfaceDestroyed");	
	}
	
  
}
