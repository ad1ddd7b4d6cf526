/*
 * Holds one push message and its delivery flags, and sorts new messages before read ones, with the
 * newest inTime first within each set.
 */
package com.callaria.eBuyHouse.entity.response.pushmessage;

import java.io.Serializable;

public class PushMessageEntity implements Serializable,
		Comparable<PushMessageEntity> {
	private static final long serialVersionUID = 1L;

	public String messageType = "";
	public String message = "";
	public String object = "";
	public long inTime;
	public boolean isNew = true;
	public int notifyId = -1;
	public boolean isSyncWithServer = false;// 是否需要回告服务器
	public String validDate = "";
	public String msg_id = "";
	public boolean isFloatShowed = false;// 标记是否弹出显示

	/**
	 * Returns -1 when this message comes first. For example, with both messages new and inTime 5
	 * against 3, the result is -1, so the 5 sorts first.
	 */
	@Override
	public int compareTo(PushMessageEntity another) {
		// 比较当前消息与给定消息的优先级。
		int result = -1;
		if (isNew == another.isNew) {
			if (inTime > another.inTime) {
				result = -1;
			} else if (inTime < another.inTime) {
				result = 1;
			} else {
				result = 0;
			}
		} else if (isNew && !another.isNew) {
			result = -1;
		} else if (!isNew && another.isNew) {
			result = 1;
		}
		return result;
	}

}
