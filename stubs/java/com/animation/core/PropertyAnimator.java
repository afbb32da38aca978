package com.animation.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.a.a.au;
import com.a.a.s;

/** Stand-in for the animation library's readable-named ObjectAnimator, over com.a.a.s. */
public class PropertyAnimator extends s {
    private PropertyAnimator(ObjectAnimator anim) {
        super(anim);
    }

    public static PropertyAnimator ofPropertyValues(Object target, FloatPropertyValues... values) {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            holders[i] = values[i].holder();
        }
        return new PropertyAnimator(ObjectAnimator.ofPropertyValuesHolder(target, holders));
    }

    public PropertyAnimator setDuration(long duration) {
        b(duration);
        return this;
    }

    public void setStartDelay(long delay) {
        e(delay);
    }

    public void addUpdateListener(au listener) {
        a(listener);
    }
}
