/*
 * Holds one cell's display format: font size and colour, border and fill settings, wrap, bold and
 * italic flags, and an alignment mode. It copies part of that format to and from an Android
 * Bundle. writeBundleData and readBundleData use the same private keys, so a Bundle written by one
 * instance restores those ten fields in another. mUnderLine, mStrikeText and mixfe are not carried
 * and keep their current values.
 */
package com.belralin.excel;

import android.os.Bundle;

public class CellFormatData {
    /**
     * Keys shared by the two Bundle methods; renaming one on only one side makes reads return the
     * Bundle default of 0 or false.
     */
    private static final String Sfontsize = "fontsize";
    private static final String SCharColor = "CharColor";
    private static final String SlineColor = "lineColor";
    private static final String SFillColor = "FillColor";
    private static final String SAutoChange = "Auto";
    private static final String SBlod = "Blod";
    private static final String SItalic = "Italic";
    private static final String SModel = "Model";

    private static final String SBline="bline";
    private static final String SBfill="bfill";

    public boolean mAuto = false;//设置是否自动换行
    public boolean mBlod = false;//设置部分字体是否blod
    public boolean mItalic = false;//设置部分字体是否italic
    public byte  bline=0;
    public boolean bfill=false;

    public byte  mfontsize = 12;//设置字体大小
    public int mCharColor = 0xff000000;//设置字体颜色

    public int  mlineColor=0xffffffff;
    public int mFillColor = 0xffffffff;
    /**
     * The default 0x48 sets the TEXT_INCELL_ALWAYS (0x8) and TEXT_INCELL_ROW_CENTER (0x40) bits
     * declared below.
     */
    public byte mmodel = 0x48;//水平、竖直模式

    public boolean mUnderLine = false;//设置部分字体是否下划线
    public boolean mStrikeText = false;//设置部分字体是否删除线
    public int mixfe=0;
    /**
     * Each constant is one distinct bit, so several combine by OR into a single byte such as
     * mmodel.
     */
    public static final short
            TEXT_INCELL_LEFT = 0x1,//1
            TEXT_INCELL_COL_CENTER = 0x2,//2
            TEXT_INCELL_RIGHT = 0x4,//4
            TEXT_INCELL_ALWAYS = 0x8,//8
            TEXT_INCELL_KUAHENG = 0x10,//16
            TEXT_INCELL_TOP = 0x20,//32
            TEXT_INCELL_ROW_CENTER = 0x40,//64
            TEXT_INCELL_BOTTOM = 0x80;//128

    public void readBundleData(Bundle extras) {
        // Font size travels as a float and is cast back to byte, so sizes above 127 wrap to
        // negative values; for example, 130 becomes -126.
        mfontsize = (byte) extras.getFloat(Sfontsize);
        mCharColor = extras.getInt(SCharColor);
        bline=extras.getByte(SBline);
        mlineColor=extras.getInt(SlineColor);
        bfill=extras.getBoolean(SBfill);
        mFillColor = extras.getInt(SFillColor);
        mAuto = extras.getBoolean(SAutoChange);
        mBlod = extras.getBoolean(SBlod);
        mItalic = extras.getBoolean(SItalic);
        mmodel = extras.getByte(SModel);
    }

    public void writeBundleData(Bundle extras) {
        extras.putFloat(Sfontsize, mfontsize);
        extras.putInt(SCharColor, mCharColor);
        extras.putByte(SBline, bline);
        extras.putInt(SlineColor, mlineColor);
        extras.putBoolean(SBfill, bfill);
        extras.putInt(SFillColor, mFillColor);
        extras.putBoolean(SAutoChange, mAuto);
        extras.putBoolean(SBlod, mBlod);
        extras.putBoolean(SItalic, mItalic);
        extras.putByte(SModel, mmodel);
    }
}
