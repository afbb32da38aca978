package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

/** Stand-in for the obfuscated animation library's AnimatorSet, handing on to android.animation. */
public class d extends a_2 {
    public d() {
        super(new AnimatorSet());
    }

    private AnimatorSet set() {
        return (AnimatorSet) anim;
    }

    private static Animator[] unwrap(a_2[] items) {
        Animator[] out = new Animator[items.length];
        for (int i = 0; i < items.length; i++) {
            out[i] = items[i].anim;
        }
        return out;
    }

    /** playTogether */
    public void a(a_2... items) {
        set().playTogether(unwrap(items));
    }

    /** playSequentially */
    public void b(a_2... items) {
        set().playSequentially(unwrap(items));
    }

    /** start */
    public void a() {
        anim.start();
    }

    /** cancel */
    public void b() {
        anim.cancel();
    }

    /** end */
    public void c() {
        anim.end();
    }

    /** isRunning */
    public boolean d() {
        return anim.isRunning();
    }

    /** isStarted */
    public boolean e() {
        return anim.isStarted();
    }

    /** setupEndValues */
    public void i() {
        anim.setupEndValues();
    }

    /** setStartDelay */
    public void b(long delay) {
        anim.setStartDelay(delay);
    }

    /** setDuration */
    public d c(long duration) {
        anim.setDuration(duration);
        return this;
    }

    /** the same as a(listener), under its plain name */
    public void addListener(b_2 listener) {
        a(listener);
    }

    /** the same as a(item), under its plain name */
    public void addAnimation(a_2 item) {
        a(item);
    }
}
