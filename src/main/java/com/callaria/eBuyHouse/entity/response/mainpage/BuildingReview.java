/*
 * Holds a review's author, text, time and avatar, plus a list of its pictures. Because the
 * pictures reuse this class, each picture is a BuildingReview that is read only through image_url.
 * Serializable, and the nested ArrayList of the same type is Serializable too.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A review shown on the house page. Its pictures use the same class, with only image_url set.
 */
@CorrespondingResponseEntity(correspondingResponseClass = BuildingReview.class)
public class BuildingReview extends BaseResponseEntity implements Serializable {
	@JSONField(key = "username")
	private String username;

	@JSONField(key = "content")
	private String content;

	/**
	 * create_time is kept as the reply's text; no date parsing happens here.
	 */
	@JSONField(key = "create_time")
	private String create_time;

	@JSONField(key = "head_image")
	private String head_image;

	@JSONField(key = "image_url")
	private String image_url;

	/**
	 * Read a picture as review.getReview_image().get(i).getImage_url(). The list starts empty, so
	 * a review with no pictures gives size 0, and each picture's own list keeps that empty start.
	 */
	@JSONField(key = "review_image")
	private ArrayList<BuildingReview> review_image = new ArrayList<BuildingReview>();

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public ArrayList<BuildingReview> getReview_image() {
		return review_image;
	}

	public void setReview_image(ArrayList<BuildingReview> review_image) {
		this.review_image = review_image;
	}
}
