/*
 * Gives a touched view a pressed look: a darker gray background on touch-down and the lighter gray
 * again on lift or move.
 */
package com.belralin.everbox;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
	
	/**
	 * fields: <br>
	 * mainActivity: 传入的外部类对象<br>
	 */
	ButtonTouchListener(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	/**
	 * <pre>
	 * 	description: 按下/抬起时切换控件背景色的触屏事件监听器响应函数<br>
	 * @param v 控件
	 * @param event MotionEvent对象，事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(Color.parseColor("#CCCCCC"));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundColor(Color.parseColor("#E6E6E6"));
			break;
		// A move also restores the light shade, so the pressed look clears as soon as the finger
		// drags, even before it lifts.
		case MotionEvent.ACTION_MOVE:
			v.setBackgroundColor(Color.parseColor("#E6E6E6"));
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
