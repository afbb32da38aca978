/*
 * Shows a small overlay map of the page: the inner MapView draws a scaled Picture with a gray
 * border and a translucent wash, then a red rectangle for the visible part. Callers first give the
 * picture to updateMapInfo, which sets mmapScale and the map size, then give the visible rectangle
 * and its scale to setScope. updateScopeCenterPos turns that rectangle's center into map
 * coordinates in startx and starty. A tap on the map is measured from that point, converted back
 * to screen pixels, and scrolls the DocScreenView.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public class DocumentMapView extends LinearLayout {
    class MapView extends View {

        MapView(Context context) {
            super(context);
        }

        /**
         * Four strips, each MAP_MARGIN thick, line the top, bottom, left and right edges of the
         * map.
         */
        private void drawMapBorder(Canvas canvas, Paint p) {
            Rect rect = new Rect(0, 0, mapWidth, MAP_MARGIN);
            Rect rect2 = new Rect(0, mapHeight - MAP_MARGIN, mapWidth, mapHeight);
            Rect rect3 = new Rect(0, 0, MAP_MARGIN, mapHeight);
            Rect rect4 = new Rect(mapWidth - MAP_MARGIN, 0, mapWidth, mapHeight);
            p.setColor(Color.GRAY);
            canvas.drawRect(rect, p);
            canvas.drawRect(rect2, p);
            canvas.drawRect(rect3, p);
            canvas.drawRect(rect4, p);
        }

        @Override
        protected void onDraw(Canvas c) {
            if (mpageMap == null) {
            	return;
            }
            // Keeps the divisor below from reaching zero before setScope has supplied a scale.
            if (mpageScale < 0.1) {
            	mpageScale = 1;
            }
            int mapFrameMargin = MAP_MARGIN;
            c.save();
            c.translate(mapFrameMargin,mapFrameMargin);
            c.scale(mmapScale, mmapScale);
            mpageMap.draw(c);
            c.restore();

            c.save();
            Paint p = new Paint();
            drawMapBorder(c, p);
            // The gray paint is drawn again over the whole view at alpha 100 as a translucent wash
            // over the map.
            p.setAlpha(100);
            c.drawPaint(p);
            c.translate(mapFrameMargin, mapFrameMargin);	
            // mscope is in screen coordinates at mpageScale, so dividing converts it to map
            // coordinates; with mmapScale 0.25 and mpageScale 2 the rectangle is drawn at 0.125.
            c.scale(mmapScale / mpageScale, mmapScale / mpageScale);
            p.setColor(Color.RED);
            p.setStyle(Paint.Style.STROKE);
            c.drawRect(mscope, p);
            c.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger-up point moves the view, and a tap beyond the map's size is ignored;
            // every event returns true so the down event is taken and the up event arrives.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();
                if (x > mapWidth || y > mapHeight) {
                    ;
                } else {
                    moveMapScope(x, y);
                }
                return true;
            }
            return true;
        }

    }
    private final int MAP_MARGIN = 2;
    MapView mView = null;

    Picture mpageMap = null;

    /**
     * Ratio of map pixels to unscaled picture pixels, set by updateMapInfo.
     */
    float mmapScale = 0;

    /**
     * Scale of the screen coordinates in mscope, set by setScope.
     */
    float mpageScale = 0;
    float startx = 0;

    /**
     * startx and starty are the last tapped or centered point in map coordinates.
     */
    float starty = 0;
    Rect mscope = null;
    int mapWidth = 0;
    int mapHeight = 0;
	DocScreenView mscreen = null;

    public DocumentMapView(Context context,DocScreenView mscreenview) {
        super(context);
        LayoutParams lp = new LayoutParams(
        		LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
  
        mView = new MapView(context);
        addView(mView, lp);
        setVisibility(GONE);
        this.mscreen = mscreenview;
    }

    private void fade(int visibility, float startAlpha, float endAlpha) {
        AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
        anim.setDuration(500);
        // The animation starts and the visibility changes at once; the fade plays over 500 ms.
        startAnimation(anim);
        setVisibility(visibility);
    }
    public void clear() {
        mpageMap = null;
    }
    public void hide() {
        fade(View.GONE, 1.0f, 0.0f);
    }
    public boolean isExist() {
        return mpageMap != null;
    }
    /**
     * Map distance is divided by mmapScale/mpageScale to get screen pixels. Example: ratio 0.125
     * and a tap 20 px right of startx moves content by -160 px. The point is then saved, so the
     * next tap is measured from it.
     */
    public void moveMapScope(float x, float y) {
        float diffx = x - startx;
        float diffy = y - starty;
        float scale = mmapScale / mpageScale;
        float scrdiffx = diffx / scale;
        float scrdiffy = diffy / scale;
        mscreen.moveContent(-(int)scrdiffx, -(int)scrdiffy, false);
        mscreen.moveContent(0, 0, false);
        if(mscreen.isrefreshPage())
        	mscreen.refreshPage();
        startx = x;
        starty = y;
    }
    public void paintMap() {
        mView.invalidate();
    }
    public void setScope(Rect scope, float scale) {
        mscope = new Rect(scope);
        mpageScale = scale;
    }
    public void show() {
        fade(View.VISIBLE, 0.0f, 1.0f);
    }
    public void updateMapInfo(Picture mapPic, int w, int h) {
        mpageMap = mapPic;
        if(mpageMap != null){
	        // The map fits in half the width and half the height, keeping the aspect ratio.
	        // Example: w 1000, h 800 and a 600x900 picture give min(0.833, 0.444) = 0.444, so the
	        // map is 270 by 404 with margins.
	        mmapScale = Math.min(w * 0.5f / mpageMap.getWidth(), h * 0.5f / mpageMap.getHeight());
	        mapWidth = (int) (mpageMap.getWidth() * mmapScale + 2 * MAP_MARGIN);
	        mapHeight = (int) (mpageMap.getHeight() * mmapScale + 2 * MAP_MARGIN);
	        
	        LayoutParams lp = new LayoutParams(mapWidth, mapHeight);
	        updateViewLayout(mView, lp);
        }
    }
    
    /**
     * Must run after setScope, since it reads mscope; it places the drag origin at the scope's
     * center in map coordinates.
     */
    public void updateScopeCenterPos()  {
        float l = mscope.left * mmapScale / mpageScale;
        float r = mscope.right * mmapScale / mpageScale;
        float t = mscope.top * mmapScale / mpageScale;
        float b = mscope.bottom * mmapScale / mpageScale;
        startx = (l + r) / 2;
        starty = (t + b) / 2;
    }
}
