/*
 * Stand-in for the Umeng update SDK's UmengUpdateListener: the result of an update check.
 * Codes: 0 = update available (with its UpdateResponse), 1 = none, 2 = no wifi, 3 = time-out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
