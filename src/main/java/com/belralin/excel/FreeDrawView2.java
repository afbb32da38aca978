/*
 * Draws freehand strokes over the sheet and records them into a blockFreeDraw. Only touches right
 * of the row headings and below the column headings and top margin count. A touch down, move and
 * up call beginStroke, continueStroke and endStroke in that order, and viewerState.drawMode picks
 * the behaviour. Mode 1 builds one smoothed path per gesture and draws it live in onDraw. Mode 2
 * splits the gesture into short segments whose width follows speed and paints them into an
 * offscreen bitmap, so ensureBitmap must run first. When enough strokes were recorded, the release
 * hands the block to viewerState.copyFreeDrawToSheet and resets the drawing. The scroll offset,
 * top margin and pen mode are static, so every instance shares them.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.StrokeFreeDraw;
import com.belralin.docviewer.blockFreeDraw;

import java.util.ArrayList;

public class FreeDrawView2 extends View {
	private SheetView sheetView;
	private Paint paint;
	private Path drawPath;
	private Canvas offscreenCanvas;
	private Bitmap offscreenBitmap;

	public boolean isActive = false;
	private float scale = 1;
	/**
	 * hitTest returns this id for a point inside drawArea.
	 */
	private int hitRegionId = 1;
	PointF lastPoint = new PointF();
	/**
	 * Largest raw touch coordinates seen, before the scroll adjustment. getMaxX and getMaxY add
	 * the absolute scroll offset to them.
	 */
	private float maxX;
	private float maxY;
	private RectF drawArea = new RectF();
	private float startX;
	private float startY;
	private float deltaX = 0;
	private float deltaY = 0;
	private blockFreeDraw freeDrawBlock = null;
	private boolean change = false;
	private int hitRegion = 0;
	private int activeRegion = 0;
	private boolean isTouching = false;
	private int paintColor = Color.RED;
	private int paintAlpha = 255;
	private int paintStrokeWidth = 2;
	private int[] bounds = new int[4];
	private Activity hostActivity;
	private int screenHeight = 0;
	private Bitmap drawingCache;
	private Context context;
	public boolean needsRedraw = false;
	/**
	 * Subtracted from every stored stroke point and used to place the page when drawing.
	 * setViewport replaces it with the sheet height.
	 */
	private static int pageTopMargin = 88;
	private static Point scrollOffset = new Point(0, 0);
	public static int penMode = 1;
	/**
	 * Mode 2 width carried from segment to segment, so each new width differs from the last by at
	 * most 1.
	 */
	private float baseStrokeWidth;
	private float lastX;
	private float lastY;
	/**
	 * Midpoint of the previous mode 2 segment. The next quadratic piece starts here, so
	 * consecutive pieces join without a corner.
	 */
	private float midX;
	private float midY;
	private Point cellPos = new Point();
	private StrokeFreeDraw currentStroke;
	private int pointCount = 0;
	public boolean isDrawing;
	public boolean pendingSave;
	public boolean eraserOn, brushOn;

	public FreeDrawView2(Context context, Activity act, SheetView sheetView) {
		super(context);
		this.hostActivity = act;
		this.context = context;
		this.sheetView = sheetView;
		this.paint = new Paint();
		this.paint.setDither(true);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeJoin(Paint.Join.MITER);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		this.paint.setStrokeWidth(this.paintStrokeWidth);
		setVisibility(View.GONE);
	}

	/**
	 * Converts the touch to drawing coordinates by subtracting the scroll offset times scale.
	 * Touch (300, 500) with scroll (-20, -100) and scale 2 gives (340, 700). Stored points also
	 * subtract pageTopMargin.
	 */
	private void beginStroke(float x, float y) {

		needsRedraw = false;

		lastPoint.x = x;
		lastPoint.y = y;
		lastPoint.offset(-(scrollOffset.x * scale), -(scrollOffset.y * scale));
		// Mode 2 starts a new block at the maximum width (multiple_flag * 10) with antialiasing
		// off. Its first stroke holds only the start point.
		if (sheetView.viewerState.drawMode == 2) {
			lastX = lastPoint.x;
			lastY = lastPoint.y;

			paint.setAntiAlias(false);
			baseStrokeWidth = Constant.multiple_flag * 10;
			freeDrawBlock = new blockFreeDraw(scale);
			freeDrawBlock.setpColor(paintColor);
			freeDrawBlock.setPaintAlpha(255);
			freeDrawBlock.mode = 2;
			pointCount = 0;
			if (drawPath == null) {
				drawPath = new Path();
			} else {
				drawPath.reset();
			}
			drawPath.moveTo(lastX, lastY);
			currentStroke = new StrokeFreeDraw();
			currentStroke.addPoint(lastX, lastY - pageTopMargin);
			currentStroke.setpColor(paintColor);
			currentStroke.setPaintStrokeWidth(baseStrokeWidth);
			freeDrawBlock.addStroke(currentStroke);
		} else {
			paint.setAntiAlias(true);
			// If the previous gesture's release was never handled, isDrawing is still true, and
			// its stroke is committed before being replaced.
			if (isDrawing) {
				commitStroke();
			}
			drawPath = new Path();
			currentStroke = new StrokeFreeDraw();
			drawPath.moveTo(lastPoint.x, lastPoint.y);
			lastX = lastPoint.x;
			lastY = lastPoint.y;
			startX = lastPoint.x;
			startY = lastPoint.y;
			currentStroke.addPoint(lastX, lastY - pageTopMargin);
		}
		if (maxX < x)
			maxX = x;
		if (maxY < y)
			maxY = y;
	}

	private void continueStroke(float x, float y) {
		lastPoint.x = x;
		lastPoint.y = y;
		lastPoint.offset(-(scrollOffset.x * scale), -(scrollOffset.y * scale));

		if (sheetView.viewerState.drawMode == 2) {
			float x1 = lastPoint.x;
			float y1 = lastPoint.y;

			// The path is rebuilt for each segment. The first starts at the stroke start and later
			// ones at the previous midpoint. Each is a curve through the last point to the new
			// midpoint.
			drawPath.reset();
			if (pointCount == 0) {
				drawPath.moveTo(lastX, lastY);
			} else {
				drawPath.moveTo(midX, midY);
			}
			midX = (x1 + lastX) / 2;
			midY = (y1 + lastY) / 2;

			float ddx = Math.abs(midX - lastX);
			float ddy = Math.abs(midY - lastY);
			float dx = Math.abs(x1 - lastX);
			float dy = Math.abs(y1 - lastY);
			// After the first segment, moves under 4 pixels on both axes are ignored and do not
			// update lastX/lastY.
			if (pointCount == 0 || dx >= 4 || dy >= 4) {
				// faster movement gives a thinner stroke; width changes by at most 1 per step
				float dis = (float) (100 / Math.sqrt((ddx * ddx + ddy * ddy)));
				// With a base width of 10 and a half-step length of 25, 100/25 = 4 is more than 1
				// below, so the width becomes 9. A zero-length first move gives an infinite
				// quotient, which this step limit and the clamp turn into the maximum width.
				if (Math.abs(dis - baseStrokeWidth) > 1) {
					if (dis - baseStrokeWidth >= 0) {
						dis = baseStrokeWidth + 1;
					} else {
						dis = baseStrokeWidth - 1;
					}
				}

				if (dis > Constant.multiple_flag * 10) {
					dis = Constant.multiple_flag * 10;
				} else if (dis < Constant.multiple_flag * 4) {
					dis = Constant.multiple_flag * 4;
				}
				baseStrokeWidth = dis;
				paint.setStrokeWidth(dis);

				drawPath.quadTo(lastX, lastY, midX, midY);
				// The first segment reuses the stroke from beginStroke and is not painted. Each
				// later segment gets its own StrokeFreeDraw carrying its start point and width.
				if (pointCount > 0) {
					currentStroke = new StrokeFreeDraw();
					currentStroke.addPoint(lastX, lastY - pageTopMargin);
					currentStroke.setPaintStrokeWidth(dis);
					freeDrawBlock.addStroke(currentStroke);
				}
				lastX = x1;
				lastY = y1;
				paint.setAlpha(paintAlpha);
				paint.setColor(paintColor);
				if (pointCount > 0) {
					offscreenCanvas.save();
					// Shifts back by the scroll offset so the bitmap holds view coordinates,
					// matching the raw touch positions.
					offscreenCanvas.translate(scrollOffset.x * scale, scrollOffset.y
							* scale);
					offscreenCanvas.drawPath(drawPath, paint);
					offscreenCanvas.restore();
				}
				pointCount++;
			}
		} else {

			// Mode 1 grows one path: points under 4 pixels from the last kept point on both axes
			// are dropped. deltaX/deltaY always hold the latest point's distance from the stroke
			// start, for endStroke.
			float x1 = lastPoint.x;
			float y1 = lastPoint.y;
			float dx = Math.abs(x1 - lastX);
			float dy = Math.abs(y1 - lastY);
			float dx2 = Math.abs(x1 - startX);
			float dy2 = Math.abs(y1 - startY);
			deltaX = dx2;
			deltaY = dy2;
			if (dx >= 4 || dy >= 4) {
				currentStroke.addPoint(x1, y1 - pageTopMargin);
				drawPath.quadTo(lastX, lastY, (lastX + x1) / 2, (lastY + y1) / 2);
				lastX = x1;
				lastY = y1;
			}
		}
		if (maxX < x)
			maxX = x;
		if (maxY < y)
			maxY = y;
	}

	private void endStroke(float x, float y) {
		lastPoint.x = x;
		lastPoint.y = y;
		lastPoint.offset(-(scrollOffset.x * scale), -(scrollOffset.y * scale));
		// In mode 1 the stroke is kept only if the last move lay at least 4 pixels from the start
		// on some axis, so a plain tap adds nothing. A non-empty block is then handed on and
		// cleared.
		if (sheetView.viewerState.drawMode == 1) {
			drawPath.lineTo(lastX, lastY);

			if (currentStroke != null) {
				if (freeDrawBlock == null)
					freeDrawBlock = new blockFreeDraw(scale);
				currentStroke.setpColor(paintColor);
				currentStroke.setPaintAlpha(paintAlpha);
				currentStroke.setPaintStrokeWidth(paintStrokeWidth);
				if (deltaX >= 4 || deltaY >= 4) {
					freeDrawBlock.addStroke(currentStroke);
					if (freeDrawBlock != null) {
						freeDrawBlock.isOpenScrawl = false;
					}
				}
			}
			deltaX = 0;
			deltaY = 0;
			if (this.freeDrawBlock != null && !hasNoStrokes()) {
				sheetView.viewerState.copyFreeDrawToSheet();
				resetDrawing();
			}
		} else {
			// Mode 2 requires the block from beginStroke. With fewer than two strokes (at most one
			// accepted move) it is left in place. Otherwise the path is finished to the release
			// point, painted, a final one-point stroke added and the block handed on.
			lastX = lastPoint.x;
			lastY = lastPoint.y;
			if (freeDrawBlock.strokeList.size() >= 2) {
				if (drawPath != null) {
					drawPath.lineTo(lastX, lastY);
					offscreenCanvas.save();
					offscreenCanvas
							.translate(scrollOffset.x * scale, scrollOffset.y * scale);
					offscreenCanvas.drawPath(drawPath, paint);
					offscreenCanvas.restore();
				}
				currentStroke = new StrokeFreeDraw();
				currentStroke.addPoint(lastX, lastY - pageTopMargin);
				deltaX = 0;
				deltaY = 0;
				if (freeDrawBlock != null) {
					freeDrawBlock.addStroke(currentStroke);
					if (freeDrawBlock != null && !hasNoStrokes()) {
						sheetView.viewerState.copyFreeDrawToSheet();
						resetDrawing();
					}
				}
			}
		}
		if (maxX < x)
			maxX = x;
		if (maxY < y)
			maxY = y;
	}

	/**
	 * Outside drawArea it returns activeRegion, which onTouchEvent resets to 0 after every call,
	 * so the result is then 0.
	 */
	private int hitTest(float x, float y) {
		if (this.drawArea.contains(x, y)) {
			this.activeRegion = this.hitRegionId;
		}
		return this.activeRegion;
	}

	/**
	 * Draws the current page's stored drawings into the offscreen bitmap, shifted by scroll and
	 * scaled. The origin is pageTopMargin divided by scale, so after scaling it sits pageTopMargin
	 * pixels down.
	 */
	private void renderPages() {
		offscreenCanvas.save();
		offscreenCanvas.translate(scrollOffset.x * scale, scrollOffset.y * scale);
		offscreenCanvas.scale(scale, scale);
		ArrayList pageFreeDraw = sheetView.viewerState.drawDocument
				.getPageFreeDrawList();
		sheetView.drawFreeDrawPages(pageFreeDraw, sheetView.getworkSheettPageNum(),
				offscreenCanvas,
				new Point(0, (int) (0 + pageTopMargin * (1 / scale))));
		offscreenCanvas.restore();
	}

	/**
	 * The area has no right or bottom limit; its top-left corner moves with scale. With scale 2
	 * and pageTopMargin 88 it starts at (80, 128).
	 */
	private void updateDrawArea() {
		this.drawArea.set(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		float rowHeadingWidth = 40.0f * scale;
		float colHeadingHeight = 20.0f * scale;
		float leftToolbarWidth = 0;
		float topToolbarHeight = pageTopMargin;
		this.drawArea.offset(rowHeadingWidth + leftToolbarWidth, colHeadingHeight
				+ topToolbarHeight);
	}

	public void clearBitmap() {
		if (offscreenBitmap != null) {
			offscreenBitmap.eraseColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Creates the bitmap only once and fills it with the stored drawings. Later calls with other
	 * sizes keep the first bitmap.
	 */
	public void ensureBitmap(int pageWidth, int pageHeight) {
		if (isShown() == false) {
			setVisibility(View.VISIBLE);
		}
		if (offscreenBitmap == null) {
			offscreenBitmap = Bitmap.createBitmap(pageWidth, pageHeight,
					Bitmap.Config.ARGB_4444);
			offscreenCanvas = new Canvas(offscreenBitmap);
			renderPages();
		}
	}

	/**
	 * Changes static state shared by all instances. pageTopMargin becomes the viewer's sheet
	 * height, truncated to int.
	 */
	public void setViewport(int pMode, Point scrollOff, float nScale) {
		penMode = pMode;
		scrollOffset = scrollOff;
		this.scale = nScale;
		pageTopMargin = (int) sheetView.viewerState.getSheetHeight();
	}

	/**
	 * Creates the block at the current scale if none exists, adds currentStroke, and drops the
	 * path so the next stroke starts a new one.
	 */
	public void commitStroke() {
		if (freeDrawBlock == null)
			freeDrawBlock = new blockFreeDraw(scale);
		freeDrawBlock.addStroke(currentStroke);
		drawPath = null;
	}

	public boolean hasNoStrokes() {
		return freeDrawBlock.Size() == 0;
	}

	/**
	 * Hides the view and recycles the bitmap; the next ensureBitmap call creates a fresh one.
	 */
	public void releaseBitmap() {
		if (isShown() == true) {
			setVisibility(View.GONE);
		}
		if (offscreenCanvas != null) {
			offscreenBitmap.recycle();
			offscreenBitmap = null;
			offscreenCanvas = null;
		}
	}

	/**
	 * Sets the old block's flags before dropping the reference, then clears the path and change
	 * flag and schedules a redraw.
	 */
	@SuppressWarnings("deprecation")
	public void resetDrawing() {
		if (freeDrawBlock != null) {
			freeDrawBlock.isOpenScrawl = true;
			freeDrawBlock.isOpenScrawlTwo = false;
		}
		freeDrawBlock = null;
		if (drawPath != null)
			drawPath.reset();
		change = false;
		invalidate();
	}

	public boolean getChange() {
		return change;
	}

	public boolean isBlockEmpty() {
		return freeDrawBlock.Size() == 0;
	}

	public int getAlphath() {
		return paintAlpha;
	}

	public float getMaxX() {
		return (maxX + Math.abs(scrollOffset.x));
	}

	public float getMaxY() {
		return (maxY + Math.abs(scrollOffset.y));
	}

	/**
	 * Enables the drawing cache of the activity's content view and returns that cache, recording
	 * the display height along the way.
	 */
	public Bitmap getOwnBitmap() {
		Display dp = hostActivity.getWindowManager().getDefaultDisplay();
		screenHeight = dp.getHeight();
		Window win = hostActivity.getWindow();
		View view = win.findViewById(android.R.id.content);
		view.setDrawingCacheEnabled(true);
		drawingCache = view.getDrawingCache(true);
		return drawingCache;

	}

	public int getPaintColour() {
		return paintColor;
	}

	public int getPaintStrokeWidth() {
		return paintStrokeWidth;
	}

	public blockFreeDraw getblockFreeDraw() {
		return freeDrawBlock;
	}

	/**
	 * Mode 1 draws the live path in scrolled coordinates, then the stored drawings scaled on top.
	 * Other modes copy the offscreen bitmap, rendering it again first when needsRedraw is set.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		if (sheetView.viewerState.drawMode == 1) {
			canvas.translate(scrollOffset.x * scale, scrollOffset.y * scale);
			if (drawPath != null) {
				paint.setColor(paintColor);
				paint.setAlpha(paintAlpha);
				paint.setStrokeWidth(paintStrokeWidth);
				canvas.drawPath(drawPath, paint);
			}

			canvas.save();
			canvas.scale(scale, scale);
			ArrayList pageFreeDraw = sheetView.viewerState.drawDocument
					.getPageFreeDrawList();
			sheetView.drawFreeDrawPages(pageFreeDraw,
					sheetView.getworkSheettPageNum(), canvas,
					new Point(0, (int) (0 + pageTopMargin * (1 / scale))));
			canvas.restore();
		} else {
			if (needsRedraw) {
				offscreenBitmap.eraseColor(Color.TRANSPARENT);
				renderPages();
			}
			canvas.save();
			canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xC = event.getX();
		float yC = event.getY();
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN : {
				if (this.freeDrawBlock != null) {
					this.freeDrawBlock.isOpenScrawl = true;
					freeDrawBlock.isOpenScrawlTwo = true;
				}
				DebugLog.log("onTouchEvent", "MotionEvent.ACTION_DOWN");

				updateDrawArea();
				// A press outside the area leaves isTouching false, so the following moves and
				// release are ignored. The block flags above are set even then.
				if (drawArea.contains(xC, yC) == false) {
					break;
				}

				this.isTouching = true;
				this.hitRegion = hitTest(xC, yC);
				this.activeRegion = 0;
				if (this.hitRegion == this.hitRegionId) {
					beginStroke((float) xC, (float) yC);
					invalidate();

				}
				break;
			}
			case MotionEvent.ACTION_MOVE : {
				if (this.isTouching) {
					this.hitRegion = hitTest(xC, yC);
					this.activeRegion = 0;
					if (this.hitRegion == this.hitRegionId) {
						continueStroke((float) xC, (float) yC);
						isDrawing = true;
						invalidate();
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP : {
				// change and sendUpdateMessage happen only for a release inside the area.
				// isTouching is cleared regardless, and the event is always consumed.
				if (this.isTouching) {
					this.hitRegion = hitTest(xC, yC);
					this.activeRegion = 0;
					if (this.hitRegion == this.hitRegionId) {
						change = true;
						endStroke((float) xC, (float) yC);
						isDrawing = false;
						sheetView.sendUpdateMessage();
						invalidate();
					}
					this.isTouching = false;
				}
				break;
			}
		}
		return true;
	}

	public void setAlpha(int alpha) {
		paintAlpha = alpha;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public void setPaintColour(int pColor) {
		paintColor = pColor;
	}

	public void setPaintStrokeWidth(int width) {
		paintStrokeWidth = width;
	}
}
