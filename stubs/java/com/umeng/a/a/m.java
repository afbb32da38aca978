package com.umeng.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a page session of the com.umeng analytics library: the page and its time. */
public class m {

	private final String page;
	private final long start;
	private final long end;

	public m(String page, long start, long end) {
		this.page = page;
		this.start = start;
		this.end = end;
	}

	public JSONObject a() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", "page");
			json.put("page", page);
			json.put("duration", end - start);
		} catch (JSONException e) {
		}
		return json;
	}
}
