/*
 * Carries one set of character formatting: bold, italic, size, colors, underline style and a face
 * name. charformatmask uses the bit constants below to mark which of these settings are meant to
 * apply. A new instance starts as 10-point regular text with an opaque black font color, a fully
 * transparent background, no underline and an empty mask.
 */
package com.belralin.docviewer.powerpoint;

public class MECharFormat {

    // dwFlag
    public static final int CHARFORMATMASK_BOLD = 0x01;
    public static final int CHARFORMATMASK_ITALIC = 0x02;
    public static final int CHARFORMATMASK_FONTSIZE = 0x04;
    public static final int CHARFORMATMASK_FONTCOLOR = 0x08;
    public static final int CHARFORMATMASK_BACKGRAOUNDCOLOR = 0x10;
    public static final int CHARFORMATMASK_UNDERLINETYPE = 0x20;
    public static final int CHARFORMATMASK_FONRFACENAME = 0x40;

    // UnderLine type
    public static final int CF_UNDERLINENONE = 0;
    public static final int CF_UNDERLINE = 1;
    public static final int CF_UNDERLINEWORD = 2;
    public static final int CF_UNDERLINEDOUBLE = 3;
    public static final int CF_UNDERLINEDOTTED = 4;

    // Constants
    public static final int ME_FACESIZE = 32;

    public boolean bBold;
    public boolean bItalic;
    public float fontsize;
    public int fontcolor;
    public int backgroundcolor;

    public byte underlinetype;
    /**
     * Fixed at 32 slots of boxed Short, each null until filled.
     */
    public Short[] fontfacename;

	public int charformatmask;

    public MECharFormat() {
        bBold = false;
        bItalic = false;
        fontsize = 10.f;
        fontcolor = 0xff000000;
        backgroundcolor = 0x00ffffff;

        underlinetype = CF_UNDERLINENONE;
        fontfacename = new Short[ME_FACESIZE];

        charformatmask = 0;
    }
}
