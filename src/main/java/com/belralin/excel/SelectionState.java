/*
 * Holds a rectangle, a point and an index (-1 until set) by reference. Getters return the stored
 * objects, so callers that edit them, as CellSelection.moveSelection does, change this state
 * directly.
 */
package com.belralin.excel;

import android.graphics.Point;
import android.graphics.Rect;

class SelectionState {
    private Rect rect = new Rect();
    private Point point = new Point();
    private int index = -1;

    public Rect getRect(){
    	return rect;
    }

    public void setIndex(int nIndex){
    	index = nIndex;
    }

    public void setPoint(Point p){
    	point = p;
    }

    public void setRect(Rect r){
    	rect = r;
    }

    public Point getPoint(){
    	return point;
    }
    
    public int getIndex(){
    	return index;
    }
}
