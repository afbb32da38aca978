package com.animation.core;

import android.animation.ValueAnimator;

import com.a.a.an;
import com.a.a.au;
import com.a.a.s;

/**
 * Stand-in for the animation library's readable-named property animator; com.a.a.s (its
 * ObjectAnimator) is one of these.
 */
public class PropertyAnimator extends an {
    protected PropertyAnimator(ValueAnimator anim) {
        super(anim);
    }

    public static PropertyAnimator ofPropertyValues(Object target, FloatPropertyValues... values) {
        return s.a(target, values);
    }

    public PropertyAnimator setDuration(long duration) {
        anim.setDuration(duration);
        return this;
    }

    public void setStartDelay(long delay) {
        anim.setStartDelay(delay);
    }

    public void addUpdateListener(au listener) {
        a(listener);
    }
}
