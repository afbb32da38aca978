/*
 * Shows a ListView either as a strip on the left or, when oritation is false, as a horizontal
 * strip along the bottom. In the horizontal form the container lays out its only child with width
 * and height swapped. It draws the child turned by -90 degrees through a static transformation and
 * swaps the x and y of every touch event. MyListView turns each row back by 90 degrees so row
 * content stays upright. Both classes read the shared oritation flag, and setPositon picks layout
 * params from its current value.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class ConvertibleGallery extends FrameLayout {
	/**
	 * False selects the horizontal, rotated form. The AttributeSet constructors never assign it,
	 * so for them it stays false.
	 */
	public boolean oritation;
	private Context mContext;
	/**
	 * The horizontal list has a fixed height of 100 and the vertical list a fixed width of 100.
	 * The container params carry RelativeLayout rules that pin the gallery to the bottom centre or
	 * to the left.
	 */
	FrameLayout.LayoutParams params_HORIZONTAL;
	FrameLayout.LayoutParams params_VERTICAL;
	RelativeLayout.LayoutParams params_HORIZONTAL_CONTAINER;
	RelativeLayout.LayoutParams params_VERTICAL_CONTAINER;

	public ConvertibleGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		addGallery();
		this.setStaticTransformationsEnabled(true);
	}

	public ConvertibleGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		addGallery();
		this.setStaticTransformationsEnabled(true);
	}

	public ConvertibleGallery(Context context, boolean oritation) {
		super(context);
		// The flag is set before addGallery runs, so the matching params are chosen.
		this.oritation = oritation;
		mContext = context;
		addGallery();
		this.setStaticTransformationsEnabled(true);
	}

	public void addGallery() {
		params_HORIZONTAL = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 100);
		params_HORIZONTAL_CONTAINER = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		params_HORIZONTAL_CONTAINER.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params_HORIZONTAL_CONTAINER.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params_VERTICAL = new FrameLayout.LayoutParams(100,
				LayoutParams.MATCH_PARENT);
		params_VERTICAL_CONTAINER = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		
		params_VERTICAL_CONTAINER.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params_VERTICAL_CONTAINER.addRule(RelativeLayout.CENTER_VERTICAL);

		
		mListView = new MyListView(this, mContext);
		mListView.setDivider(null);
		// The selector drawable is looked up by its resource type and name at runtime.
		mListView.setSelector(MResource.getIdByName(mContext, "drawable", "thum_selector3"));
		mListView.setCacheColorHint(0);
		mListView.setHorizontalScrollBarEnabled(false);
		mListView.setVerticalScrollBarEnabled(false);
		if (!oritation) {
			addView(mListView, params_HORIZONTAL);
			setLayoutParams(params_HORIZONTAL_CONTAINER);
		} else {
			addView(mListView, params_VERTICAL);
			setLayoutParams(params_VERTICAL_CONTAINER);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent evt) {
		// A copy is changed and dispatched, so the caller's event is left untouched.
		MotionEvent e = MotionEvent.obtain(evt);
		// The horizontal list is a rotated vertical list, so swap the touch axes
		if (!oritation)
			e.setLocation(evt.getY(), evt.getX());
		return super.dispatchTouchEvent(e);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		Matrix matrix = t.getMatrix();

		if (!oritation) {
			// The pivot uses the child's width, which onLayout makes equal to this view's height.
			matrix.setRotate(-90, child.getWidth() / 2, child.getWidth() / 2);
		}

		return true;
	}

	private MyListView mListView;

	public MyListView getListView() {
		return mListView;
	}

	@Override
	public ViewParent invalidateChildInParent(final int[] location,
			final Rect dirty) {
		ViewParent viewPrant = super.invalidateChildInParent(location, dirty);

		if (viewPrant != null) {
			// A union with a point grows the dirty rect to reach this view's bottom-right corner,
			// so the redraw covers the rotated child and not only its unrotated bounds.
			dirty.union(getWidth(), getHeight());
		}
		return viewPrant;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!oritation)
			getChildAt(0).layout(0, 0, this.getHeight(), this.getWidth());
		else {
			getChildAt(0).layout(0, 0, this.getWidth(), this.getHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final View child = getChildAt(0);

		// The specs are swapped in both modes, so the child gets this view's height spec as its
		// width spec.
		measureChildWithMargins(child, heightMeasureSpec, 0, widthMeasureSpec, 0);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void setPositon() {
		if (!oritation) {
			mListView.setLayoutParams(params_HORIZONTAL);
			setLayoutParams(params_HORIZONTAL_CONTAINER);
		} else {
			mListView.setLayoutParams(params_VERTICAL);
			setLayoutParams(params_VERTICAL_CONTAINER);
		}
		
		
	}

	static class MyListView extends ListView {
		final ConvertibleGallery gallery;

		public MyListView(ConvertibleGallery conflow, Context context) {
			super(context);
			gallery = conflow;
			this.setStaticTransformationsEnabled(true);
		}

		@Override
		protected boolean getChildStaticTransformation(View child, Transformation t) {
			Matrix matrix = t.getMatrix();

			if (!gallery.oritation) {
				// Each row turns 90 degrees to undo the container's -90 turn.
				matrix.setRotate(90, child.getWidth() / 2, child.getWidth() / 2);
			}

			return true;
		}
	}
	
}
