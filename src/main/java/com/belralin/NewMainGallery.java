/*
 * Extends Gallery so that DPAD left and right step the selection one item at a time within the
 * adapter's bounds, and a DPAD center release that follows a long press is swallowed.
 * isLongPressed reads the long-press flag declared on View by reflection, and any reflection
 * failure is printed and counts as no long press.
 */
package com.belralin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.lang.reflect.Field;

public class NewMainGallery extends Gallery {
	
	public NewMainGallery(Context context) {
		super(context);
	}

	public NewMainGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewMainGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		try {
			int action = event.getAction();
			// Only key-down actions move; at position 0 a left press, or at the last position a
			// right press, changes nothing but still returns true.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && action == KeyEvent.ACTION_DOWN) {
				if (getSelectedItemPosition() - 1 >= 0) {
					setSelection(getSelectedItemPosition() - 1);
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && action == KeyEvent.ACTION_DOWN) {
				int count = getAdapter().getCount();
				if (getSelectedItemPosition() + 1 < count) {
					setSelection(getSelectedItemPosition() + 1);
				}
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} catch(Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true here keeps a release that ends a long press from reaching Gallery's own
		// key-up handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && isLongPressed()) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	// 通过反射读取 View 的 mHasPerformedLongPress 字段
	public boolean isLongPressed() {
		boolean isLongPress = false;
		try {
			@SuppressWarnings("rawtypes")
			Class ab = getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getSuperclass();
			Field longPressPerformed = ab.getDeclaredField("mHasPerformedLongPress");
			longPressPerformed.setAccessible(true);
			isLongPress = longPressPerformed.getBoolean(this);
			Logger.debug("gallery", "isLongPress  =  " + isLongPress);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return isLongPress;
	}
}
