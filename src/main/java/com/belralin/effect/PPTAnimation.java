package com.belralin.effect;

import java.util.ArrayList;

public class PPTAnimation
{
    /**
     * Values for trigger: start on click, together with the previous animation, or after it.
     */
    public static final short TRIGGER_TYPE_CLICK = 1;

    public static final short TRIGGER_TYPE_SAME_LAST = 2;

    public static final short TRIGGER_TYPE_AFTER_LAST = 3;

    public static final short ANIM_TYPE_PATH_ANIM = 1;

    // rotate angle in degrees
    public float rotateDegree = 360f;

    // pathAnimation should know the endPage
    public short pathAnimEndPage;

    /** anim is group-anim or not; **/
    public boolean isGroupAnim;

    /** if isGroupAnim, need LIST of animations; **/
    public ArrayList groupAnims;

    /** "ANIM_QUIT" anim or not; **/
    public boolean isQuitAnim;

    /** "PathAnim" or not **/
    public boolean isPathAnim;

    /** "ShapeAnim" or not; **/
    public boolean isShapeAnim;

    /** "isStressAnim" or not; **/
    public boolean isStressAnim;

    public float disX, disY, startX, startY;

    public short pageNum;

    public int animEffect;

    public long duration;

    public long startDelay;

    public long orignalDuration;

    public long orignalStartDelay;

    public short repeatTimes;

    // the animation direction;
    public short direction;

    /**
     * Starts empty, never null.
     */
    public ArrayList pages = new ArrayList();

    public short trigger;

    public short hide;

    // animation type, e.g. ANIM_TYPE_PATH_ANIM
    public short animType;

    /**
     * groupAnims stays null until the first add. An animation with isGroupAnim set needs at least
     * one add, because PPTElemAnimEffect iterates groupAnims.
     */
    public void addAnim(PPTAnimation anim)
    {
        if (groupAnims == null)
            groupAnims = new ArrayList();
        groupAnims.add(anim);
    }
}
