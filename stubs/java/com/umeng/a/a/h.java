package com.umeng.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a error report of the com.umeng analytics library. */
public class h {

	private final String value;

	public h(String value) {
		this.value = value;
	}

	public JSONObject a() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", "error");
			json.put("value", value);
		} catch (JSONException e) {
		}
		return json;
	}
}
