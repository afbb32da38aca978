package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the com.umeng analytics library's local storage: the event store is kept as JSON
 * in the named preferences.
 */
public class n {

	public static JSONObject a(Context context, String name) {
		String data = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString("data", null);
		if (data == null)
			return null;
		try {
			return new JSONObject(data);
		} catch (JSONException e) {
			return null;
		}
	}

	public static void a(Context context, com.umeng.a.a.i store, String name) {
		JSONObject json = new JSONObject();
		try {
			store.b(json);
		} catch (JSONException e) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.putString("data", json.toString());
		editor.commit();
	}
}
