// Stand-in of the publisher's platform SDK (com.ssjj.fnsdk), which is not part of this project.
// Named values handed between the game and the SDK.
package com.ssjj.fnsdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class SsjjFNParams {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public void add(String key, String value) {
		put(key, value);
	}

	public String get(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	public void putObj(String key, Object value) {
		values.put(key, value);
	}

	public void addObj(String key, Object value) {
		putObj(key, value);
	}

	public Object getObj(String key) {
		return values.get(key);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
