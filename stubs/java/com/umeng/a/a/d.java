package com.umeng.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a custom event of the com.umeng analytics library. */
public class d {

	private final String value;

	public d(String value) {
		this.value = value;
	}

	public JSONObject a() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", "event");
			json.put("value", value);
		} catch (JSONException e) {
		}
		return json;
	}
}
