/*
 * Loads key-value settings once from the app asset named "properties" and answers lookups from one
 * shared instance, built on the first getInstance call; the Context given to later calls is
 * ignored.
 */
package com.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyHelper {
    private Properties properties = null;
    private static PropertyHelper theInstance;
    private PropertyHelper(Context ctx) throws IOException {
        properties = new Properties();
        try (InputStream is = ctx.getAssets().open("properties")) {
            properties.load(is);
        } catch (IOException e) {
            // A failed open or read is only printed: keys loaded before it stay, and any other key
            // returns null or the given default.
            e.printStackTrace();
        }
    }

    public static synchronized PropertyHelper getInstance(Context ctx) throws IOException{
        if (theInstance == null){
            theInstance = new PropertyHelper(ctx);
        }
        return theInstance;
    }

    public String getProperty(String key){
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue){
        return properties.getProperty(key, defaultValue);
    }
}
