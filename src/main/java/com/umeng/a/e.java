package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class e {

    private com.umeng.a.a.i a;

    private HashMap b;
    private HashMap c;

    /**
     * Threshold for b(): it returns true once a.b() is above 10, for example at 11.
     */
    private int d = 10;

    public e() {
        this.a = new com.umeng.a.a.i();
        this.b = new HashMap<>();
        this.c = new HashMap<>();
    }

    public int a() {
        return a.b();
    }

    /**
     * Merges the pending data with the stored data and writes the result back.
     * @param context
     */
    public void a(Context context) {
        // Nothing is read or written when a() is 0.
        if (a() > 0) {
            String sharePrefsName = com.umeng.common.c_2.a(context);

            JSONObject oldJson = n.a(context, sharePrefsName);
            com.umeng.a.a.i targetStore = new com.umeng.a.a.i();
            if (oldJson != null) {
                targetStore.a(oldJson);
            }
            // Copying and clearing share one lock, so entries added afterwards stay pending. The
            // file write stays outside the lock.
            synchronized (this) {
                targetStore.a(a);
                a.c();
            }
            n.a(context, targetStore, sharePrefsName);
        }
    }

    public synchronized void a(com.umeng.a.a.d cus) {
        a.a(cus);
    }

    public synchronized void a(com.umeng.a.a.h err) {
        a.a(err);
    }

    public synchronized void a(com.umeng.a.a.m page) {
        a.a(page);
    }

    public void b(Context context) {
        String sharePrefsName = com.umeng.common.c_2.a(context);

        JSONObject oldJson = n.a(context, sharePrefsName);

        // Missing or empty stored data is skipped.
        if (oldJson != null && oldJson.length() != 0) {
            com.umeng.a.a.i oldStore = new com.umeng.a.a.i();
            oldStore.a(oldJson);
            synchronized (this) {
                a.a(oldStore);
            }
        }
    }

    public boolean b() {
        return (a.b() > d);
    }

    public boolean c() {
        return a.a();
    }

    public synchronized JSONObject d() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            a.b(json);
        } catch (Exception ex) {
            Log.d("MobclickAgent", "", ex);
            json = null;
        }

        return json;
    }

    public synchronized void e() {
        a.c();
    }
}
