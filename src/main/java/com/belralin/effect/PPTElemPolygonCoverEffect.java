/*
 * Reveals or hides an element's page bitmap through a clip shape that grows or shrinks over time:
 * an ellipse, rectangle, diamond or cross, picked by animType. The constructor picks the start and
 * end sizes and the clip operation from animType and direction. It then builds one ObjectAnimator
 * that drives clipWidth and clipHeight through their setters, and draw rebuilds the shape from
 * those fields on every frame. INTERSECT shows only the inside of the shape and DIFFERENCE only
 * the outside, and a quit animation swaps the two, so the same motion hides the element instead of
 * revealing it.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.belralin.docviewer.HVRDIB;

import java.util.List;

/**
 * the polygon cover effect class
 * 
 */
public class PPTElemPolygonCoverEffect extends PPTElemAnimEffect {

	private short mode;
	private short direction;
	private float clipWidth;
	private float clipHeight;
	private Path path;
	private RectF clipRect;
	private Region.Op op;
	private Paint paint;
	
	/**
	 * the constructor of PPTElemPolygonCoverEffect class
	 * @param sv AnimView
	 * @param elemList the animation designated element list
	 * @param animation the object defining the property of the animation
	 * @param dib the bitmap source of the animated page
	 * @param allowRepeat when set, the parent effect is kept and no delay or listeners are attached
	 * @param parentEffect the current ElemAnimEffect 's parent
	 */
	public PPTElemPolygonCoverEffect(AnimView sv,  List elemList, 
		   PPTAnimation animation, HVRDIB dib, boolean allowRepeat, PPTElemAnimEffect parentEffect) {
		super(sv, elemList, animation, dib, allowRepeat);
		if (allowRepeat)
		    this.parentEffect = parentEffect;
		elemAnim = new AnimatorSet();
		paint = new Paint();
		clipRect = new RectF();
		
		mode = animation.animType;
		direction = animation.direction;
		path = new Path();
		PropertyValuesHolder pValue1 = null;
		PropertyValuesHolder pValue2 = null;
		// mode 6: ellipse, 4: rectangle, 8: diamond, 13: cross shape
		if (mode == 6) {
			// Radius is half the region's diagonal, so a circle of diameter 2 * radius centred on
			// the region just reaches its corners; a 300 x 400 region gives radius 250 and a full
			// size of 500.
			float radius = (float) Math.sqrt(region.width() * region.width() + region.height() * region.height()) / 2;
			if (direction == 19) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{radius * 2, 0});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{radius * 2, 0});
				if (isQuitAnim)
					op = Region.Op.INTERSECT;
				else 
					op = Region.Op.DIFFERENCE;
			}
			else if (direction == 20) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{0, radius * 2});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{0, radius * 2});
				if (isQuitAnim)
					op = Region.Op.DIFFERENCE;
				else 
					op = Region.Op.INTERSECT;
			}
		}
		else if (mode == 4) {
			if (direction == 19) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{region.width(), 0});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{region.height(), 0});
				if (isQuitAnim)
					op = Region.Op.INTERSECT;
				else 
					op = Region.Op.DIFFERENCE;
			}
			else if (direction == 20) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{0, region.width()});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{0, region.height()});
				if (isQuitAnim)
					op = Region.Op.DIFFERENCE;
				else 
					op = Region.Op.INTERSECT;
			}
		}
		else if (mode == 8) {
			// A diamond whose two diagonals both equal width + height just touches the region's
			// corners when centred on it; for 300 x 400 the size is 700, and a corner at (150,
			// 200) from the centre satisfies 150/350 + 200/350 = 1.
			float size = region.width() + region.height();
			if (direction == 19) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{size, 0});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{size, 0});
				if (isQuitAnim)
					op = Region.Op.INTERSECT;
				else 
					op = Region.Op.DIFFERENCE;
			}
			else if (direction == 20) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{0, size});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{0, size});
				if (isQuitAnim)
					op = Region.Op.DIFFERENCE;
				else 
					op = Region.Op.INTERSECT;
			}
		}
		else if (mode == 13) {
			// Here clipWidth and clipHeight are the size of the notch cut from each corner of the
			// region. Shrinking the notches to 0 widens the cross until it fills the region, so
			// direction 20 shrinks and 19 grows, the reverse of the other modes.
			if (direction == 20) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{region.width() / 2, 0});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{region.height() / 2, 0});
				if (isQuitAnim)
					op = Region.Op.DIFFERENCE;
				else 
					op = Region.Op.INTERSECT;
			}
			else if (direction == 19) {
				pValue1 = PropertyValuesHolder.ofFloat("clipWidth", new float[]{0, region.width() / 2});
				pValue2 = PropertyValuesHolder.ofFloat("clipHeight", new float[]{0, region.height() / 2});
				if (isQuitAnim)
					op = Region.Op.INTERSECT;
				else 
					op = Region.Op.DIFFERENCE;
			}
		}
		// The property names must match the getClipWidth/setClipWidth and
		// getClipHeight/setClipHeight pairs, because ObjectAnimator finds them by name. Both
		// values run together over the same duration.
		ObjectAnimator pAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{pValue1, pValue2});
		pAnim.setDuration(duration);
		if (!allowRepeat) {
    		pAnim.setStartDelay(startDelay);
    		pAnim.addUpdateListener(myUpdateListener);
    		elemAnim.addListener(myListener);
    	}
		elemAnim.playTogether(pAnim);
		// Builds animBitmap from the page source; draw skips all clipping and drawing while it is
		// null.
		makeAnimBitmap(animation.pageNum, dib);
	}

	@Override
	public void draw(Canvas canvas) {
		if (startDraw) {
			super.draw(canvas);
			// Path calls append to the existing path, so without this reset the shapes from
			// earlier frames would pile up into the clip.
			path.reset();
			if (mode == 6) {
				// The bounds are centred on proX, proY; clipWidth always equals clipHeight in this
				// mode, so the 360-degree arc traces a circle.
				clipRect.set(proX - clipWidth / 2, proY - clipHeight / 2, proX + clipWidth / 2, proY + clipHeight / 2);
				path.addArc(clipRect, 0, 360);
			}
			else if (mode == 4) {
				clipRect.set(proX - clipWidth / 2, proY - clipHeight / 2, proX + clipWidth / 2, proY + clipHeight / 2);
				path.addRect(clipRect, Path.Direction.CCW);
			}
			else if (mode == 8) {
				path.moveTo(proX - clipWidth / 2, proY);
				path.lineTo(proX, proY - clipHeight / 2);
				path.lineTo(proX + clipWidth / 2 , proY);
				path.lineTo(proX, proY + clipHeight / 2);
				path.close();
			}
			else if (mode == 13) {
				
				// Traces the twelve corners of a plus shape clockwise from the top edge, leaving
				// out a clipWidth x clipHeight notch at each region corner.
				path.moveTo(region.left + clipWidth, region.top);
				path.lineTo(region.left + clipWidth, region.top + clipHeight);
				path.lineTo(region.left, region.top + clipHeight);
				path.lineTo(region.left, region.bottom - clipHeight);
				path.lineTo(region.left + clipWidth, region.bottom - clipHeight);
				path.lineTo(region.left + clipWidth, region.bottom);
				path.lineTo(region.right - clipWidth, region.bottom);
				path.lineTo(region.right - clipWidth, region.bottom - clipHeight);
				path.lineTo(region.right, region.bottom - clipHeight);
				path.lineTo(region.right, region.top + clipHeight);
				path.lineTo(region.right - clipWidth, region.top + clipHeight);
				path.lineTo(region.right - clipWidth, region.top);
				path.close();
			}
			
			if (animBitmap != null) {
				// Save and restore keep this frame's clip from leaking into later drawing on the
				// shared canvas.
				canvas.save();
				canvas.clipPath(path, op);
				canvas.drawBitmap(animBitmap, 0, 0, paint);
				canvas.restore();
			}
		}
	}

	/**
	 * get clip height 
	 */
	public float getClipHeight() {
		return clipHeight;
	}

	/**
	 * get clip width
	 */
	public float getClipWidth() {
		return clipWidth;
	}

	@Override
	public void recycle() {
		clipRect = null;
		path = null;
		paint = null;
		op = null;
		super.recycle();
	}

	/**
	 * set clip height 
	 */
	public void setClipHeight(float clipHeight) {
		// Called by the animator on every frame; the next draw picks up the new value.
		this.clipHeight = clipHeight;
	}

	/**
	 * set clip width
	 */
	public void setClipWidth(float clipWidth) {
		// Called by the animator on every frame; renaming it breaks the "clipWidth" property
		// lookup.
		this.clipWidth = clipWidth;
	}

}
