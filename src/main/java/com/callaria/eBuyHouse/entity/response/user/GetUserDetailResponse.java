/*
 * Holds a member's profile summary: identity, avatar, level, points, message count and order
 * counts. The fields are read from the "data" object nested in the response JSON rather than from
 * its top level. The getters and setters only read and write the matching fields.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import org.json.JSONObject;

public class GetUserDetailResponse extends BaseResponseEntity {
	/**
	 * Each field is tagged with the JSON key it pairs with, for example memberId with "member_id".
	 */
	@JSONField(key = "member_id")
	private int memberId;
	@JSONField(key = "member_head_img")
	private String memberHeadImage;
	@JSONField(key = "member_name")
	private String memberName;
	@JSONField(key = "member_level")
	private String memberLevel;
	@JSONField(key = "member_level_name")
	private String memberLevelName;
	@JSONField(key = "member_points")
	private double memberPoints;
	@JSONField(key = "member_msg")
	private int memberMessageCount;
	/**
	 * The two order counts come from the "order_be_paid" and "order_be_delivery" keys.
	 */
	@JSONField(key = "order_be_paid")
	private int OrderTobePayed;
	@JSONField(key = "order_be_delivery")
	private int OrderTobeDeleverty;

	public GetUserDetailResponse() {
		super();
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getMemberHeadImage() {
		return memberHeadImage;
	}

	public void setMemberHeadImage(String memberHeadImage) {
		this.memberHeadImage = memberHeadImage;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getMemberLevelName() {
		return memberLevelName;
	}

	public void setMemberLevelName(String memberLevelName) {
		this.memberLevelName = memberLevelName;
	}

	public double getMemberPoints() {
		return memberPoints;
	}

	public void setMemberPoints(double memberPoints) {
		this.memberPoints = memberPoints;
	}

	public int getMemberMessageCount() {
		return memberMessageCount;
	}

	public void setMemberMessageCount(int memberMessageCount) {
		this.memberMessageCount = memberMessageCount;
	}

	public int getOrderTobePayed() {
		return OrderTobePayed;
	}

	public void setOrderTobePayed(int orderTobePayed) {
		this.OrderTobePayed = orderTobePayed;
	}

	public int getOrderTobeDeleverty() {
		return OrderTobeDeleverty;
	}

	public void setOrderTobeDeleverty(int orderTobeDeleverty) {
		this.OrderTobeDeleverty = orderTobeDeleverty;
	}

	/**
	 * Passes only the nested "data" object to the base parser, so every tagged key has to sit
	 * inside "data". If jsonObject is null or has no "data" member, nothing is parsed and all
	 * fields keep their defaults: zero or null. If "data" is present but is not an object,
	 * optJSONObject gives null and that null is handed to the base parser.
	 */
	@Override
	public void fromJSONObject(JSONObject jsonObject) {
		if (null != jsonObject) {
			if (jsonObject.has("data")) {
				super.fromJSONObject(jsonObject.optJSONObject("data"));
			}
		}

	}

}
