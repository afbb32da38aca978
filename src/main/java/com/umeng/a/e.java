/*
 * Hands objects of three kinds to the field pending under this object's lock, and moves pending to
 * and from storage named by com.umeng.common.c_2.a(context) through n. The storage reads and
 * writes in a(Context) and b(Context) run outside the lock, and only the calls on pending are
 * synchronized, so adders can keep running meanwhile. d() writes pending into a new JSONObject,
 * and e() calls pending.c().
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class e {

    private com.umeng.a.a.i pending;

    private HashMap b;
    private HashMap c;

    /**
     * Threshold for b(): it returns true once pending.b() is above 10, for example at 11.
     */
    private int threshold = 10;

    public e() {
        this.pending = new com.umeng.a.a.i();
        this.b = new HashMap<>();
        this.c = new HashMap<>();
    }

    public int a() {
        return pending.b();
    }

    /**
     * Merges the pending data with the stored data and writes the result back.
     * @param context
     */
    public void a(Context context) {
        // Nothing is read or written while a() is 0. Otherwise the stored JSON is loaded first,
        // then pending is passed to targetStore.a and pending.c() is called under the lock, before
        // targetStore is written back.
        if (a() > 0) {
            String sharePrefsName = com.umeng.common.c_2.a(context);

            JSONObject oldJson = n.a(context, sharePrefsName);
            com.umeng.a.a.i targetStore = new com.umeng.a.a.i();
            if (oldJson != null) {
                targetStore.a(oldJson);
            }
            synchronized (this) {
                targetStore.a(pending);
                pending.c();
            }
            n.a(context, targetStore, sharePrefsName);
        }
    }

    public synchronized void a(com.umeng.a.a.d cus) {
        pending.a(cus);
    }

    public synchronized void a(com.umeng.a.a.h err) {
        pending.a(err);
    }

    public synchronized void a(com.umeng.a.a.m page) {
        pending.a(page);
    }

    public void b(Context context) {
        String sharePrefsName = com.umeng.common.c_2.a(context);

        JSONObject oldJson = n.a(context, sharePrefsName);

        // A missing or empty stored object leaves pending untouched.
        if (oldJson != null && oldJson.length() != 0) {
            com.umeng.a.a.i oldStore = new com.umeng.a.a.i();
            oldStore.a(oldJson);
            synchronized (this) {
                pending.a(oldStore);
            }
        }
    }

    public boolean b() {
        return (pending.b() > threshold);
    }

    public boolean c() {
        return pending.a();
    }

    public synchronized JSONObject d() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            pending.b(json);
        } catch (Exception ex) {
            Log.d("MobclickAgent", "", ex);
            // Any failure while filling the object returns null instead of a partly filled JSON
            // object.
            json = null;
        }

        return json;
    }

    public synchronized void e() {
        pending.c();
    }
}
