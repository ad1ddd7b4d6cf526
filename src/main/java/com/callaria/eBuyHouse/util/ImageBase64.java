/*
 * Turns a bitmap, or an image file given by its path, into a Base64 string of its PNG-encoded
 * bytes. The path variant decodes the file through ImageUtil and then reuses bitmaptoString.
 */
package com.callaria.eBuyHouse.util;

import android.graphics.Bitmap;

import com.callaria.eBuyHouse.ui.ImageUtil;

import java.io.ByteArrayOutputStream;

public class ImageBase64 {
	/**
	 * PNG is lossless, so Android's compress ignores bitmapQuality here. Base64.DEFAULT wraps the
	 * output into lines, so the returned string contains newlines.
	 */
	public static String bitmaptoString(Bitmap bitmap, int bitmapQuality) {  
        // bitmap to Base64 string  
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();  
        bitmap.compress(Bitmap.CompressFormat.PNG, bitmapQuality, bStream);  
        byte[] bytes = bStream.toByteArray();  
        return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);  
    }
	
	public static String bitmapPathtoString(String path, int bitmapQuality) {  
        // bitmap file to Base64 string  
        String string = "";  
        // A null or empty path skips decoding and yields the empty string.
        if(path != null && path.length() != 0){
        	Bitmap bitmap = ImageUtil.decodeUriAsBitmap(path);
        	string = bitmaptoString(bitmap, bitmapQuality);
        }
        
        return string;  
    }
}
