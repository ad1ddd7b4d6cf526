/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent. The newest version is the one the app's
 * server lists at VERSION_URL ({"status":"200","data":{"version_code":N,"version_name":"x","update_log":"...",
 * "url":"..."}}); forceUpdate fetches it in a background thread, compares it with the app's own
 * versionCode and answers the listener on the main thread: 0 with an UpdateResponse when the
 * server's version_code is greater, 1 when not, 3 when the check fails.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {

	static final String VERSION_URL = "http://www.server.example/api/main/version";

	private static boolean updateAutoPopup = true;
	private static UmengUpdateListener updateListener;

	/** When on, an available update shows the update dialog by itself. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void forceUpdate(final Context context) {
		new Thread() {
			@Override
			public void run() {
				int status;
				UpdateResponse response = null;
				try {
					int ownCode = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0).versionCode;
					JSONObject newest = new JSONObject(fetch(VERSION_URL)).getJSONObject("data");
					if (newest.getInt("version_code") > ownCode) {
						status = 0;
						response = new UpdateResponse(newest.optString("version_name"),
								newest.optString("update_log"), newest.optString("url"));
					} else {
						status = 1;
					}
				} catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
					Log.w("UmengUpdateAgent", "update check failed", e);
					status = 3;
				}
				final int result = status;
				final UpdateResponse info = response;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (updateListener != null) {
							updateListener.onUpdateReturned(result, info);
						}
						if (result == 0 && updateAutoPopup) {
							showUpdateDialog(context, info);
						}
					}
				});
			}
		}.start();
	}

	/** 立即更新 opens the download url in a browser; 以后再说 closes the dialog. */
	public static void showUpdateDialog(final Context context, final UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + response.version)
				.setMessage(response.updateLog)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the url in a browser, whereas Umeng's own dialog downloads the new
						// package itself.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.path)));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	private static String fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
