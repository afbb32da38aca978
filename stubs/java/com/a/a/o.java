package com.a.a;

import android.animation.Keyframe;

/** Stand-in for the obfuscated animation library's Keyframe. */
public class o {
    final Keyframe frame;

    private o(Keyframe frame) {
        this.frame = frame;
    }

    /** ofFloat */
    public static o a(float fraction, float value) {
        return new o(Keyframe.ofFloat(fraction, value));
    }

    /** ofInt */
    public static o a(float fraction, int value) {
        return new o(Keyframe.ofInt(fraction, value));
    }
}
