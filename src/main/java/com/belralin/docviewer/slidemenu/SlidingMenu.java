package com.belralin.docviewer.slidemenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drawer beside the activity's content: attachToActivity takes the content into this layout,
 * setMenu gives the drawer's view, showMenu slides it in over the content (leaving behindOffset of
 * the content showing) and showContent takes it away again.
 */
public class SlidingMenu extends FrameLayout {
	/** setMode: the drawer on the left. */
	public static final int LEFT = 0;
	/** attachToActivity: around the window's content. */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout menuFrame;
	private int behindOffset;
	private boolean slidingEnabled = true;
	private float fadeDegree;

	public SlidingMenu(Activity activity) {
		super(activity);
		menuFrame = new FrameLayout(activity);
		menuFrame.setVisibility(View.GONE);
		menuFrame.setClickable(true);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
		menuFrame.setBackgroundResource(resId);
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	@Override
	public void setBackgroundColor(int color) {
		menuFrame.setBackgroundColor(color);
	}

	/** Puts the activity's content inside this layout, under the drawer. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
		if (content != null) {
			contentParent.removeView(content);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		int width = activity.getWindowManager().getDefaultDisplay().getWidth() - behindOffset;
		addView(menuFrame, new LayoutParams(Math.max(width, 1), LayoutParams.MATCH_PARENT, Gravity.LEFT));
		contentParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		menuFrame.removeAllViews();
		if (menu.getParent() != null)
			((ViewGroup) menu.getParent()).removeView(menu);
		menuFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public boolean isMenuShowing() {
		return menuFrame.getVisibility() == View.VISIBLE;
	}

	public void showMenu(boolean animate) {
		if (slidingEnabled)
			menuFrame.setVisibility(View.VISIBLE);
	}

	public void showContent() {
		menuFrame.setVisibility(View.GONE);
	}

	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu(true);
	}
}
