/*
 * Draws one slide element through a growing circular clip. The constructor builds an
 * ObjectAnimator that drives either degree or startAngle through setDegree or setStartAngle, and
 * draw rebuilds a wedge-shaped Path from the current value on every frame. The path is centred on
 * proX, proY and applied with op, which keeps only the wedges while entering and cuts them out
 * while quitting, before animBitmap is painted. Exit instances keep parentEffect and get neither
 * the start delay nor the listeners.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.belralin.docviewer.HVRDIB;

import java.util.List;

public class PPTElemWheelCoverEffect extends PPTElemAnimEffect
{
	/**
	 * Sweep of each spoke wedge in degrees, animated from 0 up to 360 divided by the number of
	 * spokes the type draws.
	 */
	private float degree;
	/**
	 * Used only outside mode 21; animated from -90 to -270, and draw derives sweepAngle from it.
	 */
	private float startAngle;
	private float sweepAngle;
	private RectF clipRect;
	private Path path;
	private Paint paint;
	private short mode;
	private int type;
	private Region.Op op;
	
	public PPTElemWheelCoverEffect(AnimView animView, 
			List animList, PPTAnimation anim, HVRDIB bitmap, boolean isExit,
			PPTElemAnimEffect parent) 
	{
	    super(animView, animList, anim, bitmap, isExit);
	    
	    if(isExit)
	    {
	    	parentEffect = parent;
	    }
	    
	    elemAnim = new AnimatorSet();
	    paint = new Paint();
	    path = new Path();
	    
	    mode = anim.animType;
	    type = anim.animEffect;
	    
	    // Half the diagonal of region, so a circle of this radius around the middle of region
	    // reaches all four corners; clipRect is the square bounding such a circle around proX,
	    // proY.
	    float radius = (float) Math.sqrt(region.width() * region.width() + region.height() * region.height()) / 2;
	    
	    clipRect = new RectF(proX - radius, proY - radius, proX + radius, proY + radius);
	    
	    if(isQuitAnim)
	    {
	    	op = Region.Op.DIFFERENCE;
	    }
	    else
	    {
	    	op = Region.Op.INTERSECT;
	    }
	    
	    ValueAnimator animation = null;
	    PropertyValuesHolder propertyValue = null;
	    
	    if(mode == 21)
	    {
	    	if(type == 3857)
	    	{
	    		propertyValue = PropertyValuesHolder.ofFloat("degree", new float[]{0, 360});
	    	}
	    	else if(type == 3858)
	    	{
	    		propertyValue = PropertyValuesHolder.ofFloat("degree", new float[]{0, 180});
	    	}
	    	else if(type == 3859)
	    	{
	    		propertyValue = PropertyValuesHolder.ofFloat("degree", new float[]{0, 360f/3f});
	    	}
	    	else if(type == 3860)
	    	{
	    		propertyValue = PropertyValuesHolder.ofFloat("degree", new float[]{0, 360f/4f});
	    	}
	    	else if(type == 3861)
	    	{
	    		propertyValue = PropertyValuesHolder.ofFloat("degree", new float[]{0, 360f/8f});
	    	}
	    	else
	    	{
	    		// Any unlisted type falls back to two spokes, and type is overwritten so that draw
	    		// takes the matching 3858 branch.
	    		type = 3858;
	    		propertyValue = PropertyValuesHolder.ofFloat("degree", new float[]{0, 180});
	    	}
	    	
	    	
	    }
	    else
	    {
	    	// draw mirrors the sweep around -90, so this single value opens the wedge in both
	    	// directions at once.
	    	propertyValue = PropertyValuesHolder.ofFloat("startAngle", new float[]{-90, -270});
	    }
	    
	    animation = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{propertyValue});
	    animation.setDuration(duration);
	    
	    // Only entering effects get the start delay and the update and end listeners.
	    if(!isExit)
	    {
	    	animation.setStartDelay(startDelay);
	    	animation.addUpdateListener(myUpdateListener);
	    	elemAnim.addListener(myListener);
	    }
	    
	    elemAnim.playTogether(animation);
	    
	    makeAnimBitmap(anim.pageNum, bitmap);
	}

	public void draw(Canvas canvas)
	{
		if(!startDraw)
		{
			return;
		}
		
		super.draw(canvas);
		
		if(animBitmap == null)
		{
			return;
		}
		
		canvas.save();
		
		if(mode == 21)
		{
			if(type == 3857)
			{
				path.reset();
				path.moveTo(proX, proY);
				// The arc starts at -90, the top of the oval, and Path.arcTo joins it to the
				// centre point with a straight edge.
				path.arcTo(clipRect, -90, degree);
				path.close();
				// Path.arcTo treats the sweep mod 360, so at exactly 360 the wedge collapses;
				// entering then draws the bitmap unclipped, and quitting intersects with that path
				// instead of taking the difference.
				if(degree != 360)
				{
					canvas.clipPath(path, op);
				}
				else
				{
					if(degree == 360 && isQuitAnim)
					{
						canvas.clipPath(path, Region.Op.INTERSECT);
					}
					
				}
			}
			else if(type == 3858)
			{
				path.reset();
				path.moveTo(proX, proY);
				path.arcTo(clipRect, -90, degree);
				path.lineTo(proX, proY);
				// Each lineTo back to the centre followed by another arcTo adds one more wedge to
				// the same path; here the second spoke starts 180 degrees after the first.
				path.arcTo(clipRect, 90, degree);
				path.close();
				canvas.clipPath(path, op);
			}
			else if(type == 3859)
			{
				path.reset();
				path.moveTo(proX, proY);
				path.arcTo(clipRect, -90, degree);
				path.lineTo(proX, proY);
				// Spokes start 120 degrees apart at -90, 30 and 150; since degree ends at 120, the
				// three wedges close the full circle, as the four spokes at 90 and the eight at 45
				// do below.
				path.arcTo(clipRect, 30, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 150, degree);
				path.close();
				canvas.clipPath(path, op);
			}
			else if(type == 3860)
			{
				path.reset();
				path.moveTo(proX, proY);
				path.arcTo(clipRect, -90, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 0, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 90, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 180, degree);
				path.close();
				canvas.clipPath(path, op);
			}
			else if(type == 3861)
			{
				path.reset();
				path.moveTo(proX, proY);
				path.arcTo(clipRect, -90, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, -45, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 0, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 45, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 90, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 135, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 180, degree);
				path.lineTo(proX, proY);
				path.arcTo(clipRect, 225, degree);
				path.close();
				canvas.clipPath(path, op);
			}
		}
		else
		{
			// Example: startAngle -180 gives |-180 + 90| * 2 = 180, an arc from -180 to 0 centred
			// on the top; at -270 the sweep stays just under 360 because arcTo treats the sweep
			// mod 360.
			sweepAngle = (Math.abs(startAngle + 90) * 2) - 0.0001f;
			path.reset();
			path.moveTo(proX, proY);
			path.arcTo(clipRect, startAngle, sweepAngle);
			canvas.clipPath(path, op);
		}
		
		canvas.drawBitmap(animBitmap, 0, 0, paint);
		
		canvas.restore();
	}

	/**
	 * These accessors match the property names passed to PropertyValuesHolder.
	 */
	public float getDegree() 
	{
	    return degree;
	}

	public float getStartAngle() 
	{
	    return startAngle;
	}

	public float getSweepAngle() 
	{
	    return sweepAngle;
	}

	/**
	 * Drops the drawing objects before the parent releases its own; draw uses path and clipRect,
	 * so it must not run after this.
	 */
	public void recycle()
	{
		paint = null;
		clipRect = null;
		path = null;
		
		super.recycle();
	}
	
	public void setDegree(float degree) 
	{
	    this.degree = degree;
	}

	public void setStartAngle(float startAngle) 
	{
	    this.startAngle = startAngle;
	}

	public void setSweepAngle(float sweepAngle) 
	{
	    this.sweepAngle = sweepAngle;
	}
}
