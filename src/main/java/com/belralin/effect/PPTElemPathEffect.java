/*
 * Moves an element's pre-rendered bitmap along a path picked by the animation type: a straight
 * line, loops, zigzags, square-like turns, arcs or two-leg moves. The constructor builds x and y
 * PropertyValuesHolders that run from startX/startY to disX/disY. It wraps them in one
 * ObjectAnimator with accelerate-decelerate easing, and that animator calls setX and setY by
 * property name. draw then translates the canvas by the current x and y and paints animBitmap
 * there.
 */
package com.belralin.effect;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;
import java.util.List;

/**
 * 平面移动 自定义路径动画
 */
public class PPTElemPathEffect extends PPTElemAnimEffect {

    /**
     * Current offset, written by the animator through setX/setY and read by draw.
     */
    private float x, y;
    private Paint paint;
    /**
     * Animation type copied from ppta.animType; it selects the keyframe set in the constructor.
     */
    private short mode;
    //计算移动轨迹
    ArrayList pAnims;

    public PPTElemPathEffect(AnimView parentView, List elementList, PPTAnimation ppta, HVRDIB basicRDIB,
                             boolean isMutAnim, PPTElemAnimEffect parentEffect) {
        super(parentView, elementList, ppta, basicRDIB, isMutAnim);
        if(isMutAnim)this.parentEffect = parentEffect;
        elemAnim = new AnimatorSet();
        paint = new Paint();
        mode = ppta.animType;
        pAnims = new ArrayList();
        // Keyframe offsets below are fixed amounts such as 70, 100 or 200 added to startX/startY,
        // not scaled by the element's size. In each branch the last value is disX/disY.
        PropertyValuesHolder animX = null, animY = null;
        // 关键帧：(时间比例, 坐标)
        switch (mode) {
            // These types get a plain two-value holder, so the bitmap goes straight from (startX,
            // startY) to (disX, disY), shaped only by the easing.
            case 0:
            case 120:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 130:
            case 131:
            case 132:
            case 133:
            case 134:
            case 137:
            case 138:
            case 139:
            case 140:
            case 141:
            case 144:
            case 146:
            case 147:
            case 148:
            case 149:
                animX = PropertyValuesHolder.ofFloat("x", new float[]{startX, disX});
                animY = PropertyValuesHolder.ofFloat("y", new float[]{startY, disY});
                break;
            // Loop: x swings right to startX+100, back through startX to startX-100, while y
            // climbs to startY+200 at 0.48 and falls back. From (0,0), the point is (100,100) at
            // 0.24 and (0,200) at 0.48, before heading to the destination.
            case 86:
            case 89:
            case 91:
            case 94:
            case 95:
            case 96:
            case 97:
            case 102:
            case 103:
            case 110:
            case 114:
            case 116:
            case 117:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.12F, startX + 70.0F), Keyframe.ofFloat(0.24F, startX + 100.0F),
                        Keyframe.ofFloat(0.36F, startX + 70.0F), Keyframe.ofFloat(0.48F, startX), Keyframe.ofFloat(0.6F, startX - 70.0F),
                        Keyframe.ofFloat(0.72F, startX - 100.0F), Keyframe.ofFloat(0.84F, startX - 70.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.12F, startY + 50.0F), Keyframe.ofFloat(0.24F, startY + 100.0F),
                        Keyframe.ofFloat(0.36F, startY + 150.0F), Keyframe.ofFloat(0.48F, startY + 200.0F), Keyframe.ofFloat(0.6F, startY + 150.0F),
                        Keyframe.ofFloat(0.72F, startY + 100.0F), Keyframe.ofFloat(0.84F, startY + 50.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // x goes to startX+100 at 0.33 and to startX-100 at 0.66 while y drops 150 and holds
            // there. The middle third is therefore a 200-wide horizontal sweep at startY+150.
            case 87:
            case 98:
            case 118:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.33F, startX + 100.0F),
                        Keyframe.ofFloat(0.66F, startX - 100.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.33F, startY + 150.0F),
                        Keyframe.ofFloat(0.66F, startY + 150.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // x runs out to startX+200 at 0.5 and back to +100 while y goes -100, 0, +100. From
            // (0,0) the points are (100,-100), (200,0) and (100,100), a half loop to the right.
            case 88:
            case 90:
            case 100:
            case 104:
            case 106:
            case 108:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX + 100.0F), Keyframe.ofFloat(0.5F, startX + 200.0F),
                        Keyframe.ofFloat(0.75F, startX + 100.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY - 100.0F), Keyframe.ofFloat(0.5F, startY),
                        Keyframe.ofFloat(0.75F, startY + 100.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Three sides of a square of 200: right to (startX+200, startY), down to (startX+200,
            // startY+200), left to (startX, startY+200), then on to the destination.
            case 92:
            case 93:
            case 101:
            case 105:
            case 119:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX + 200.0F), Keyframe.ofFloat(0.5F, startX + 200.0F),
                        Keyframe.ofFloat(0.75F, startX), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY), Keyframe.ofFloat(0.5F, startY + 200.0F),
                        Keyframe.ofFloat(0.75F, startY + 200.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Like the square path, but after the right-hand corner y steps by 100 while x swings
            // back to startX-50. From (0,0) this gives (200,0), (200,100) and (-50,200).
            case 99:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX + 200.0F), Keyframe.ofFloat(0.5F, startX + 200.0F),
                        Keyframe.ofFloat(0.75F, startX - 50.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY), Keyframe.ofFloat(0.5F, startY + 100.0F),
                        Keyframe.ofFloat(0.75F, startY + 200.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Zigzag: x makes two full ±80 waves at steps of about 0.06, while y descends 30 per
            // step to startY+240 at 0.48 and climbs back. From (0,0) the point is (80,60) at 0.12
            // and (0,240) at 0.48.
            case 107:
            case 112:
            case 113:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.06F, startX + 50.0F), Keyframe.ofFloat(0.12F, startX + 80.0F),
                        Keyframe.ofFloat(0.18F, startX + 50.0F), Keyframe.ofFloat(0.24F, startX), Keyframe.ofFloat(0.3F, startX - 50.0F),
                        Keyframe.ofFloat(0.36F, startX - 80.0F), Keyframe.ofFloat(0.42F, startX - 50.0F), Keyframe.ofFloat(0.48F, startX),
                        Keyframe.ofFloat(0.54F, startX + 50.0F), Keyframe.ofFloat(0.6F, startX + 80.0F), Keyframe.ofFloat(0.66F, startX + 50.0F),
                        Keyframe.ofFloat(0.72F, startX), Keyframe.ofFloat(0.79F, startX - 50.0F), Keyframe.ofFloat(0.86F, startX - 80.0F),
                        Keyframe.ofFloat(0.93F, startX - 50.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.06F, startY + 30.0F), Keyframe.ofFloat(0.12F, startY + 60.0F),
                        Keyframe.ofFloat(0.18F, startY + 90.0F), Keyframe.ofFloat(0.24F, startY + 120.0F), Keyframe.ofFloat(0.3F, startY + 150.0F),
                        Keyframe.ofFloat(0.36F, startY + 180.0F), Keyframe.ofFloat(0.42F, startY + 210.0F), Keyframe.ofFloat(0.48F, startY + 240.0F),
                        Keyframe.ofFloat(0.54F, startY + 210.0F), Keyframe.ofFloat(0.6F, startY + 180.0F), Keyframe.ofFloat(0.66F, startY + 150.0F),
                        Keyframe.ofFloat(0.72F, startY + 120.0F), Keyframe.ofFloat(0.79F, startY + 90.0F), Keyframe.ofFloat(0.86F, startY + 60.0F),
                        Keyframe.ofFloat(0.93F, startY + 30.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Same shape as the previous group with the axes swapped: x makes the 240 excursion
            // and back, and y makes the two ±80 waves.
            case 109:
            case 111:
            case 115:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.06F, startX + 30.0F), Keyframe.ofFloat(0.12F, startX + 60.0F),
                        Keyframe.ofFloat(0.18F, startX + 90.0F), Keyframe.ofFloat(0.24F, startX + 120.0F), Keyframe.ofFloat(0.3F, startX + 150.0F),
                        Keyframe.ofFloat(0.36F, startX + 180.0F), Keyframe.ofFloat(0.42F, startX + 210.0F), Keyframe.ofFloat(0.48F, startX + 240.0F),
                        Keyframe.ofFloat(0.54F, startX + 210.0F), Keyframe.ofFloat(0.6F, startX + 180.0F), Keyframe.ofFloat(0.66F, startX + 150.0F),
                        Keyframe.ofFloat(0.72F, startX + 120.0F), Keyframe.ofFloat(0.79F, startX + 90.0F), Keyframe.ofFloat(0.86F, startX + 60.0F),
                        Keyframe.ofFloat(0.93F, startX + 30.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.06F, startY + 50.0F), Keyframe.ofFloat(0.12F, startY + 80.0F),
                        Keyframe.ofFloat(0.18F, startY + 50.0F), Keyframe.ofFloat(0.24F, startY), Keyframe.ofFloat(0.3F, startY - 50.0F),
                        Keyframe.ofFloat(0.36F, startY - 80.0F), Keyframe.ofFloat(0.42F, startY - 50.0F), Keyframe.ofFloat(0.48F, startY),
                        Keyframe.ofFloat(0.54F, startY + 50.0F), Keyframe.ofFloat(0.6F, startY + 80.0F), Keyframe.ofFloat(0.66F, startY + 50.0F),
                        Keyframe.ofFloat(0.72F, startY), Keyframe.ofFloat(0.79F, startY - 50.0F), Keyframe.ofFloat(0.86F, startY - 80.0F),
                        Keyframe.ofFloat(0.93F, startY - 50.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Two legs: in the first half only y changes, reaching disY at 0.5; in the second half
            // only x moves, reaching disX.
            case 121:
            case 142:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.5F, startX), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.5F, disY), Keyframe.ofFloat(1.0F, disY)});
                break;
            // x advances linearly in quarters of the distance while y bows out by up to 100 at the
            // midpoint. With startX 0 and disX 400, the x keyframes are 0, 100, 200, 300, 400.
            case 122:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX + (disX - startX) / 4.0F),
                        Keyframe.ofFloat(0.5F, startX + (disX - startX) / 2.0F), Keyframe.ofFloat(0.75F, startX + (disX - startX) / 4.0F * 3.0F),
                        Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY + 70.0F), Keyframe.ofFloat(0.5F, startY + 100.0F),
                        Keyframe.ofFloat(0.75F, startY + 70.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Reverse order of the two-leg case above: x reaches disX by the halfway point, then y
            // moves alone.
            case 128:
            case 135:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.5F, disX), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.5F, startY), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Same linear x as type 122, but y bows by -100 instead of +100, mirroring the arc.
            case 129:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX + (disX - startX) / 4.0F),
                        Keyframe.ofFloat(0.5F, startX + (disX - startX) / 2.0F), Keyframe.ofFloat(0.75F, startX + (disX - startX) / 4.0F * 3.0F),
                        Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY - 70.0F), Keyframe.ofFloat(0.5F, startY - 100.0F),
                        Keyframe.ofFloat(0.75F, startY - 70.0F), Keyframe.ofFloat(1.0F, disY)});
                break;
            // Here y is the linear axis, stepping in quarters of startY to disY, and x bows by
            // -100 at the midpoint.
            case 136:
            case 145:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX - 70.0F), Keyframe.ofFloat(0.5F, startX - 100.0F),
                        Keyframe.ofFloat(0.75F, startX - 70.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY + (disY - startY) / 4.0F),
                        Keyframe.ofFloat(0.5F, startY + (disY - startY) / 2.0F), Keyframe.ofFloat(0.75F, startY + (disY - startY) / 4.0F * 3.0F),
                        Keyframe.ofFloat(1.0F, disY)});
                pAnims.add(animX);
                pAnims.add(animY);
                break;
            // Mirror of types 136 and 145: y stays linear and x bows by +100 instead.
            case 143:
                animX = PropertyValuesHolder.ofKeyframe("x", new Keyframe[]{Keyframe.ofFloat(0.0F, startX), Keyframe.ofFloat(0.25F, startX + 70.0F), Keyframe.ofFloat(0.5F, startX + 100.0F),
                        Keyframe.ofFloat(0.75F, startX + 70.0F), Keyframe.ofFloat(1.0F, disX)});
                animY = PropertyValuesHolder.ofKeyframe("y", new Keyframe[]{Keyframe.ofFloat(0.0F, startY), Keyframe.ofFloat(0.25F, startY + (disY - startY) / 4.0F),
                        Keyframe.ofFloat(0.5F, startY + (disY - startY) / 2.0F), Keyframe.ofFloat(0.75F, startY + (disY - startY) / 4.0F * 3.0F),
                        Keyframe.ofFloat(1.0F, disY)});
                break;
            // Any other type leaves animX and animY null.
            default:
                break;
        }
        // Both holders go into one list that becomes a single animator, so x and y are read at the
        // same fraction on every frame.
        pAnims.add(animX);
        pAnims.add(animY);
        ObjectAnimator pva = ofPropertyValueHolderList(this, pAnims);
        // The interpolator runs before keyframes are looked up, so keyframe fractions refer to
        // eased progress. Points near the start and end of a path are therefore passed more slowly
        // in real time than those in the middle.
        pva.setInterpolator(new AccelerateDecelerateInterpolator());
        pva.setDuration(duration);
        // When isMutAnim is false, this animator carries the start delay and reports updates and
        // lifecycle events through the base listeners.
        if (!isMutAnim) {
            pva.setStartDelay(startDelay);
            elemAnim.addListener(myListener);
            pva.addUpdateListener(myUpdateListener);
        }
        elemAnim.playTogether(pva);

        // makeAnimBitmap renders the element image that draw later paints at the animated offset.
        makeAnimBitmap(ppta.pageNum, basicRDIB);
    }

    //生成动画
    public static ObjectAnimator ofPropertyValueHolderList(Object target, ArrayList pValueHolders) {
        // Copies the list into an array for ObjectAnimator.ofPropertyValuesHolder and returns null
        // for a null or empty list. Each element must be a PropertyValuesHolder, or the cast
        // throws.
        ObjectAnimator pva = null;
        if (pValueHolders != null) {
            int index = pValueHolders.size();
            if (index > 0) {
                PropertyValuesHolder[] pvsArray = new PropertyValuesHolder[index];
                for (int i = 0; i < index; i++) {
                    pvsArray[i] = (PropertyValuesHolder) pValueHolders.get(i);
                }
                pva = ObjectAnimator.ofPropertyValuesHolder(target, pvsArray);
            }
        }
        return pva;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is painted until startDraw is set.
        if (!startDraw) return;
        super.draw(canvas);

        canvas.save();
        // The bitmap's top-left corner is drawn at the (x, y) the animator last set; save and
        // restore keep this shift from reaching later drawing.
        canvas.translate(x, y);
        canvas.drawBitmap(animBitmap, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public void recycle() {
        paint = null;
        super.recycle();
    }

    public float getX() {
        return x;
    }

    /**
     * The animator calls this through the property name "x" on each frame; draw uses the value on
     * its next pass.
     */
    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
