/*
 * Database record pairing an action name with the raw JSON of its reply and the time it was
 * stored, so a reader can check its age before reusing it.
 */
package com.callaria.eBuyHouse.entity;

/**
 * Raw JSON reply of an action, kept in the local database and replayed instead of the server
 * while it is young enough.
 */
public class LocalCache {
	private String id;
	/**
	 * When it was stored, in milliseconds.
	 */
	private long time;
	/**
	 * Stored unparsed; readers parse it into the response type that matches the action named in
	 * type.
	 */
	private String json;
	/**
	 * The action whose reply this is, e.g. "main/city".
	 */
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
