/*
 * Seek bar built on AbsSeekBar that keeps its own thumb, size limits and track drawable, and by
 * default draws the thumb on a canvas rotated 90 degrees so the bar runs down the view. onMeasure
 * and onSizeChanged size the track and place the thumb across it. Key, touch and caller changes
 * all go through the overridden setProgress, which calls onProgressRefresh to move the thumb along
 * the height via setThumbPos and repaint. Touch position is read from Y.
 */
package com.eg.android.RotatableSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

public class RotatableAbsSeekBar extends AbsSeekBar
{
	private static final String LOG = "RotatableAbsSeekBar";

	// COMMON
	private static final int NO_ALPHA = 0xFF;
	/**
	 * When false, onTouchEvent ignores touches and returns false so they pass on.
	 */
	boolean mIsUserSeekable = true;
	/**
	 * Added to touch-derived progress only when the touch lies inside the padded track.
	 */
	float mTouchProgressOffset;
	private int mKeyProgressIncrement = 1;
	/**
	 * Track drawable used by onMeasure and onSizeChanged; the drawable and indeterminate setters
	 * keep it in step.
	 */
	private Drawable mCurrentDrawable;
	private Drawable mThumb;
	/**
	 * setThumbPos adds twice this to the thumb's travel length, and the unrotated draw path shifts
	 * left by it.
	 */
	private int mThumbOffset;
	private float mDisabledAlpha;

	// BAR SIZE
	int mMaxWidth;
	int mMinWidth;
	int mMaxHeight;
	int mMinHeight;

	// BAR DIR
	public enum SeekBarRotate {
		rSeekBarDir_0,
		rSeekBarDir_90,
		rSeekBarDir_180,
		rSeekBarDir_270,
	};
	/**
	 * Only rSeekBarDir_90 gets its own transform in onDraw; every other value uses the unrotated
	 * padding translation.
	 */
	private SeekBarRotate mDir = SeekBarRotate.rSeekBarDir_90;



	/**
	 * test has an empty body, so dbgLog calls do nothing beyond building their message strings.
	 */
	static class dbgLog
	{
		private dbgLog() {}
		static void test(String name, String msg)
		{
		}
	}
	

	// UTILITIES *****************************************************************************

	
	private void attemptClaimDrag()
	{
		dbgLog.test(LOG, "[attemptClaimDrag]");
		if (getParent() != null)
		{
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void initializeParams()
	{
		dbgLog.test(LOG, "[initializeParams]");
		mMinWidth = 20;
		mMaxWidth = 20;
		mMinHeight = 20;
		mMaxHeight = 20;
		mDisabledAlpha = 0.5f;
	}

	/**
	 * With the default rotation, the left and right bounds set here run down the view's height and
	 * gap is the cross-axis offset. For h 200, no padding, a 20-high thumb, offset 0 and scale
	 * 0.5, the left bound is 0.5 × 180 = 90. Integer.MIN_VALUE as gap keeps the thumb's current
	 * top and bottom.
	 */
	private void setThumbPos(int h, Drawable thumb, float scale, int gap)
	{
		dbgLog.test(LOG, "[setThumbPos]h=" + h + ", Drawable=" + thumb + ", scale=" + scale + ", gap=" + gap);
		int avilableHeight = h - getPaddingTop() - getPaddingBottom();
		int thumbWidth = thumb.getIntrinsicWidth();
		int thumbHeight = thumb.getIntrinsicHeight();
		int topBound = (int) (scale * (avilableHeight - thumbHeight + 2 * mThumbOffset));
		int bottomBound;
		
		if (gap == Integer.MIN_VALUE)
		{
			Rect oldBounds = thumb.getBounds();
			gap = oldBounds.top;
			bottomBound = oldBounds.bottom;
		}
		else
		{
			bottomBound = gap + thumbHeight;
		}
		thumb.setBounds(topBound, gap, topBound + thumbWidth, bottomBound);
	}

	
	
	// overrides ************************************************************************
	
	protected void drawableStateChanged()
	{
		dbgLog.test(LOG, "[drawableStateChanged]");
		super.drawableStateChanged();

		Drawable progressDrawable = getProgressDrawable();
		if (progressDrawable != null)
		{
			// With the default from initializeParams, disabled alpha is 0xFF × 0.5 = 127 after the
			// int cast.
			progressDrawable.setAlpha(isEnabled() ? RotatableAbsSeekBar.NO_ALPHA : (int) (0xFF * mDisabledAlpha) );
		}

		// setThumb here doesn't pass the thumb to the superclass, so its pressed and enabled state
		// is pushed here.
		if (mThumb != null && mThumb.isStateful())
		{
			int[] state = getDrawableState();
			mThumb.setState(state);
		}
	}

	public Drawable getCurrentDrawable()
	{
		return mCurrentDrawable;
	}

	public int getKeyProgressIncrement()
	{
		dbgLog.test(LOG, "[getKeyProgressIncrement]mKeyProgressIncrement=" + mKeyProgressIncrement);
		return mKeyProgressIncrement;
	}
	
	public int getThumbOffset()
	{
		dbgLog.test(LOG, "[getThumbOffset]mThumbOffset=" + mThumbOffset);
		return mThumbOffset;
	}
	
	protected synchronized void onDraw(Canvas canvas)
	{
		dbgLog.test(LOG, "[onDraw]Canvas=" + canvas);
		super.onDraw(canvas);
		if (mThumb != null)
		{
			// The superclass has already drawn the track; save and restore keep the thumb
			// transform from affecting later drawing.
			canvas.save();
			switch (mDir)
			{
				case rSeekBarDir_90:
					// Rotating 90 degrees swings content to negative x; translating by minus the
					// width in the rotated frame brings it back, so drawable x runs down the view
					// and drawable y runs right to left across it.
					canvas.rotate(90);
					canvas.translate(0, -getWidth());
					break;
				case rSeekBarDir_0:
				default:
					canvas.translate(getPaddingLeft() - mThumbOffset, getPaddingTop());
					break;
			}
			mThumb.draw(canvas);
			canvas.restore();
		}
	}
	
	void onKeyChange()
	{
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// At either end the key is left unhandled and falls through to the superclass.
				if (getProgress() <= 0)
				{
					break;
				}
				// Goes through the overridden setProgress, which also moves the thumb.
				setProgress(getProgress() - mKeyProgressIncrement);
				onKeyChange();
				handled = true;
				break;
	
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (getProgress() >= getMax())
				{
					break;
				}
				setProgress(getProgress() + mKeyProgressIncrement);
				onKeyChange();
				handled = true;
				break;
		}
		if (!handled)
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		dbgLog.test(LOG, "[onMeasure]widthMeasureSpec=" + widthMeasureSpec + ", heightMeasureSpec=" + heightMeasureSpec);

		Drawable drawable = getCurrentDrawable();
		int thumbHeight = (mThumb == null) ? 0 : mThumb.getIntrinsicHeight();
		int thumbWidth = (mThumb == null) ? 0 : mThumb.getIntrinsicWidth();
		int dw = 0;
		int dh = 0;
		if (drawable != null)
		{
			dw = drawable.getIntrinsicWidth();
			dh = drawable.getIntrinsicHeight();
		}
		
		if (drawable != null)
		{
			// Track width is clamped to mMinWidth..mMaxWidth but never narrower than the thumb:
			// with 20/20 limits, a 50-wide track and 30-wide thumb give 30.
			dw = Math.max(thumbWidth, Math.max(mMinWidth, Math.min(mMaxWidth, dw)));
			dh = Math.max(mMinHeight, Math.min(mMaxHeight, dh));
		}
		// With no track drawable, the measured size is padding alone.
		dw += getPaddingLeft() + getPaddingRight();
		dh += getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(dw, widthMeasureSpec), resolveSize(dh, heightMeasureSpec));
	}

	void onProgressRefresh(float scale, boolean fromUser)
	{
		Log.d("test", " onProgressRefresh !!!!!");
		dbgLog.test(LOG, "[onProgressRefresh]scale=" + scale + ", fromUser=" + fromUser);
		Drawable thumb = mThumb;
		if (thumb != null)
		{
			// Integer.MIN_VALUE keeps the cross-axis position set in onSizeChanged, so only the
			// position along the bar changes.
			setThumbPos(getHeight(), thumb, scale, Integer.MIN_VALUE);

			// Since we draw translated, the drawable's bounds that it signals
			// for invalidation won't be the actual bounds we want invalidated,
			// so just invalidate this whole view.
			invalidate();
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		dbgLog.test(LOG, "[onSizeChanged]w=" + w + ", h=" + h + ", oldw=" + oldw + ", oldh=" + oldh);
		
		Drawable drawable = getCurrentDrawable();
		Drawable thumb = mThumb;
		int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
		
		// The max width does not incorporate the implicit max thumb width, so
		// thumbs can get cropped if they are drawn at the extreme absolutes.
		int availableHeight = Math.min(mMaxWidth, w - getPaddingLeft() - getPaddingRight());
		int max = getMax();
		// Same progress fraction as setProgress, 0 when max is 0 to avoid dividing by zero.
		float scale = max > 0 ? (float) getProgress() / (float) max : 0;
		
		// A thumb wider than the bar sits at cross-axis offset 0 and the bar is inset by half the
		// difference: room 20 and a 30-wide thumb give an inset of 5.
		if (thumbWidth > availableHeight)
		{
			if (thumb != null)
			{
				setThumbPos(h, thumb, scale, 0);
			}
			int gapForCenteringBar = (availableHeight == 0) ? 0 : (thumbWidth - availableHeight) / 2;
			if (drawable != null)
			{
				drawable.setBounds(gapForCenteringBar, 0, w - getPaddingRight() - getPaddingLeft(), h - getPaddingBottom() - gapForCenteringBar - getPaddingTop());
			}
		}
		else
		{
			// Otherwise the bar fills the padded area and the thumb is centred on it: room 20 and
			// a 10-wide thumb give gap 5.
			if (drawable != null)
			{
				drawable.setBounds(0, 0, w - getPaddingRight() - getPaddingLeft(), h - getPaddingBottom() - getPaddingTop());
			}
			int gap = (availableHeight - thumbWidth) / 2;
			if (thumb != null)
			{
				setThumbPos(h, thumb, scale, gap);
			}
		}
	}

	void onStartTrackingTouch()
	{
	}

	void onStopTrackingTouch()
	{
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false lets a disabled or non-seekable bar pass the touch on.
		if (!mIsUserSeekable || !isEnabled())
		{
			return false;
		}

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			onStartTrackingTouch();
			trackTouchEvent(event);
			break;

		case MotionEvent.ACTION_MOVE:
			trackTouchEvent(event);
			// Each move asks parents again not to intercept, so a drag that starts here stays
			// here.
			attemptClaimDrag();
			break;

		case MotionEvent.ACTION_UP:
			trackTouchEvent(event);
			onStopTrackingTouch();
			setPressed(false);
			break;

		case MotionEvent.ACTION_CANCEL:
			// Cancel ends tracking without a final position update, leaving the last tracked
			// progress.
			onStopTrackingTouch();
			setPressed(false);
			break;
		}
		// Every other action, including ones not listed, is consumed.
		return true;
	}
	
	public synchronized void setIndeterminate(boolean indeterminate)
	{
		dbgLog.test(LOG, "[setIndeterminate] indeterminate=" + indeterminate);
		super.setIndeterminate(indeterminate);
		// mCurrentDrawable follows the mode so measurement and sizing use the drawable actually
		// shown.
		if (indeterminate)
		{
			mCurrentDrawable = getIndeterminateDrawable();
		}
		else
		{
			mCurrentDrawable = getProgressDrawable();
		}
	}
	
	public void setIndeterminateDrawable(Drawable d)
	{
		dbgLog.test(LOG, "[setIndeterminateDrawable] Drawable=" + d);
		super.setIndeterminateDrawable(d);
		mCurrentDrawable = d;
	}
	
	public void setKeyProgressIncrement(int increment)
	{
		dbgLog.test(LOG, "[setKeyProgressIncrement]increment=" + increment);
		// Stored as an absolute value so left and right keys move in their own direction.
		mKeyProgressIncrement = increment < 0 ? -increment : increment;
	}
	
	public synchronized void setMax(int max)
	{
		dbgLog.test(LOG, "[setMax]max=" + max);
		super.setMax(max);
		// The zero check comes first so the division can't divide by zero; otherwise the step
		// grows to about a twentieth of max: max 1000 with step 1 gives 1000 > 20, so the step
		// becomes round(50) = 50, while max 10 keeps step 1.
		if ((mKeyProgressIncrement == 0) || getMax() / mKeyProgressIncrement > 20)
		{
			setKeyProgressIncrement(Math.max(1, Math.round((float) getMax() / 20)));
		}
	}

	/**
	 * The framework's own progress hook is package-private to android.widget, so
	 * onProgressRefresh cannot override it; the thumb is moved from here instead.
	 */
	public synchronized void setProgress(int progress)
	{
		super.setProgress(progress);
		int max = getMax();
		// Progress 30 of max 120 gives scale 0.25; fromUser is false even for touch and key
		// changes.
		onProgressRefresh(max > 0 ? (float) getProgress() / (float) max : 0, false);
	}

	public void setProgressDrawable(Drawable d)
	{
		dbgLog.test(LOG, "[setProgressDrawable] Drawable=" + d);
		super.setProgressDrawable(d);
		mCurrentDrawable = d;
	}
	
	public void setRect(int min_width, int min_height, int max_width, int max_height)
	{
		this.mMinWidth = min_width;
		this.mMaxWidth = max_width;
		this.mMinHeight = min_height;
		this.mMaxHeight = max_height;
		invalidate();
	}
	
	public void setThumb(Drawable thumb)
	{
		dbgLog.test(LOG, "[setThumb]thumb=" + thumb);
		if (thumb != null)
		{
			// The callback lets the thumb ask this view to redraw; verifyDrawable accepts it so
			// those requests aren't ignored.
			thumb.setCallback(this);
		}
		mThumb = thumb;
		invalidate();
	}
	
	public void setThumbOffset(int thumbOffset)
	{
		dbgLog.test(LOG, "[setThumbOffset]thumbOffset=" + thumbOffset);
		mThumbOffset = thumbOffset;
		invalidate();
	}
	
	void trackTouchEvent(MotionEvent event)
	{
		dbgLog.test(LOG, "[trackTouchEvent] MotionEvent=" + event);
		
		int avilableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		
		// Position comes from Y because the bar runs down the view's height.
		int y = (int) event.getY();
		float scale;
		float progress = 0;

		// Touches above or below the padded track snap to 0 or max without the touch offset.
		if (y < getPaddingTop())
		{
			scale = 0.0f;
		}
		else if (y > getHeight() - getPaddingBottom())
		{
			scale = 1.0f;
		}
		else
		{
			// With height 220 and padding 10 at each end, y 110 gives 100/200 = 0.5, so max 100
			// yields 50 plus the touch offset.
			scale = (float) (y - getPaddingTop()) / (float) avilableHeight;
			progress = mTouchProgressOffset;
		}
		
		int max = getMax();
		progress += scale * max;

		// Clamping keeps the offset from pushing progress outside 0..max.
		if (progress < 0)
		{
			progress = 0;
		}
		else if (progress >= max)
		{
			progress = max;
		}
		
		// The int cast truncates, so 49.9 becomes 49.
		setProgress((int) progress);
	}
	
	protected boolean verifyDrawable(Drawable who)
	{
		dbgLog.test(LOG, "[verifyDrawable]who=" + who);
		return who == mThumb || super.verifyDrawable(who);
	}

	

	public RotatableAbsSeekBar(Context context)
	{
		super(context);
	}

	public RotatableAbsSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initializeParams();
	}

	public RotatableAbsSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// This and the two-argument constructor set the size limits and disabled alpha; the
		// one-argument constructor leaves them at 0.
		initializeParams();
	}
	
	


	
}
