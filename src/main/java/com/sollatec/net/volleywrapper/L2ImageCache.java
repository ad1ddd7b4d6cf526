/*
 * Implements Volley's ImageLoader.ImageCache in two tiers: a memory LruCache limited to an eighth
 * of the heap, and PNG files under the cache directory. getBitmap checks memory, then disk, and
 * copies a disk hit into memory; putBitmap writes to both tiers. Both methods pass the key through
 * appKey first, so stores and lookups agree. The single shared instance comes from
 * createDefaultInstance, and clearCaches empties both tiers.
 */
package com.sollatec.net.volleywrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Two-level image cache for the image loader: bitmaps in memory (LRU), and as PNG files in the
 * app's cache folder, one file per key named by the key's hash code.
 */
public class L2ImageCache implements ImageLoader.ImageCache {

	private static L2ImageCache defaultInstance;

	private LruCache<String, Bitmap> memoryCache;
	private File diskDir;

	private L2ImageCache(File diskDir) {
		this.diskDir = diskDir;
		// The result is not checked; if the folder is missing, putBitmap's file open fails with an
		// IOException that is caught there.
		diskDir.mkdirs();
		// an eighth of the heap, counted in KB
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Must use the same unit as the limit above: both count KB.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	/**
	 * The one cache the app shares; created on first use.
	 */
	public static synchronized L2ImageCache createDefaultInstance(Context context) {
		if (defaultInstance == null) {
			// Built on the application context, so the shared instance does not keep an activity
			// alive.
			defaultInstance = new L2ImageCache(new File(context.getApplicationContext().getCacheDir(), "images"));
		}
		return defaultInstance;
	}

	/**
	 * Volley 1.0.19 puts "#S{scale type}" after the size in its keys; the app's keys are
	 * "#W{w}#H{h}{url}" (see ShareDialog), so that part is dropped.
	 */
	private static String appKey(String key) {
		// Example: "#W200#H100#S3{url}" becomes "#W200#H100{url}"; a key without the #S part comes
		// back unchanged.
		return key.replaceFirst("^(#W\\d+#H\\d+)#S\\d+", "$1");
	}

	private File fileFor(String key) {
		// Keys with equal hash codes map to the same file.
		return new File(diskDir, String.valueOf(key.hashCode()));
	}

	@Override
	public Bitmap getBitmap(String key) {
		key = appKey(key);
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap == null) {
			File file = fileFor(key);
			if (file.exists()) {
				// A file that cannot be decoded gives null and counts as a miss.
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					memoryCache.put(key, bitmap);
				}
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		key = appKey(key);
		memoryCache.put(key, bitmap);
		try {
			FileOutputStream out = new FileOutputStream(fileFor(key));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void clearCaches() {
		memoryCache.evictAll();
		File[] files = diskDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
