/*
 * Keeps the state of a spreadsheet selection and paints it: a translucent filled cell rectangle,
 * an optional moving dashed outline for copy, cut or sum, and a double-arrow icon for resizing a
 * row or column. Callers set the rectangles and center point through the setters and then call
 * draw on each frame; draw paints nothing while the selection is locked. moveSelection drags or
 * resizes a rectangle and point held in a SelectionState, editing those objects in place.
 * saveSelection and restoreSelection copy the start and end cell coordinates to and from a saved
 * range, which checkInRange compares against.
 */
package com.belralin.excel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;

import com.belralin.docviewer.Constant;

/*
 * 单元格选择框：绘制选择框、复制/剪切虚线框及行列调整图标
 */
public class CellSelection {
	
	/**
	 * Icon choice set by setCenter; draw reads it only while Constant.isExcelEdit is true.
	 */
	public MouseImageType mouseImage;
    /**
     * Cached result of the last checkInRange call, returned by isInRange.
     */
    private boolean inRange = false;

    private boolean visible = false;

    private boolean locked = false;
   
    private EPictures pictures = null;
    
    public int centerX = 0;
    public int centerY = 0;
    
    private int anchorRow = 0;
    private int anchorColumn = 0;
    
    /**
     * Screen rectangle of the selection that drawSelection fills and outlines; setCellRect writes
     * its fields in place, so a reference from getCellRect stays current.
     */
    private Rect cellRect = new Rect();
    
    private Point mousePoint = new Point();
    private Point dragStart = new Point();
    private Rect prevRect = new Rect();
    private Point selectionStart = new Point();
    private Point selectionEnd = new Point();
    /**
     * Saved copy of the selection corners written by saveSelection, and the bounds checkInRange
     * tests against.
     */
    private Point rangeStart = new Point();
    private Point rangeEnd = new Point();
    public Point startPoint = new Point();
    public Point endPoint = new Point();


	/**
	 * Second rectangle: dashed for copy and cut, outlined in solid black for sum.
	 */
	public Rect fillRect = new Rect();
	public ClipboardState copyState = ClipboardState.SHOW_NO;//SHOW_NO 不显示
	
	
	/**
	 * Grows by one on every dashed draw, so each frame shifts the dash pattern and the outline
	 * appears to move.
	 */
	private float dashPhase;

	/**
	 * One-element array so updateDash can swap in a new effect that both dashed drawing paths then
	 * read.
	 */
	private PathEffect[] dashEffects = new PathEffect[1];
	
    private Point origin;

    private SelectionState selection = new SelectionState();

    public CellSelection() {
        locked = false;
        visible = false;
        mouseImage = MouseImageType.SHOW_NOMOUSEIMAGE;
        origin = new Point(0, 0);
    }
    
    private static Path rectToPath(Rect r)
    {
    	Path tempPath = new Path();
 
    	tempPath.addRect(r.left, r.top, r.right, r.bottom, Path.Direction.CW);//Path.Direction.CW顺时针
    	return tempPath;     //addRect 会闭合 不需要lineTo();
    }
    
private static void updateDash(PathEffect[] pe, float phase)
{
	// Pattern is a 10-unit dash, a 5 gap, a 5 dash and a 5 gap, repeating every 25 units; phase
	// sets where in that cycle the outline starts.
	pe[0] = new DashPathEffect(new float[] { 10, 5, 5, 5 }, phase);
}

    /**
     * With solid true it fills cellRect with a translucent color and then strokes a 2-pixel black
     * border; with false it strokes only a dashed outline. Both branches leave the paint on stroke
     * style with width 2.
     */
    private void drawSelection(Canvas canvas, Paint p, boolean solid)
    {
    	
    	Path tempPath;
    	if(solid)
    	{
    		//选定背景
    		p.setStyle(Paint.Style.FILL);//实心
    		p.setColor(0x400a642a); //40 表示透明度，后面表示颜色 	
    		canvas.drawRect(cellRect, p);

			p.setColor(Color.BLACK);
    		p.setStrokeWidth(2);
    		p.setStyle(Paint.Style.STROKE);
    		canvas.drawRect(cellRect, p);
    		
    		
    	}
    	else
    	{
			tempPath = rectToPath(cellRect);	
			updateDash(dashEffects, dashPhase);//为了动态变化
			dashPhase++;

			p.setStyle(Paint.Style.STROKE);
			p.setPathEffect(dashEffects[0]);
			p.setColor(0xee000000);
			canvas.drawPath(tempPath, p);
			// Clears the effect because the paint is shared, so later strokes would otherwise come
			// out dashed too.
			p.setPathEffect(null);//去掉
    	}
    	p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);

    }
	
public EPictures getPictures() {
        return pictures;
    }


    
    /**
     * Acts only while locked, on the rectangle and point stored in the SelectionState. For
     * example, with range (0,0,100,50), point (40,20) and target (45,22), the touch is not near
     * the bottom-right corner, so with moveAll the whole range shifts by (5,2) to (5,2,105,52).
     */
    public void moveSelection(int logicRow, int logicCol, boolean moveAll) {
        if (isLocked()) { 
            Rect range = getSelectionRect();
            Point point = getSelectionPoint();      
            // 触点靠近右下角时只改变大小，否则整体移动
            if (!(range.right - point.x < 10 && range.bottom - point.y < 10) && moveAll)
            {
                range.left -= point.x - logicRow;
                range.top -= point.y - logicCol;
                range.right -= point.x - logicRow;
                range.bottom -= point.y - logicCol;
                point.x = logicRow;
                point.y = logicCol;
            } 
            else {
                // 缩放时保持最小尺寸
                if ((range.right - range.left > 10 || logicRow > point.x)
                        && range.left < range.right + logicRow - point.x) {
                    range.right -= point.x - logicRow;
                    point.x = logicRow;
                }
                if ((range.bottom - range.top > 10 || logicCol > point.y)
                        && range.top < range.bottom + logicCol - point.y) {
                    range.bottom -= point.y - logicCol;
                    point.y = logicCol;
                }
            }
            
        }
        return;
    }
    
    public void setAnchorColumn(int anchorColumn)
    {
    	this.anchorColumn = anchorColumn;
    }
    public void setAnchorRow(int anchorRow) {
        this.anchorRow = anchorRow;
    }
    
    /**
     * Stores a new Point each time, so a point returned earlier by getSelectionPoint no longer
     * tracks the selection.
     */
    public void setSelectionPoint(int row, int column) {
    	selection.setPoint(new Point(row, column));
    }
    
    public void setSelectionRect(int left, int top, int right, int bottom) {
    	selection.setRect(new Rect(left, top, right, bottom));
    }
    
    /**
     * Arguments come in left, right, top, bottom order, which differs from the Rect constructor.
     */
    public void setCellRect(int left, int right, int top, int bottom,MouseImageType imageType)
    {
        cellRect.left = left;
        cellRect.right = right;
        cellRect.top = top;
        cellRect.bottom = bottom;
    }
    public void setCenter(int cx, int cy,MouseImageType imageType)
    {
    	centerX = cx;
    	centerY = cy;
    	
    	mouseImage = imageType;
    }
    
    /**
     * Keeps the caller's Point object itself, so later changes to it show through getMousePoint.
     */
    public void setMousePoint(Point point) {
        mousePoint = point;
    }
    public void setPictures(EPictures pictures) {
        this.pictures = pictures;
        // Assigning pictures also unlocks, so draw resumes painting.
        setLocked(false);
    }
    /**
     * Copies the coordinates, not the Point objects, so later setSelectionStart and
     * setSelectionEnd calls leave the saved range untouched.
     */
    public void saveSelection() {
        rangeStart.x = selectionStart.x;
        rangeStart.y = selectionStart.y;
        rangeEnd.x = selectionEnd.x;
        rangeEnd.y = selectionEnd.y;
    }
    
    public void restoreSelection() {
        selectionStart.x = rangeStart.x;
        selectionStart.y = rangeStart.y;
        selectionEnd.x = rangeEnd.x;
        selectionEnd.y = rangeEnd.y;
    }
    
    public void setVisible(boolean selectionVisible) {
        visible = selectionVisible;
    }
    
    
    
  /**
   * Draws the resize icon first, then the frame that copyState selects.
   */
  public void  draw(SheetView sheetView ,Canvas canvas,Paint paint)
  {
	  if(!isLocked())
	  {
					Paint p = paint;	
							        
					// save and restore cover only the canvas; the paint changes are undone by hand
					// after restore.
					canvas.save();
	
					p.setPathEffect(null);
					p.setColor(Color.BLACK);
					p.setStrokeWidth(1);

					if (Constant.isExcelEdit) {
						switch (mouseImage) {
						case SHOW_NOMOUSEIMAGE:
							break;
						case SHOW_COLUMN_MOUSEIMAGE:
							// Horizontal double arrow: a 26-pixel shaft through the center, with
							// arrowhead strokes running 10 pixels back and 3 pixels off the shaft.
							canvas.drawLine(centerX - 13, centerY, centerX + 13,
									centerY,p);
							canvas.drawLine(centerX - 13, centerY, centerX - 3,
									centerY - 3,p);
							canvas.drawLine(centerX - 13, centerY, centerX - 3,
									centerY + 3,p);
							canvas.drawLine(centerX + 13, centerY, centerX + 3,
									centerY - 3,p);
							canvas.drawLine(centerX + 13, centerY, centerX + 3,
									centerY + 3,p);
							break;
						case SHOW_ROW_MOSEIMAGE:
							// Vertical version of the same arrow, used for resizing a row.
							canvas.drawLine(centerX, centerY - 13, centerX,
									centerY + 13,p);
							canvas.drawLine(centerX, centerY - 13, centerX - 3,
									centerY - 3,p);
							canvas.drawLine(centerX, centerY - 13, centerX + 3,
									centerY - 3,p);
							canvas.drawLine(centerX, centerY + 13, centerX - 3,
									centerY + 3,p);
							canvas.drawLine(centerX, centerY + 13, centerX + 3,
									centerY + 3,p);
							break;
						case SHOW_ACTIVITE_CELL:
							break;
						}
					}
					switch (copyState) {
					case SHOW_NO:
					case SHOW_CUTPICT:
					case SHOW_COPYPICT:
						drawSelection(canvas, p, true);  
						break;
					// 复制/剪切：实心选择框加虚线框
					case SHOW_COPY:
					case SHOW_CUT:
			          	drawSelection(canvas, p, true);
			          	// Uses the same dashEffects and dashPhase as drawSelection, so the
			          	// fillRect outline also moves from frame to frame.
			          	Path tempPath = rectToPath(fillRect);	
						updateDash(dashEffects, dashPhase);//为了动态变化
						dashPhase++;

						p.setStyle(Paint.Style.STROKE);
						p.setPathEffect(dashEffects[0]);
						p.setColor(0xee000000);
						canvas.drawPath(tempPath, p);
						p.setPathEffect(null);//去掉
			          	break;
					case SHOW_SUM:
						// For sum, the cell rectangle gets a dashed outline and fillRect gets a
						// solid 2-pixel black border.
						drawSelection(canvas, p, false);
						p.setColor(Color.BLACK);
						p.setStrokeWidth(2);
						p.setStyle(Paint.Style.STROKE);
						canvas.drawRect(fillRect, p);
						break;
				}
	
				canvas.restore();
				
				// Returns the shared paint to width 1 and fill style for whatever the caller draws
				// next.
				p.setStrokeWidth(1);//设置画笔宽度
				
				p.setStyle(Paint.Style.FILL);//设置填充风格为实心

	  }
  }

    
    /**
     * A single-cell selection is in range when it lies inside the saved rangeStart and rangeEnd. A
     * multi-cell selection counts only when its start cell is merged and the end is exactly the
     * merged block's far corner. For example, start (2,3) with mcol 2 and mrow 3 needs end (3,5).
     * Every other case, including a null cell, gives false.
     */
    public boolean checkInRange(SheetCells cells)
    {
        if((selectionStart.x == selectionEnd.x) &&
           (selectionStart.y == selectionEnd.y))
        {
            if((rangeStart.x <= selectionStart.x) &&
               (rangeStart.y <= selectionStart.y) &&
               (rangeEnd.x >= selectionEnd.x) &&
               (rangeEnd.y >= selectionEnd.y))
                inRange = true;
            else
                inRange = false;
        }
        else
        {
            cellData cellData = cells.getCell(selectionStart.x,selectionStart.y);
            if(cellData != null)
            {
                // x pairs with mcol and y pairs with mrow.
                if ((cellData.mcol > 1) || (cellData.mrow > 1))
                {
                    if (((selectionStart.x + cellData.mcol - 1) == selectionEnd.x) &&
                       ((selectionStart.y + cellData.mrow - 1) == selectionEnd.y))
                    {
                        if((rangeStart.x <= selectionStart.x) &&
                           (rangeStart.y <= selectionStart.y) &&
                           (rangeEnd.x >= selectionEnd.x) &&
                           (rangeEnd.y >= selectionEnd.y))
                            inRange = true;
                        else
                            inRange = false;
                    }
                    else
                        inRange = false;
                }
                else
                    inRange = false;
                }
                else
                    inRange = false;
        }
        return inRange;
    }

	
    public void setDragStart(Point start) {
    	dragStart = start;
    }

    public void setLocked(boolean inLocked) {
        locked = inLocked;
    }

    public void setSelectionIndex(int index) {
    	selection.setIndex(index); 
    }

    public void setSelectionStart(Point sStart) {
    	selectionStart.x = sStart.x;
    	selectionStart.y = sStart.y;
    }

    public void setSelectionEnd(Point sEnd) {
    	selectionEnd.x = sEnd.x;
    	selectionEnd.y = sEnd.y;
    }




    public int getAnchorRow() {
        return anchorRow;
    }

    public int getAnchorColumn() {
        return anchorColumn; 
    }

    public Rect getCellRect() {
        return cellRect;
    }

    public Point getDragStart() {
        return dragStart;
    }

    public Point getMousePoint() {
        return mousePoint;
    }

    public Point getSelectionEnd() {
        return selectionEnd;
    }

    public boolean isInRange() {
        return inRange;
    }

    public boolean isVisible() {
        return visible;
    }

    public Point getSelectionStart() {
        return selectionStart;
    }
    
    public boolean isLocked() {
        return locked;
    }
    

    
    
    public Point getSelectionPoint() {
        return selection.getPoint();
    }

    public int getSelectionIndex() {
        return selection.getIndex();
    }

    public Rect getSelectionRect() {
        return selection.getRect();
    }

	/**
	 * Arguments come in left, right, top, bottom order, like setCellRect.
	 */
	public void setFillRect(int left, int right, int top, int bottom,
			MouseImageType olymouseimagetype) {
		fillRect.left = left;
		fillRect.right = right;
    	fillRect.bottom = bottom;
    	fillRect.top = top;
		
	}

}
