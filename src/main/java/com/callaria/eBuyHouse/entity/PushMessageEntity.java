package com.callaria.eBuyHouse.entity;

import java.io.Serializable;

/**
 * Push message record kept in sorted lists and passed around in serialized form; it orders unread
 * messages first and then the newest first.
 */
public class PushMessageEntity implements Serializable, Comparable<PushMessageEntity> {

	private static final long serialVersionUID = 1L;

	public String messageType = "";
	public String message = "";
	public String object = "";
	public boolean isNew = true;
	/**
	 * Starts at -1, and inTime starts at 0, until they are set.
	 */
	public int notifyId = -1;
	public long inTime;

	/** 是否已经同步到服务器 */
	public boolean isSyncWithServer = false;
	/** 推送的有效期 */
	public String validDate = "";
	/** 消息ID */
	public String msg_id = "";

	/** 是否已在悬浮窗中进行显示 */
	public boolean isFloatShowed = false;

	public PushMessageEntity() {
		super();
	}

	/**
	 * 根据属性：消息是否已读，进行排序。 规则： 如果A已读，B未读，则A在B后面显示； 如果A未读，B已读，则A在B前面显示；
	 * 如果A未读，B未读，则时间晚的A在前，时间早的B在后面； 如果A已读，B已读，则时间晚的A在前，时间早的B在后面；
	 */
	@Override
	public int compareTo(PushMessageEntity another) {

		// Every branch below overwrites this initial value.
		int result = -1;
		if (this.isNew && !another.isNew) {
			// 如果A未读，B已读，则A在B前面显示
			result = -1;
		} else if (!this.isNew && another.isNew) {
			// 如果A已读，B未读，则A在B后面显示
			result = 1;
		} else {

			// inTime is compared in descending order: 200 against 100 gives -1, so the later
			// message comes first; equal times and equal read state give 0.
			if (this.inTime > another.inTime)
				result = -1;
			else if (this.inTime < another.inTime)
				result = 1;
			else
				result = 0;
		}
		return result;
	}

}
