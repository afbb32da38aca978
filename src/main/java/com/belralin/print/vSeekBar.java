/*
 * Seek bar built on RotatableSeekBar that reads the minimum and maximum width and height from the
 * RotatableSeekBarStyle attributes and passes them to setRect.
 */
package com.belralin.print;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.eg.android.RotatableSeekBar.RotatableSeekBar;
import com.belralin.docviewer.MResource;

public class vSeekBar extends RotatableSeekBar {
    public vSeekBar(Context context) {
        // The two shorter constructors chain to the three-argument one, using null attributes and
        // style 0 as defaults.
        this(context, null);
    }

    public vSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public vSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Resource ids are looked up by name at run time through MResource, and any dimension left
        // unset reads as 0.
        TypedArray a = context.obtainStyledAttributes(attrs, MResource.getIdByNameReArraInt(context, "styleable",
                "RotatableSeekBarStyle"), defStyle, 0);
        int minWidth = a.getDimensionPixelSize(MResource.getIdByName(context, "styleable",
                "RotatableSeekBarStyle_android_minWidth"), 0);
        int maxWidth = a.getDimensionPixelSize(MResource.getIdByName(context, "styleable",
                "RotatableSeekBarStyle_android_maxWidth"), 0);
        int minHeight = a.getDimensionPixelSize(MResource.getIdByName(context, "styleable",
                "RotatableSeekBarStyle_android_minHeight"), 0);
        int maxHeight = a.getDimensionPixelSize(MResource.getIdByName(context, "styleable",
                "RotatableSeekBarStyle_android_maxHeight"), 0);
        // The TypedArray is recycled only after all four values are read. setRect takes min width,
        // min height, max width and max height in that order, unlike the order they were read.
        a.recycle();
        setRect(minWidth, minHeight, maxWidth, maxHeight);
    }
}
