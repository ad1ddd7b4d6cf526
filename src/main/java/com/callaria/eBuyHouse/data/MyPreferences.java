/*
 * Static wrapper around one private SharedPreferences file that holds app settings and login
 * state. load must run first, since it creates the shared mPreferences and mEditor that every
 * getter and setter uses; before that they are null. Each setter writes one key and commits, and
 * each getter returns a fixed default when the key is absent: true for the boolean switches and
 * the empty string for text values. The password key never keeps the password itself, only a flag.
 */
package com.callaria.eBuyHouse.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MyPreferences {
    private static final String TAG = "MyPreferences";
    private static final String FILE_NAME = "my_preferences_cache";
    private static final String LANGUAGE = "LANGUAGE";
    private static final String NOTIFICATION = "NOTIFICATION";
    private static final String SHARE_TO_SINA = "SHARE_TO_SINA";
    private static final String SHARE_TO_QQ = "SHARE_TO_QQ";
    private static final String LANGUAGE_USE_DEVICE = "LANGUAGE_USE_DEVICE"; //语言是否随设备
    private static final String LANGUAGE_USER_SETTING = "LANGUAGE_USER_SETTING"; //用户指定的语言
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";  //自定义登录token
    private static final String LOGIN_TYPE = "LOGIN_TYPE";  //自定义登录类型
    private static final String LOGIN_ID = "LOGIN_ID";  //自定义登录账号
    private static final String LOGIN_PHONE = "LOGIN_PHONE";  //自定义登录手机号码
    private static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";  //自定义登录时是否用了密码("1"或""),不保存密码本身
    private static final String HEADER_IMAGE = "HEADER_IMAGE"; // 用户头像

    /**
     * Both fields are public and static, so any code can use them directly; both stay null if load
     * fails, because the exception is only logged.
     */
    public static SharedPreferences mPreferences;
    public static SharedPreferences.Editor mEditor;

    public static void load(Context context) {
        try {
            mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            mEditor = mPreferences.edit();
            // Passing the stored value through setLoginPassword rewrites it: any non-empty value
            // becomes "1" and empty stays empty, so repeating this on every start leaves the flag
            // unchanged.
            setLoginPassword(mPreferences.getString(LOGIN_PASSWORD, "")); // 旧版本存下的密码换成标记
        } catch (Exception e) {
            Log.e(TAG, " load :" + e);
        }
    }

    public static String getLanguage() {
        Log.d(TAG, "getlanguage = " + mPreferences.getString(LANGUAGE, ""));
        return mPreferences.getString(LANGUAGE, "");
    }

    public static void setLanguage(String language) {
        mEditor.putString(LANGUAGE, language);
        // commit writes synchronously on the calling thread and returns whether it succeeded; the
        // result is ignored here and in every other setter.
        mEditor.commit();
        Log.d(TAG, "setLanguage = " + language);
        // Reads the key back after the commit to log what was actually stored.
        Log.d(TAG, "setLanguage = " + mPreferences.getString(LANGUAGE, ""));
    }

    public static boolean getNotification() {
        // Defaults to true, so the switch reads as on until it is first set false; the share and
        // device-language switches use the same default.
        return mPreferences.getBoolean(NOTIFICATION, true);
    }

    public static void setNotification(boolean notification) {
        mEditor.putBoolean(NOTIFICATION, notification);
        mEditor.commit();
    }

    public static boolean getShareToSina() {
        return mPreferences.getBoolean(SHARE_TO_SINA, true);
    }

    public static void setShareToSina(boolean isShareToSina) {
        mEditor.putBoolean(SHARE_TO_SINA, isShareToSina);
        mEditor.commit();
    }

    public static boolean getShareToQQ() {
        return mPreferences.getBoolean(SHARE_TO_QQ, true);
    }

    public static void setShareToQQ(boolean isShareToQQ) {
        mEditor.putBoolean(SHARE_TO_QQ, isShareToQQ);
        mEditor.commit();
    }

    public static boolean getLanguageUseDevice() {
        return mPreferences.getBoolean(LANGUAGE_USE_DEVICE, true);
    }

    public static void setLanguageUseDevice(boolean lang) {
        mEditor.putBoolean(LANGUAGE_USE_DEVICE, lang);
        mEditor.commit();
    }

    public static String getLanguageUserSetting() {
        return mPreferences.getString(LANGUAGE_USER_SETTING, "");
    }

    public static void setLanguageUserSetting(String lang) {
        mEditor.putString(LANGUAGE_USER_SETTING, lang);
        mEditor.commit();
    }
    
    /**自定义登录token**/
    public static String getAccessToken(){
        return mPreferences.getString(ACCESS_TOKEN, "");
    }
    
    public static void setAccessToken(String accessToken){
        mEditor.putString(ACCESS_TOKEN, accessToken);
        mEditor.commit();
    }
    
    /**自定义登录方式**/
    public static String getLoginType(){
        return mPreferences.getString(LOGIN_TYPE, "");
    }
    
    public static void setLoginType(String loginType){
        mEditor.putString(LOGIN_TYPE, loginType);
        mEditor.commit();
    }
    
    /**自定义登录id**/
    public static String getLoginId(){
        return mPreferences.getString(LOGIN_ID, "");
    }
    
    public static void setLoginId(String loginId){
        mEditor.putString(LOGIN_ID, loginId);
        mEditor.commit();
    }
    
    public static void setLoginPhone(String phone){
        mEditor.putString(LOGIN_PHONE, phone);
        mEditor.commit();
    }
    
    public static void setLoginPassword(String password){
        // Example: "secret" stores "1", while null or "" stores "", so the stored value only tells
        // whether a password was used.
        mEditor.putString(LOGIN_PASSWORD, password == null || password.equals("") ? "" : "1");
        mEditor.commit();
    }
    
    public static String getHeaderImage(){
    	return mPreferences.getString(HEADER_IMAGE, "");
    }
    
    /**
     * Stores whatever string it is given, with no encoding or size check.
     */
    public static void setHeaderImage(String base64){
    	mEditor.putString(HEADER_IMAGE, base64);
    	mEditor.commit();
    }
    
    public static String getLoginPhone(){
        return mPreferences.getString(LOGIN_PHONE, "");
    }
    
    public static String getLoginPassword(){
        // Returns the flag "1" or "", never a password.
        return mPreferences.getString(LOGIN_PASSWORD, "");
    }
    
    public static void clearUserLoginInfo(){
        // Each call commits on its own; the access token, login type, header image and settings
        // are left in place.
        setLoginPhone("");
        setLoginId("");
        setLoginPassword("");
    }
}
