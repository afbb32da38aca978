package com.umeng.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the com.umeng analytics library's event list: custom events, errors and page
 * sessions, kept as JSON.
 */
public class i {

	private JSONArray events = new JSONArray();

	/** Whether no event is kept. */
	public boolean a() {
		return events.length() == 0;
	}

	public int b() {
		return events.length();
	}

	public void c() {
		events = new JSONArray();
	}

	/** Reads the events written by b(JSONObject). */
	public void a(JSONObject json) {
		JSONArray stored = json.optJSONArray("events");
		for (int k = 0; stored != null && k < stored.length(); k++) {
			events.put(stored.opt(k));
		}
	}

	public void a(i other) {
		for (int k = 0; k < other.events.length(); k++) {
			events.put(other.events.opt(k));
		}
	}

	public void a(d event) {
		events.put(event.a());
	}

	public void a(h error) {
		events.put(error.a());
	}

	public void a(m page) {
		events.put(page.a());
	}

	public void b(JSONObject json) throws JSONException {
		json.put("events", events);
	}
}
