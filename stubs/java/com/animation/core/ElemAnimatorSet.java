package com.animation.core;

import com.a.a.d;

/** Stand-in for the animation library's readable-named AnimatorSet, over com.a.a.d. */
public class ElemAnimatorSet extends d {
}
