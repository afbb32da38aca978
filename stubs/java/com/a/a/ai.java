package com.a.a;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;

/** Stand-in for the obfuscated animation library's PropertyValuesHolder. */
public class ai {
    final PropertyValuesHolder holder;

    protected ai(PropertyValuesHolder holder) {
        this.holder = holder;
    }

    /** ofFloat */
    public static ai a(String property, float... values) {
        return new ai(PropertyValuesHolder.ofFloat(property, values));
    }

    /** ofInt */
    public static ai a(String property, int... values) {
        return new ai(PropertyValuesHolder.ofInt(property, values));
    }

    /** ofKeyframe */
    public static ai a(String property, o... frames) {
        Keyframe[] keys = new Keyframe[frames.length];
        for (int i = 0; i < frames.length; i++) {
            keys[i] = frames[i].frame;
        }
        return new ai(PropertyValuesHolder.ofKeyframe(property, keys));
    }
}
