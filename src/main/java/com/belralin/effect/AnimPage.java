/*
 * Holds one page's animation settings and its list of PPTAnimation entries, which is created
 * lazily on the first addAnim.
 */
package com.belralin.effect;

import com.belralin.docviewer.HVRDIB;

import java.util.ArrayList;

public class AnimPage
{
    short pageNum;

    short animType;

    short basicPageNum;

    public HVRDIB basicRdib;
    
    public ArrayList addElements;
    
    public int delay;
    
    
    // this is the animation list
    ArrayList<PPTAnimation> anims;

    // 幻灯片显示标志
    public boolean isAutoSlide;
    
    public int duration;

    public void addAnim(PPTAnimation anim)
    {
        if (anims == null)
            anims = new ArrayList<PPTAnimation>();
        anims.add(anim);
    }

    public short getAnimType()
    {
        return animType;
    }
    
    /**
     * Returns null until addAnim or setAnims has supplied a list.
     */
    public ArrayList getAnims()
    {
        return anims;
    }
    
    public short getBasicPageNum()
    {
        return basicPageNum;
    }

    public int getPageNum()
    {
        return pageNum;
    }
    
    public void setAnimType(short AnimType)
    {
        this.animType = AnimType;
    }
    
    /**
     * Replaces the list outright; later addAnim calls append to the list passed here.
     */
    public void setAnims(ArrayList anims)
    {
        this.anims = anims;
    }
    
    public void setBasicPageNum(short basicPageNum)
    {
        this.basicPageNum = basicPageNum;
    }
    
    public void setPageNum(short num)
    {
        pageNum = num;
    }

}
