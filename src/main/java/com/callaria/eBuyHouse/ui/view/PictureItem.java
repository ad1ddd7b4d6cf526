/*
 * A mutable holder for a picture's id and path plus a Type tag (ID_TYPE, PATH_TYPE or NONE_TYPE);
 * all three fields start null.
 */
package com.callaria.eBuyHouse.ui.view;

public class PictureItem {

	/** picture id */
	String id;

	/** picture path */
	String path;

	/** picture type */
	Type type;

	public PictureItem() {

	}

	public void setType(Type picType) {
		type = picType;
	}

	public Type getType() {
		return type;
	}

	public void setId(String picId) {
		id = picId;
	}

	public String getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String picPath) {
		path = picPath;
	}

	public enum Type {
		ID_TYPE, PATH_TYPE, NONE_TYPE
	};

}
