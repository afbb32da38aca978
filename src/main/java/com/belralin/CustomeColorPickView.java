/*
 * Color wheel view: a ring painted with a sweep gradient around a filled disc that shows the
 * current color. Touching the ring sets the disc to the color at the touch angle, taken by
 * interpolating the same color array the gradient uses. Pressing inside the disc and releasing
 * still inside it passes the disc color to the ColorChangeListener. Wheel and disc sizes are
 * static fields shared by every instance. Callers must set them with setMisLandscape and then
 * updateSize before the view is measured, since onMeasure, onDraw and touch handling all read
 * them.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomeColorPickView extends View 
{
	private Paint wheelPaint;
	private Paint centerPaint;
	/**
	 * Nine gradient stops. interpolateColor uses the same array, so a picked color matches the
	 * ring's color at that angle.
	 */
	private final int[] sweepColors;
	private ColorChangeListener colorListener;
	
	/**
	 * These fields are static, so updateSize resizes every instance at once; they stay 0 until
	 * updateSize is called.
	 */
	private static int wheelRadiusX;
	private static int wheelRadiusY;
	private static int centerRadius;
	private static boolean misLandscape;
	
	/**
	 * centerPressed records whether the current gesture began inside the disc; centerHighlighted
	 * records whether the finger is still inside it.
	 */
	private boolean centerPressed;
	private boolean centerHighlighted;
	
	
	
	CustomeColorPickView(Context context, ColorChangeListener listener, int currentColor)
	{
		super(context);
		
		colorListener = listener;
		sweepColors = new int[] 
		{
			0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
			0xFFFFFF00, 0xFFFF0000, 0xFF000000, 0xFFFFFFFF
		};
		// The gradient is centered at (0,0) because onDraw first moves the canvas origin to the
		// wheel center.
		SweepGradient shader = new SweepGradient(0, 0, sweepColors,null);
		
		wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setShader(shader);
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(32);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(currentColor);
		centerPaint.setStrokeWidth(5);
	}
	
	/**
	 * Inflation constructor: it leaves colorListener null and starts black. A listener must be set
	 * through setColorChangedListener before a release inside the disc, because ACTION_UP calls it
	 * without a null check.
	 */
	public CustomeColorPickView(Context context, AttributeSet attrs)
	{ 
		super(context, attrs);
		sweepColors = new int[] 
		{
			0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00,
			0xFFFFFF00, 0xFFFF0000, 0xFF000000, 0xFFFFFFFF
		};
		SweepGradient shader = new SweepGradient(0, 0, sweepColors,null);
		
		wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setShader(shader);
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(32);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(Color.BLACK);
		centerPaint.setStrokeWidth(5);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The radius is inset by half the 32-pixel stroke so the ring stays inside the view. For
		// example, wheelRadiusX 140 gives radius 124, and the stroke covers 108 to 140.
		float radius = wheelRadiusX - wheelPaint.getStrokeWidth() * 0.5f;
		

		canvas.translate(wheelRadiusX, wheelRadiusY);
		// The oval's bottom edge is raised by 34, so its vertical middle is (-r + r - 34) / 2 =
		// -17, which is where the disc is drawn.
		canvas.drawOval(new RectF(-radius, -radius, radius, radius-34), wheelPaint);
		canvas.drawCircle(0, -17, centerRadius, centerPaint);
		
		
		// While pressed, an outline 5 pixels outside the disc is drawn, fully opaque when the
		// finger is inside and half transparent otherwise.
		if (centerPressed) 
		{
			int color = centerPaint.getColor();
			centerPaint.setStyle(Paint.Style.STROKE);
			
			if (centerHighlighted)
				centerPaint.setAlpha(0xFF);
			else
				centerPaint.setAlpha(0x80);
			
			canvas.drawCircle(0, -17, centerRadius +
									centerPaint.getStrokeWidth(), centerPaint);
			
			// Resetting the color also restores the alpha changed above, because setColor replaces
			// all four channels.
			centerPaint.setStyle(Paint.Style.FILL);
			centerPaint.setColor(color);
		}
		
		
	}
	
	
	private int rightView;
	private int bottomView;
	private int leftView;
	private int topView;
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		rightView = right;
		bottomView = bottom;
		leftView = left;
		topView = top;
		DebugLog.log("onLayout viewleft", Integer.toString(left));
		DebugLog.log("onLayout viewtop", Integer.toString(top));
		DebugLog.log("onLayout right", Integer.toString(right));
		DebugLog.log("onLayout bottom", Integer.toString(bottom));
	}
	
	 @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		 // The measure specs are ignored: the view is always twice the static radii, and 0 by 0
		 // before updateSize runs.
		 setMeasuredDimension(wheelRadiusX * 2, wheelRadiusY * 2);
	}

	@Override 
	protected void onSizeChanged(int w, int h, int ow, int oh) 
	{
		rightView = w;
		bottomView = h;
		leftView = 0;
		topView = 0;
	}
	
	private int lerp(int a, int b, float t)
	{
		// Worked example: a = 0, b = 255, t = 0.5 gives round(127.5) + 0 = 128.
		return Math.round((b - a) * t) + a;
	}
	
	private int interpolateColor(int colors[], float unit)
	{
		if (unit <= 0) 
		{
			return colors[0];
		}

		// Clamping at 1 keeps colors[i + 1] in range.
		if (unit >= 1)
		{
			return colors[colors.length - 1];
		}

		// Worked example: with nine colors, unit 0.3125 gives 2.5, so i = 2 and t = 0.5. That
		// blends 0xFF0000FF and 0xFF00FFFF into alpha 255, red 0, green 128, blue 255.
		float color = unit * (colors.length - 1);
		int i = (int) color;
		float t = color - i;
		int c0 = colors[i];
		int c1 = colors[i + 1];
       
		int a = lerp(Color.alpha(c0), Color.alpha(c1), t);
		int r = lerp(Color.red(c0), Color.red(c1), t);
		int g = lerp(Color.green(c0), Color.green(c1), t);
		int b = lerp(Color.blue(c0), Color.blue(c1), t);
       
       return Color.argb(a, r, g, b);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Coordinates are made relative to the wheel center before the distance test against
		// centerRadius.
		float x = event.getX() - wheelRadiusX;
		float y = event.getY() - wheelRadiusY;
		boolean inCenter = Math.sqrt(x * x + y * y) <= centerRadius;
		float angle;
		float unit;

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// A press outside the disc has no break, so it falls through into ACTION_MOVE and
			// picks a color immediately.
			centerPressed = inCenter;
			if (inCenter)
			{
				centerHighlighted = true;
				invalidate();
				break;
			}
			// a press outside the center picks a color right away
			
		case MotionEvent.ACTION_MOVE:
			if (centerPressed) 
			{
				if (centerHighlighted != inCenter)
				{
					centerHighlighted = inCenter;
					invalidate();
				}
			}
			else
			{
				angle = (float) Math.atan2(y, x);
				// need to turn angle [-PI ... PI] into unit [0....1]
				unit = angle / 6.283185F;
				if (unit < 0) 
					unit += 1;
					// This runs whatever the sign of unit was; only the line above belongs to the
					// if.
					centerPaint.setColor(interpolateColor(sweepColors, unit));
					invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:
			// The listener is notified only when the gesture both started and ended inside the
			// disc; a release elsewhere just clears the pressed state.
			if (centerPressed)
			{
				if (inCenter) 
				{
					colorListener.colorChanged(centerPaint.getColor());
				}
				centerPressed = false;
				invalidate();
			}
			break;
		default:
			break;
		}

		// Consuming every event ensures MOVE and UP keep arriving after DOWN.
		return true;
	}
        
	
	/**
	 * The wheel diameter is 50% of the width in landscape and 70% in portrait, and the disc radius
	 * is 30% of the wheel radius. For example, width 400 in portrait gives radius 140 and disc
	 * radius 42.
	 */
	public static void updateSize(int width)
	{	
		if (misLandscape)
		{
			wheelRadiusX = wheelRadiusY = (int)(width * 0.5 / 2.0);
		}
		else
		{
			wheelRadiusX = wheelRadiusY = (int)(width * 0.7 / 2.0);
		}
		centerRadius = (int) (wheelRadiusX * 0.3);
	}
	
	/**
	 * This must be called before updateSize, because only updateSize reads the flag.
	 */
	public static void setMisLandscape(boolean landscape)
	{
		misLandscape = landscape;
	}
	
	public int getCurrentColor()
	{	
		return  centerPaint.getColor();
	}
	
	public void setColorChangedListener(ColorChangeListener colorChangeListener)
	{	
		colorListener = colorChangeListener;
	}
	
	public void setInitColor(int color)
	{
		// This sets the disc color, which appears at the next redraw since no invalidate is called
		// here.
		centerPaint.setColor(color);
	}
}
