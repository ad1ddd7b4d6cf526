/*
 * A static front for one Volley RequestQueue. getJson sends a request with no body, postFormJson
 * sends an entity's fields as a URL-encoded form, and getImage loads into an ImageView through an
 * ImageLoader built on first use and backed by L2ImageCache. initQueue must run before any of
 * them, since all of them use mQueue.
 */
package com.sollatec.net.volleywrapper;

import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.sollatec.net.entity.request.BaseRequestEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Sends the app's requests and loads its images through one Volley queue, set by
 * ManagerApplication at start.
 */
public class VolleyWrapper {

	private static RequestQueue mQueue;
	private static ImageLoader mImageLoader;

	public static void initQueue(RequestQueue queue) {
		mQueue = queue;
		// the image loader is built on the queue at its first use
		mImageLoader = null;
	}

	/**
	 * Sends the request to its getRequestUrl(), the @RequestParam fields as the query.
	 */
	public static void getJson(BaseRequestEntity request, int method, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// The (JSONObject) cast picks the constructor that takes a JSON body; since that body is
		// null, nothing is sent.
		mQueue.add(new JsonObjectRequest(method, request.getRequestUrl(), (JSONObject) null, listener, errorListener));
	}

	/**
	 * Sends the @PostEntityParam fields (toJSONObject) as a UTF-8 form to base url + "/" + action.
	 */
	public static void postFormJson(BaseRequestEntity request, int method, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		JSONObject fields = request.toJSONObject();
		StringBuilder form = new StringBuilder();
		try {
			// Example: fields {"a":"1 2","b":"x&y"} give a=1+2&b=x%26y; the order follows the
			// JSONObject's key iteration.
			for (Iterator<String> keys = fields.keys(); keys.hasNext();) {
				String key = keys.next();
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(fields.optString(key), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			e.printStackTrace();
		}
		// The form string is the request body. The getBodyContentType override replaces the JSON
		// content type so that the server reads the body as a form, while the reply is still
		// parsed as JSON.
		mQueue.add(new JsonObjectRequest(method, request.getBaseUrl() + "/" + request.getAction(), form.toString(),
				listener, errorListener) {
			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=UTF-8";
			}
		});
	}

	/**
	 * Shows defaultRes while loading and errorRes on failure; the bitmap is scaled to at most
	 * maxWidth x maxHeight and kept in L2ImageCache. An empty url shows errorRes. params is not
	 * used.
	 */
	public static void getImage(String url, JSONObject params, ImageView view, int defaultRes, int errorRes,
			int maxWidth, int maxHeight) {
		if (url == null || url.length() == 0) {
			view.setImageResource(errorRes);
			return;
		}
		if (mImageLoader == null) {
			// Built on the first image request, on the current queue and the shared cache.
			mImageLoader = new ImageLoader(mQueue, L2ImageCache.createDefaultInstance(view.getContext()));
		}
		// getImageListener shows defaultRes at once, then the bitmap on success or errorRes on
		// error.
		mImageLoader.get(url, ImageLoader.getImageListener(view, defaultRes, errorRes), maxWidth, maxHeight);
	}
}
