/*
 * Static methods that forward to one c_2 and one b_2, both created at class load, with the c_2
 * handed to b.a first.
 */
package com.umeng.a;

import android.content.Context;

public class a_2 {

    private static final c_2 a;
    private static final com.umeng.a.b.b_2 b;

    static {
        a = new c_2();

        b = new com.umeng.a.b.b_2();
        b.a(a);
    }

    public static void a(Context context) {
        a.a(context);
    }

    public static void b(Context context) {
        // A null context is logged, not forwarded.
        if (null == context) {
            com.umeng.common.a_2.b("MobclickAgent", "unexpected null context in onResume");
        } else {
            a.b(context);
        }
    }

    public static void c(Context context) {
        b.a(context);
    }
}
