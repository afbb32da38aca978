package com.a.a;

import android.animation.ValueAnimator;

/** Stand-in for the obfuscated animation library's ValueAnimator, handing on to android.animation. */
public class an extends a_2 {
    protected an(ValueAnimator anim) {
        super(anim);
    }

    /** addUpdateListener */
    public void a(final au listener) {
        ((ValueAnimator) anim).addUpdateListener(a -> listener.onAnimationUpdate(an.this));
    }
}
