package com.eg.android.RotatableSeekBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RotatableAbsSeekBar that reports to a listener when its thumb is dragged, as SeekBar does.
 */
public class RotatableSeekBar extends RotatableAbsSeekBar
{
	public interface OnRotatableSeekBarChangeListener
	{
		void onProgressChanged(RotatableSeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(RotatableSeekBar seekBar);

		void onStopTrackingTouch(RotatableSeekBar seekBar);
	}

	private OnRotatableSeekBarChangeListener mListener;

	public RotatableSeekBar(Context context)
	{
		super(context);
	}

	public RotatableSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RotatableSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setOnRotatableSeekBarChangeListener(OnRotatableSeekBarChangeListener listener)
	{
		mListener = listener;
	}

	void onProgressRefresh(float scale, boolean fromUser)
	{
		super.onProgressRefresh(scale, fromUser);
		if (mListener != null)
		{
			mListener.onProgressChanged(this, getProgress(), fromUser);
		}
	}

	void onStartTrackingTouch()
	{
		if (mListener != null)
		{
			mListener.onStartTrackingTouch(this);
		}
	}

	void onStopTrackingTouch()
	{
		if (mListener != null)
		{
			mListener.onStopTrackingTouch(this);
		}
	}
}
