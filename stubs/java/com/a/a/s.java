package com.a.a;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;

import com.animation.core.PropertyAnimator;

/**
 * Stand-in for the obfuscated animation library's ObjectAnimator. The target's setters are found
 * by property name, as android.animation.ObjectAnimator does.
 */
public class s extends PropertyAnimator {
    protected s(ObjectAnimator anim) {
        super(anim);
    }

    /** ofPropertyValuesHolder */
    public static s a(Object target, ai... values) {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            holders[i] = values[i].holder;
        }
        return new s(ObjectAnimator.ofPropertyValuesHolder(target, holders));
    }

    /** ofFloat */
    public static s a(Object target, String property, float... values) {
        return new s(ObjectAnimator.ofFloat(target, property, values));
    }

    /** ofInt */
    public static s a(Object target, String property, int... values) {
        return new s(ObjectAnimator.ofInt(target, property, values));
    }

    /** setInterpolator */
    public void a(TimeInterpolator interpolator) {
        anim.setInterpolator(interpolator);
    }

    /** setDuration */
    public s b(long duration) {
        anim.setDuration(duration);
        return this;
    }

    /** setStartDelay */
    public void e(long delay) {
        anim.setStartDelay(delay);
    }
}
