/*
 * Runs one element animation, or a group of them, on an AnimView. It records the timing and
 * geometry of a PPTAnimation, computes the bounding region of the page elements it moves, and
 * renders them into a bitmap, shared through the parent group's cache when possible. A group
 * effect builds one child effect per group member through PPTElemAnimSelector. For a group,
 * startAnimation runs a placeholder animator for the whole group and posts handler message 4 for
 * each child after that child's start delay. When several children share a pageNum, only the
 * latest keeps drawing, and end and recycle walk the children the same way.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Message;

import com.belralin.docviewer.ElementGraphicPath;
import com.belralin.docviewer.ElementImage;
import com.belralin.docviewer.ElementText;
import com.belralin.docviewer.HVElement;
import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class PPTElemAnimEffect
{
    public boolean isEnded;

    /**
     * sub is the property that the group's ObjectAnimator animates through getSub and setSub.
     */
    public int sub;

    public int getSub()
    {
        return sub;
    }

    public void setSub(int sub)
    {
        this.sub = sub;
    }

    protected Random random;

    protected MyAnimListener myListener;

    protected MyAnimUpdateListener myUpdateListener;

    /**
     * Used by group effects only: a cache of rendered bitmaps keyed by a child's sub argument,
     * shared with the children through parentEffect.
     */
    public HashMap groupBitmaps;

    public Bitmap animBitmap;

    public boolean isGroupAnim;

    public boolean isQuitAnim;

    public List elements;

    public AnimView animView;

    public ArrayList animEffects;

    public boolean startDraw;

    public boolean isStarted;

    public long duration;

    public long startDelay;

    public boolean isPathAnim;

    public short repeatCount;

    public float disX, disY, startX, startY;

    public float rotateDegree;

    public boolean isShapeAnim;

    private Paint paint;

    public float proX;

    public float proY;

    public RectF region;

    private short pathEndPageNum;

    private short pageNum;

    public PPTElemAnimEffect parentEffect;

    public AnimatorSet elemAnim;
    
    private boolean isInited;

    public PPTElemAnimEffect(AnimView animView, List elements, PPTAnimation anim, HVRDIB basicRDIB, boolean listenerNull)
    {
        // Passing listenerNull as true skips creating the update and end listeners.
        if (!listenerNull)
        {
            this.myUpdateListener = new MyAnimUpdateListener(animView, true);
            this.myListener = new MyAnimListener(animView, true, this);
        }
        random = new Random();
        isGroupAnim = anim.isGroupAnim;
        isQuitAnim = anim.isQuitAnim;
        this.animView = animView;
        duration = anim.duration;
        startDelay = anim.startDelay;
        repeatCount = anim.repeatTimes;
        rotateDegree = anim.rotateDegree;
        isPathAnim = anim.isPathAnim;
        isShapeAnim = anim.isShapeAnim;
        // Path offsets are copied only for path animations; other effects keep 0.
        if (anim.isPathAnim)
        {
            startX = anim.startX;
            startY = anim.startY;
            disX = anim.disX;
            disY = anim.disY;
        }
        if (isGroupAnim)
        {
            animEffects = new ArrayList();
            groupBitmaps = new HashMap();
            // For the last animation, lastAnimElements is rebuilt below from the children.
            if (animView.isLastAnim)
            {
                animView.lastAnimElements = new ArrayList();
            }
            PPTAnimation groupAnim;
            PPTElemAnimEffect animEffect;
            for (Object a : anim.groupAnims)
            {
                groupAnim = (PPTAnimation)a;
                animEffect = PPTElemAnimSelector.switchSlideAnim(animView,
                        animView.readRdib(groupAnim.pageNum).objecthead, groupAnim, basicRDIB, true, this);
                animEffects.add(animEffect);
            }
            if (animView.isLastAnim)
            {
                int m;
                PPTElemAnimEffect controlledEffect;
                for (int i = 0; i < animEffects.size(); i++)
                {
                    // Collects what stays visible after the group: each non-quit child whose
                    // pageNum no later child repeats adds its elements, or, for a path animation,
                    // the elements of its end page. For children on pages 7, 8, 7, the first child
                    // is skipped and the other two add theirs.
                    m = i + 1;
                    animEffect = (PPTElemAnimEffect)animEffects.get(i);
                    if (animEffect.isQuitAnim)
                        continue;
                    for (; m < animEffects.size(); m++)
                    {
                        controlledEffect = (PPTElemAnimEffect)animEffects.get(m);
                        if (controlledEffect.pageNum == animEffect.pageNum)
                            break;
                    }
                    if (m == animEffects.size())
                    {
                        if (!animEffect.isPathAnim)
                        {
                            animView.lastAnimElements.addAll(animEffect.elements);
                        }
                        else
                        {
                            animView.lastAnimElements.addAll(animView.readRdib(animEffect.pathEndPageNum).objecthead);
                        }
                    }
                }
            }
        }
        else
        {
            // Only a single effect records pageNum and computes its region; a group's pageNum
            // stays 0.
            pageNum = anim.pageNum;
            pathEndPageNum = anim.pathAnimEndPage;
            this.elements = elements;
            this.isPathAnim = anim.isPathAnim;
            paint = new Paint();
            getGroupCenterAndRegion();
        }
    }

    public void draw(Canvas canvas)
    {
        // Moves the origin to the view's current rectangle and scales by animScale about that
        // rectangle's centre.
        canvas.translate(animView.currentRect.x, animView.currentRect.y);
        canvas.scale(animView.animScale, animView.animScale, animView.currentRect.width / 2,
                animView.currentRect.height / 2);
    }

    public void end()
    {
        if (isGroupAnim)
        {
            // Drops queued child-start messages so that a child that has not started yet is not
            // started after the group has ended.
            animView.mHandler.removeMessages(4);
            PPTElemAnimEffect animEffect;
            PPTElemAnimEffect controlledEffect;
            for (int i = 0; i < animEffects.size(); i++)
            {
                animEffect = (PPTElemAnimEffect)animEffects.get(i);
                if (animEffect != null)
                {
                    animEffect.end();
                }

                // A child followed later by another child on the same pageNum stops drawing,
                // leaving the last one for that page visible.
                for (int j = i + 1; j < animEffects.size(); j++)
                {
                    controlledEffect = (PPTElemAnimEffect)animEffects.get(j);
                    if (controlledEffect != null && controlledEffect.pageNum == animEffect.pageNum)
                    {
                        animEffect.startDraw = false;
                        break;// compare another animEffect
                    }
                }
            }
            elemAnim.end();
            isEnded = true;
        }
        else
        {
            if (null != elemAnim)
            {
                // If the animator has not started yet, the final state is shown at once by jumping
                // the animators to their end values and drawing.
                if (!(elemAnim.isStarted()))
                {
                    startDraw = true;
                    elemAnim.setupEndValues();
                }
                else
                {
                    // A running animator ends, which fires its end listeners.
                    elemAnim.end();
                }
            }
            isEnded = true;
        }
    }

    public void getGraphicPathCenter(ElementGraphicPath path)
    {
        float a[] = path.getGroupCenter();
        float left = a[0];
        float top = a[1];
        float right = a[2];
        float bottom = a[3];

        // The path may report its corners in either order, so they are swapped until left <= right
        // and top <= bottom before merging.
        if (left > right)
        {
            float tmp = left;
            left = right;
            right = tmp;
        }

        if (top > bottom)
        {
            float tmp = top;
            top = bottom;
            bottom = tmp;
        }
        compareCoordinates(left, top, right, bottom);
    }

    public void getGroupCenterAndRegion()
    {
        region = new RectF();
        HVElement element;
        // objType 5 is cast as an image, 2 as text and 4 as a graphic path, which is skipped if it
        // is a background path; other types add nothing. With no matching element, the region
        // stays all zeros and the centre is (0, 0).
        for (int i = 0, len = this.elements.size(); i < len; i++)
        {
            element = (HVElement)this.elements.get(i);
            switch (element.objType)
            {
                case 5:
                    getImageCenter((ElementImage)element);
                    break;
                case 2:
                    getTextCenterAndRegion((ElementText)element);
                    break;
                case 4:
                    if (!((ElementGraphicPath)element).isBackgroudPath())
                    {
                        getGraphicPathCenter((ElementGraphicPath)element);
                    }
                    break;
                default:
                    // do nothing;
            }
        }
        region.set(region.left, region.top, region.right, region.bottom);

        // This is the centre of the merged region; for example, left 10 and right 50 give proX 30.
        proX = (region.left + region.right) / 2;
        proY = (region.top + region.bottom) / 2;
    }

    public void getImageCenter(ElementImage image)
    {
        float left = image.rotateXLoc;
        float top = image.rotateYLoc;
        float right = image.rotateXLoc + image.rotateDisWidth;
        float bottom = image.rotateYLoc + image.rotateDisHeight;
        compareCoordinates(left, top, right, bottom);
    }

    public void getTextCenterAndRegion(ElementText text)
    {
        float left = text.mxpos;
        // Text is placed by its baseline, so the box reaches one font size above mypos and 2 units
        // below it.
        float top = text.mypos - text.mfsize;
        float right = text.mxpos + text.mwidth;
        float bottom = text.mypos + 2;
        compareCoordinates(left, top, right, bottom);
    }

    public boolean isEnded()
    {
        return isEnded;
    }

    public boolean isStarted()
    {
        return isStarted;
    }

    public void makeAnimBitmap(short sub, HVRDIB rdib)
    {
        boolean canMake = false;
        // Children with the same sub reuse the group's cached bitmap unless it was recycled, which
        // recycle on any child sharing it can do.
        if (parentEffect != null && null != parentEffect.groupBitmaps)
        {
            if (parentEffect.groupBitmaps.containsKey(sub))
            {
                Bitmap map = (Bitmap)parentEffect.groupBitmaps.get(sub);
                if (null != map && !map.isRecycled())
                {
                    canMake = true;
                    animBitmap = map;
                }
            }
        }

        if (!canMake)
        {
            try
            {
                // Otherwise, the elements are drawn into a new full-rect ARGB_8888 bitmap with
                // anti-aliasing and bitmap filtering.
                animBitmap = Bitmap.createBitmap(animView.currentRect.width, animView.currentRect.height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(animBitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                rdib.drawElementsAnim(canvas, paint, elements);
                // Only the first bitmap for each key is cached; later ones stay private to their
                // effect.
                if (null != parentEffect && null != parentEffect.groupBitmaps
                        && !parentEffect.groupBitmaps.containsKey(sub))
                {
                    parentEffect.groupBitmaps.put(sub, animBitmap);
                }
            }
            catch (OutOfMemoryError e)
            {
                // Running out of memory is printed and leaves animBitmap as it was.
                e.printStackTrace();
            }
        }
    }

    public void recycle()
    {
        this.startDraw = false;
        paint = null;
        // Children are recycled first, then the shared cache map is cleared; the bitmaps
        // themselves are recycled by the children that hold them.
        if (isGroupAnim)
        {
            PPTElemAnimEffect animEffect;
            for (Object a : animEffects)
            {
                animEffect = (PPTElemAnimEffect)a;
                animEffect.recycle();
            }
            if (null != groupBitmaps)
            {
                groupBitmaps.clear();
                groupBitmaps = null;
            }
        }
        if (null != elemAnim)
        {
            elemAnim.removeAllListeners();
            elemAnim.removeListener(myListener);
            elemAnim = null;
        }

        if (null != animBitmap)
            animBitmap.recycle();
        animBitmap = null;
        region = null;
    }

    public void compareCoordinates(float new_left, float new_top, float new_right,
            float new_bottom)
    {
        // Each box is padded by 2 on every side. The first call sets the region and later calls
        // widen it; for example, region (10,10,50,50) and box (0,20,40,60), padded to
        // (-2,18,42,62), give (-2,10,50,62).
        new_left -= 2;
        new_top -= 2;
        new_right += 2;
        new_bottom += 2;
        
        if (isInited)
        {
            if (new_left < region.left)
                region.left = new_left;
            if (new_top < region.top)
                region.top = new_top;
            if (new_right > region.right)
                region.right = new_right;
            if (new_bottom > region.bottom)
                region.bottom = new_bottom;
        }
        else
        {
            region.set(new_left, new_top, new_right, new_bottom);
        }
        if (!isInited)
            isInited = true;
    }

    public boolean startAnimation()
    {
        if (isGroupAnim)
        {
            elemAnim = new AnimatorSet();
            // The group's own animator changes sub from 0 to 0 and draws nothing itself. It lasts
            // duration + 500 ms, so its update and end listeners run over that span.
            ObjectAnimator animator = ObjectAnimator
                    .ofInt(this, "sub", new int[]
                            { 0, 0 }).setDuration(duration + 500);
            animator.addListener(myListener);
            animator.addUpdateListener(myUpdateListener);
            elemAnim.playTogether(animator);
            elemAnim.start();
            isStarted = true;
            PPTElemAnimEffect animEffect;
            Message msg;
            for (Object a : animEffects)
            {
                animEffect = (PPTElemAnimEffect)a;
                msg = Message.obtain();
                msg.obj = animEffect;
                msg.what = 4;
                // Each child is started later through handler message 4, which carries the child
                // as obj and is delayed by the child's own startDelay; end removes these messages.
                animView.mHandler.sendMessageDelayed(msg, animEffect.startDelay);
            }
            return true; // group is special
        }

        // A single effect starts only if its animator was set beforehand; otherwise it just
        // returns true.
        if (elemAnim != null)
        {
            if (parentEffect != null)
            {
                // Earlier siblings on the same pageNum stop drawing, so the newly started effect
                // replaces them on screen.
                int index = parentEffect.animEffects.indexOf(this);
                PPTElemAnimEffect animEffect;
                for (int j = 0; j < index; j++)
                {
                    animEffect = (PPTElemAnimEffect)parentEffect.animEffects.get(j);
                    if (animEffect.pageNum == pageNum)
                    {
                        animEffect.startDraw = false;
                    }
                }
            }
            elemAnim.start();
            isStarted = true;
            startDraw = true;
        }
        return true;
    }


}
