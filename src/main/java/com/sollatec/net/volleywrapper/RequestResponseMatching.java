/*
 * Backed by a plain static HashMap shared by the whole process; a null action is an ordinary key.
 */
package com.sollatec.net.volleywrapper;

import com.sollatec.net.response.BaseResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an action to the response class that parses its reply. Filled by each request's
 * constructor; a later put for the same action replaces the earlier class.
 */
public class RequestResponseMatching {

	private static Map<String, Class<? extends BaseResponseEntity>> classes = new HashMap<String, Class<? extends BaseResponseEntity>>();

	public static void putClass(String action, Class<? extends BaseResponseEntity> responseClass) {
		classes.put(action, responseClass);
	}

	/**
	 * Returns null for an action no request has registered yet.
	 */
	public static Class<? extends BaseResponseEntity> getClass(String action) {
		return classes.get(action);
	}
}
