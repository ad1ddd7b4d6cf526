/*
 * Groups the three counters and the nested profile of the user page. The counters map from order,
 * evaluation and collection, and the profile maps from the nested users object.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The user page: counts of orders, reviews and favourites (as text) and the user's profile.
 */
@CorrespondingResponseEntity(correspondingResponseClass = UserItem.class)
public class UserItem extends BaseResponseEntity {
	/**
	 * The counts are strings, so a caller that needs numbers must parse them and handle text that
	 * is not a number.
	 */
	@JSONField(key = "order")
	private String order;

	@JSONField(key = "evaluation")
	private String evaluation;

	@JSONField(key = "collection")
	private String collection;

	/**
	 * Starts as an empty profile, so getUsers() is not null before parsing.
	 */
	@JSONField(key = "users")
	private UserProfileItem users = new UserProfileItem();

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public UserProfileItem getUsers() {
		return users;
	}

	public void setUsers(UserProfileItem users) {
		this.users = users;
	}
}
