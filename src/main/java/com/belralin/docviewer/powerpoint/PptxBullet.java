/*
 * Describes a paragraph bullet: its kind, starting number, bullet character, size, colour and an
 * optional image name. The integer constants are codes for the kind, for bullet characters and for
 * numbering schemes. The constructors set every field, and clone() gives a copy whose image name
 * is a separate String.
 */
package com.belralin.docviewer.powerpoint;

public class PptxBullet implements Cloneable {
    public static final int ALPHALCPARENR_NUMBER = 6188658;
    public static final int ALPHALCPERIOD_NUMBER = 5925396;
    public static final int ALPHAUCPERIOD_NUMBER = 5925508;
    public static final int ARABICPERIOD_NUMBER = 249886884;
    public static final int ARROW_CHAR = 216;
    public static final int BIG_CIRCLE_CHAR = 108;
    /**
     * Codes stored in buType; the no-argument constructor leaves buType at 0, which is BUT_NONE.
     */
    public static final int BUT_CHAR = 2;
    public static final int BUT_IMAGE = 3;
    public static final int BUT_NONE = 0;
    public static final int BUT_NUM = 1;
    public static final int CIRCLENUMDBPLAIN_NUMBER = 4709230;
    public static final int CIRCLE_CHAR = 8226;
    public static final int DIAMAND_CHAR = 117;
    public static final int EA1JPNCHSDBPERIOD_NUMBER = 3031012;
    public static final int EMPTY_SQUARE_CHAR = 112;
    public static final int FILLED_SQUARE_CHAR = 110;
    public static final int ROMANUCPERIOD_NUMBER = 17763732;
    public static final int SELECTED_CHAR = 252;
    public short buChar;
    public int buColor;
    public int buSize;
    public int buStartNum;
    public int buType;
    public String imageName;
    public int imgLen;
    /**
     * Stays false unless the full constructor passes true; the no-argument constructor does not
     * touch it.
     */
    public boolean hasBullet = false;

    public PptxBullet() {
        this.buType = 0;
        this.buStartNum = 0;
        this.buChar = 0;
        this.buSize = 0;
        this.buColor = 0;
        this.imageName = null;
        this.imgLen = 0;
    }

    public PptxBullet(final boolean hasBullet, final int buType, final int buStartNum, final short buChar, final int buSize, final int buColor, final char[] imageNameChars, final int imgLen) {
        this.hasBullet = hasBullet;
        this.buType = buType;
        this.buStartNum = buStartNum;
        this.buChar = buChar;
        this.buSize = buSize;
        this.buColor = buColor;
        this.imgLen = imgLen;
        // The name is built from the whole char array, not just imgLen chars, and only when imgLen
        // is positive; otherwise the array is ignored and imageName is null.
        if (imgLen > 0) {
            this.imageName = new String(imageNameChars);
            return;
        }
        this.imageName = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        final PptxBullet pptxBullet = (PptxBullet)super.clone();
        // super.clone() copies every field shallowly, so the image name gets its own String only
        // when imgLen marks one as present.
        if (pptxBullet.imgLen > 0) {
            pptxBullet.imageName = new String(this.imageName);
        }
        return pptxBullet;
    }
}
