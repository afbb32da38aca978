package com.a.a;

/** Stand-in for the obfuscated animation library's ValueAnimator.AnimatorUpdateListener. */
public interface au {
    void onAnimationUpdate(an animation);
}
