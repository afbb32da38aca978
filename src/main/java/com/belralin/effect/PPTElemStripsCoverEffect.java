/*
 * Reveals or hides an element group's bitmap as a 15 by 15 grid of pieces that appear diagonal by
 * diagonal. The constructor cuts region into pieces whose index is row plus column, counting
 * columns from the right for directions other than 8 and 6. It then animates flipIndex through the
 * inherited AnimatorSet. For directions 6 to 9, draw clips to each piece whose index passes the
 * threshold and paints the whole bitmap through it.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

public class PPTElemStripsCoverEffect extends PPTElemAnimEffect {
	private int flipIndex;// 当前显示到的格子序号
	private Paint paint;
	private ArrayList clipRects;
	private short direction;// 动画方向

	private int countX = 15;// 竖切割数
	private int countY = 15;// 横切割线数

	private float clipWidth;// 切割区域的宽度
	private float clipHeight;// 切割区域的高度
	public PPTElemStripsCoverEffect(AnimView animView,
			List elementList, PPTAnimation pptAnimation,
			HVRDIB highBuffer, boolean isMutAnim, PPTElemAnimEffect parentEffect) {
		super(animView, elementList, pptAnimation, highBuffer, isMutAnim);
		if(isMutAnim){
			this.parentEffect=parentEffect;
		}
		elemAnim = new AnimatorSet();
		paint=new Paint();
		direction = pptAnimation.direction;
		clipWidth = region.width();
		clipHeight = region.height();
		clipRects = new ArrayList();
		// Piece size. For example, a region 300 pixels wide gives a dx of 20, so column 2 covers
		// 40 to 60 from the starting edge.
		float dx = clipWidth / countX;
		float dy = clipHeight / countY;
		//动画区域 
		if (direction == 8|| direction == 6) {
			float xBegin = region.left;
			float yBegin = region.top;
			for (int i = 0; i < countY; i++) {
				for (int j = 0; j < countX; j++) {
					StripsCoverPiece subClip = new StripsCoverPiece(this);
					subClip.rect = new RectF(j * dx + xBegin, i * dy + yBegin,( j+ 1) * dx + xBegin, (1 + i) * dy + yBegin);
					// The index i + j runs from 0 to 28. Every piece on one diagonal shares the
					// same index, so those pieces appear together.
					subClip.index = i+j;
					clipRects.add(subClip);
				}
			}
		}else {
			// Columns are counted leftward from the right edge, so index 0 is the top-right piece.
			float xBegin = region.right;
			float yBegin = region.top;
			for (int i = 0; i < countY; i++) {
				for (int j = 0; j < countX; j++) {
					StripsCoverPiece subClip = new StripsCoverPiece(this);
					subClip.rect = new RectF(xBegin - (1+j)* dx,i * dy + yBegin, xBegin - j * dx, (1 + i)* dy+ yBegin);
					subClip.index =  i+ j;
					clipRects.add(subClip);
				}
			}
		}

		PropertyValuesHolder pvh=null;
		// Directions 8 and 9 show pieces up to flipIndex: entering counts from 0 to 30, with every
		// piece shown by 28, and leaving counts from 30 down to -1, where none remain. The other
		// directions show pieces from flipIndex up: entering goes from 30 to 0, and leaving goes
		// from 0 to 31.
		if (direction == 8|| direction == 9) {
			if(isQuitAnim){
				pvh = PropertyValuesHolder.ofInt("flipIndex",
						new int[] { countX + countY, -1 });
			}else{
				pvh = PropertyValuesHolder.ofInt("flipIndex",
						new int[] { 0,countX + countY });
			}
		} else {
			if(isQuitAnim){
				pvh = PropertyValuesHolder.ofInt("flipIndex",
						new int[] {0, countX + countY +1});
			}else{
				pvh = PropertyValuesHolder.ofInt("flipIndex",
						new int[] { countX+ countY,0 });
			}
		}

		//动画 
		ObjectAnimator mZoomAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { pvh });
		mZoomAnim.setDuration(duration);
		if(!isMutAnim){
			mZoomAnim.setStartDelay(startDelay);
			mZoomAnim.addUpdateListener(myUpdateListener);
			elemAnim.addListener(myListener);
		}
		
		elemAnim.playTogether(mZoomAnim);
		makeAnimBitmap(pptAnimation.pageNum, highBuffer);
	}
	@Override
	public void draw(Canvas canvas) {
		if(startDraw){
			super.draw(canvas);
			if (animBitmap != null){
				for (int i = 0; i < clipRects.size(); i++) {
					// Each piece gets its own save and restore so the clips do not stack. The full
					// bitmap is drawn, and only that piece shows through.
					canvas.save();
					StripsCoverPiece subClip = (StripsCoverPiece) clipRects.get(i);
					if (direction == 8|| direction == 9) {
						if (subClip.index <= flipIndex) {
							canvas.clipRect(subClip.rect);
							canvas.drawBitmap(animBitmap, 0,0, paint);
						}
					}else if (direction == 6|| direction == 7) {
						if (subClip.index >= flipIndex) {
							canvas.clipRect(subClip.rect);
							canvas.drawBitmap(animBitmap, 0,0, paint);
						}
					}
					canvas.restore();
				}
			}
		}
	}
	public int getFlipIndex() {
		return this.flipIndex;
	}
	@Override
	public void recycle() {
		paint=null;
		if(clipRects!=null){
			clipRects.clear();
			clipRects = null;	
		}
		super.recycle();
	}
	public void setFlipIndex(int flipIndex) {
		this.flipIndex=flipIndex;
	}
}
