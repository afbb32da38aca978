package com.a.a;

/** Stand-in for the obfuscated animation library's Animator.AnimatorListener. */
public interface b_2 {
    void onAnimationStart(a_2 animation);

    void onAnimationEnd(a_2 animation);

    void onAnimationCancel(a_2 animation);

    void onAnimationRepeat(a_2 animation);
}
