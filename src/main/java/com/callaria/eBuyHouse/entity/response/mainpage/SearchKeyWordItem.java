/*
 * A plain id and name pair with no JSON mapping; nothing fills it automatically, so both fields
 * stay null until the setters run.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

/**
 * One entry of the search history kept in the local database; the keyword is also its id.
 */
public class SearchKeyWordItem {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
