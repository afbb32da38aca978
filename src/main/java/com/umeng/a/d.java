package com.umeng.a;

import android.content.Context;

/**
 * Runs one of two routines of c_2, chosen by the mode passed in.
 */
final class d implements Runnable {

    private Context c;
    private int d;
    private final Object b;
    final c_2 a;

    d(c_2 owner, Context context, int mode) {
        this.a = owner;
        this.b = new Object();
        // The application context is kept so the task does not hold an Activity. The context
        // passed in must not be null.
        this.c = context.getApplicationContext();
        this.d = mode;
    }

    @Override
    public void run() {
        try {
            // The lock belongs to this instance, so it does not serialize separate tasks.
            synchronized (b) {
                // Modes other than 0 and 1 do nothing.
                switch (d) {
                    case 0:
                        a.g(c);
                        break;
                    case 1:
                        a.f(c);
                        break;
                }
            }
        } catch (Exception e) {
            com.umeng.common.a_2.b("MobclickAgent", "Exception occurred in invokehander.", e);
        }
    }
}
