package com.animation.core;

import android.animation.PropertyValuesHolder;

import com.a.a.ai;

/** Stand-in for the animation library's readable-named PropertyValuesHolder, over com.a.a.ai. */
public class FloatPropertyValues extends ai {
    private FloatPropertyValues(PropertyValuesHolder values) {
        super(values);
    }

    public static FloatPropertyValues ofValues(String property, float... values) {
        return new FloatPropertyValues(PropertyValuesHolder.ofFloat(property, values));
    }

    public static FloatPropertyValues ofIntValues(String property, int... values) {
        return new FloatPropertyValues(PropertyValuesHolder.ofInt(property, values));
    }
}
