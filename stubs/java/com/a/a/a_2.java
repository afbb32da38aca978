package com.a.a;

import android.animation.Animator;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the obfuscated animation library's Animator (NineOldAndroids style), under the
 * short names the code calls. It hands on to android.animation.Animator.
 */
public abstract class a_2 {
    protected final Animator anim;
    private final Map<b_2, Animator.AnimatorListener> listeners = new HashMap<>();

    protected a_2(Animator anim) {
        this.anim = anim;
    }

    /** addListener */
    public void a(final b_2 listener) {
        Animator.AnimatorListener l = new Animator.AnimatorListener() {
            public void onAnimationStart(Animator a) { listener.onAnimationStart(a_2.this); }
            public void onAnimationEnd(Animator a) { listener.onAnimationEnd(a_2.this); }
            public void onAnimationCancel(Animator a) { listener.onAnimationCancel(a_2.this); }
            public void onAnimationRepeat(Animator a) { listener.onAnimationRepeat(a_2.this); }
        };
        listeners.put(listener, l);
        anim.addListener(l);
    }

    /** removeListener */
    public void b(b_2 listener) {
        Animator.AnimatorListener l = listeners.remove(listener);
        if (l != null) {
            anim.removeListener(l);
        }
    }

    /** removeAllListeners */
    public void g() {
        listeners.clear();
        anim.removeAllListeners();
    }
}
