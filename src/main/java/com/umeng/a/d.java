/*
 * A deferred task that calls owner.g or owner.f with the application context taken when it was
 * built, so the work can run later on another thread.
 */
package com.umeng.a;

import android.content.Context;

/**
 * Runs one of two routines of c_2, chosen by the mode passed in.
 */
final class d implements Runnable {

    private Context context;
    private int mode;
    private final Object lock;
    final c_2 owner;

    d(c_2 owner, Context context, int mode) {
        this.owner = owner;
        this.lock = new Object();
        // context must be non-null, since getApplicationContext is called on it here.
        this.context = context.getApplicationContext();
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            synchronized (lock) {
                // Any other mode does nothing, and exceptions from either call are logged and
                // swallowed.
                switch (mode) {
                    case 0:
                        owner.g(context);
                        break;
                    case 1:
                        owner.f(context);
                        break;
                }
            }
        } catch (Exception e) {
            com.umeng.common.a_2.b("MobclickAgent", "Exception occurred in invokehander.", e);
        }
    }
}
