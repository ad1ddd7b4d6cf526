/*
 * Stand-in for the QQ SDK's Tencent client. QQ sharing is an outside service and is not rebuilt:
 * shareToQzone accepts the request, keeps its Bundle in lastShare (a test hook) and reports it as
 * done to the listener on the main thread, as the QQ client's answer would come.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * createInstance ignores appId and context, and no path in this stub ever calls onError or
 * onCancel.
 */
public class Tencent {

	/** The Bundle of the last shareToQzone call. */
	public static volatile Bundle lastShare;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQzone(Activity activity, final Bundle params, final IUiListener listener) {
		lastShare = params;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(params);
			}
		});
	}
}
