/*
 * Keeps bitmaps in memory keyed by string, each held through a SoftReference so the garbage
 * collector can drop it under memory pressure. getBitmapCache only reads the map, getBitmapFile
 * falls back to decoding a file through BitmapUtils and caching the result, and release recycles
 * every bitmap still alive and empties the map.
 */
package com.callaria.eBuyHouse.data;

import android.graphics.Bitmap;
import android.util.Log;

import com.callaria.eBuyHouse.util.BitmapUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class BitmapCache
{
	private static final String TAG = "BitmapCache";
	private static final boolean LOG = true;

	/**
	 * A key whose bitmap was collected keeps its entry, and get() on it yields null; such entries
	 * go away only through remove or release.
	 */
	private Map<String, SoftReference<Bitmap>> m_oBitmaps = new HashMap<String, SoftReference<Bitmap>>();

	public BitmapCache()
	{
		Log.e(TAG, "create|this=" + this);
	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();

		Log.e(TAG, "finalize|this=" + this);
	}
 
	public Bitmap getBitmapCache(String sKey)
	{
		Bitmap oRet = null;
		if (null != sKey)
		{
			Bitmap oBitmap = null;
			SoftReference<Bitmap> oSoftBm = m_oBitmaps.get(sKey);
			if (null != oSoftBm)
			{
				// A missing key and a collected bitmap both end as null, which callers see as a
				// cache miss.
				oBitmap = oSoftBm.get();
			}

			oRet = oBitmap;
		}

		return oRet;
	}

	public Bitmap getBitmapFile(String sKey, String sLoc, int iWidth,
			int iHeight)
	{
		Bitmap oRet = null;
		if (null != sKey)
		{
			Bitmap oBitmap = getBitmapCache(sKey);
			// Decoding happens only on a miss, only when a path is given and only when the file
			// exists; a failure is printed and null is returned.
			if (oBitmap == null && sLoc != null)
			{
				File oFile = new File(sLoc);
				if (oFile.exists())
				{
					try
					{
						oBitmap = BitmapUtils.getBitmapFromFile(oFile, iWidth,
								iHeight);

						// A null decode result is stored too, so later lookups still miss and
						// decode again.
						putBitmap(sKey, oBitmap);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			oRet = oBitmap;
		}

		return oRet;
	}

	public boolean putBitmap(String sKey, Bitmap oBitmap)
	{
		boolean bRet = false;
		SoftReference<Bitmap> oSoftBm = new SoftReference<Bitmap>(oBitmap);
		// An existing entry for the same key is replaced without recycling the old bitmap.
		m_oBitmaps.put(sKey, oSoftBm);

		return bRet;
	}

	public void remove(String sKey)
	{
		m_oBitmaps.remove(sKey);
	}

	public void release()
	{
		Log.d(TAG, "release Enter|");
		if (m_oBitmaps != null && m_oBitmaps.size() > 0)
		{

			Iterator<Entry<String, SoftReference<Bitmap>>> it = m_oBitmaps
					.entrySet().iterator();
			while (it.hasNext())
			{
				Entry<String, SoftReference<Bitmap>> oEntry = it.next();
				SoftReference<Bitmap> oSoftReference = oEntry.getValue();
				if (oSoftReference != null)
				{
					Bitmap oBitmap = oSoftReference.get();
					// Any caller still holding a bitmap from this cache must not draw it after
					// release, since it is recycled here.
					if (oBitmap != null && !oBitmap.isRecycled())
					{
						oBitmap.recycle();
					}
				}
			}

			m_oBitmaps.clear();
		}
		Log.d(TAG, "release Leave|");
	}
}
