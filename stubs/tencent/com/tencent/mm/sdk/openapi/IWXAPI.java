/*
 * Stand-in for the WeChat SDK's IWXAPI. WeChat sharing is an outside service and is not rebuilt:
 * registerApp and sendReq accept the call and report success; sendReq keeps the request in
 * lastRequest (a test hook).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * IWXAPI is a class here with a package-private constructor, whereas the real SDK declares it as
 * an interface.
 */
public class IWXAPI {

	/** The request of the last sendReq call. */
	public static volatile SendMessageToWX.Req lastRequest;

	IWXAPI() {
	}

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		lastRequest = req;
		return true;
	}
}
