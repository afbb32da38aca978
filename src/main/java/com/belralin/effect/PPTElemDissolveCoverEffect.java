/*
 * Reveals or hides an element's bitmap as a 40 by 40 grid of tiles that change state in random
 * order, while each tile is scaled about its own centre. One ObjectAnimator drives setScale and
 * setClipCount together. On each frame, draw moves random tiles out of clipRects into
 * removeClipRects until clipRects holds clipCount tiles, then paints whichever list drawRects
 * refers to. On entry the growing removed list is painted, so tiles appear; on quit the shrinking
 * clipRects list is painted, so tiles vanish.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐个碎片覆盖动画
 * 不退出该动画，scale从0->1,clip：countX*countY->0
 * 退出该动画后scale从1->0，clip：countX*countY->0
 */
public class PPTElemDissolveCoverEffect extends PPTElemAnimEffect {
    /**
     * Target size of clipRects, animated from countX*countY down to 0; draw trims clipRects to
     * this many tiles.
     */
    private int clipCount;
    private float scale;
    private int countX = 40;
    private int countY = 40;
    private Paint paint;

    private ArrayList clipRects;        // 保存各个碎片矩形
    private ArrayList removeClipRects;  // 已从clipRects中移出的碎片
    /**
     * This is not a separate list: it refers to clipRects or removeClipRects, chosen in the
     * constructor, so its contents change as draw moves tiles.
     */
    private ArrayList drawRects;


    public PPTElemDissolveCoverEffect(AnimView parentView, List elementList, PPTAnimation ppta, HVRDIB basicRDIB,
                                      boolean isMutAnim, PPTElemAnimEffect parentEffect) {
        super(parentView, elementList, ppta, basicRDIB, isMutAnim);
        if(isMutAnim)this.parentEffect = parentEffect;
        elemAnim = new AnimatorSet();
        paint = new Paint();
        paint.setColor(Color.WHITE);

        clipRects = new ArrayList();
        removeClipRects = new ArrayList();
        float l = region.left;
        float t = region.top;
        // Each tile is one fortieth of the region's width and height, matching the 40 by 40 grid;
        // a 400 by 200 region gives 10 by 5 tiles.
        float sw = region.width() / 40.0F; // 碎片宽/高
        float sh = region.height() / 40.0F;
        for (int i = 0; i < countX; ++i)
            for (int j = 0; j < countY; ++j) {
                DissolveCoverPiece rect = new DissolveCoverPiece(this);
                float x = l + i * sw;
                float y = t + j * sh;
                rect.rect = new RectF(x, y, x + sw, y + sh);
                rect.offsetX = (rect.rect.left + rect.rect.right) / 2;
                rect.offsetY = (rect.rect.top + rect.rect.bottom) / 2;
                // Tiles are numbered from 1 in row-major order, so column 2, row 1 gets 1 + 2 + 40
                // = 43.
                rect.index = 1 + i + j * countX;
                clipRects.add(rect);
            }
        // 属性名对应 setScale / setClipCount
        ObjectAnimator scaleAnim;
        if (!isQuitAnim) {
            scaleAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{
                    PropertyValuesHolder.ofFloat("scale", new float[]{0.0F, 1.0F}),
                    PropertyValuesHolder.ofInt("clipCount", new int[]{countX * countY, 0})});
        } else {
            scaleAnim = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{
                    PropertyValuesHolder.ofFloat("scale", new float[]{1.0F, 0.0F}),
                    PropertyValuesHolder.ofInt("clipCount", new int[]{countX * countY, 0})});
        }
        scaleAnim.setDuration(duration);
        if (!isMutAnim) {
            scaleAnim.setStartDelay(startDelay);
            scaleAnim.addUpdateListener(myUpdateListener);
            elemAnim.addListener(myListener);
        }
        elemAnim.playTogether(scaleAnim);

        if (isQuitAnim) drawRects = clipRects;
        else drawRects = removeClipRects;
        makeAnimBitmap(ppta.pageNum, basicRDIB);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!startDraw) return;
        super.draw(canvas);

        // clipCount only falls, so this is how many tiles to move this frame. With 1600 left and
        // clipCount at 1200, 400 random tiles move. If clipCount is at least the list size, the
        // loop does nothing.
        int clipedCount = clipRects.size() - clipCount;
        for (int i = 0; i < clipedCount; ++i) {
            removeClipRects.add(clipRects.remove(random.nextInt(clipRects.size())));
        }
        if (animBitmap != null && drawRects != null) {
            for (int i = 0; i < drawRects.size(); ++i) {
                DissolveCoverPiece rect = (DissolveCoverPiece) drawRects.get(i);
                canvas.save();
                // Scaling about the tile centre makes the clip and the bitmap both grow from or
                // shrink to that tile's midpoint; restore undoes this before the next tile.
                canvas.scale(scale, scale, rect.offsetX, rect.offsetY);
                canvas.clipRect(rect.rect);
                canvas.drawBitmap(animBitmap, 0, 0, null);
                canvas.restore();
            }
        }

    }

    @Override
    public void recycle() {
        if (clipRects != null) {
            clipRects.clear();
            clipRects = null;
        }
        if (removeClipRects != null) {
            removeClipRects.clear();
            removeClipRects = null;
        }
        if (drawRects != null) {
            drawRects.clear();
            drawRects = null;
        }
        paint = null;
        super.recycle();
    }

    public int getClipCount() {
        return clipCount;
    }
    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public float getScale() {
        return scale;
    }
    public void setScale(float scale) {
        this.scale = scale;
    }
}
