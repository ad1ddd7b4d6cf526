/*
 * Holds the app-wide constants: storage sizes and paths, string keys for passing values between
 * screens and saving settings, language codes, login type names and numeric result codes. Nearly
 * all members are static final, so their values are fixed. The exceptions are context, activity
 * and DOCUMENT_TYPE_AGREEMENT, which are plain static fields that other code may assign. UICommon
 * reads NETWORK_ERR and NETWORK_TIME_OUT to decide which HTTP failures it handles itself.
 */
package com.callaria.eBuyHouse.util;

import android.app.Activity;
import android.content.Context;

public class Constants {
	
	/*可设置内容*/
	public static final long MIN_MOBILE_SIZE=3 * 1024 * 1024l;
	/**
	 * 32 * 1024 = 32,768 bytes.
	 */
	public static final int BUFFER_SIZE=32 * 1024;
	
	public static final boolean OFFERS_NORMAL_RUN=true;
	public static final boolean WEIBO_LOGIN=true;
	
	public static final String VIDEO_PATH = "/sdcard/Lure/";
	/**
	 * Both are mutable and stay null until some other code assigns them, so readers must check for
	 * null before use.
	 */
	public static Context context = null;
	public static Activity activity = null;
	/**
	 * Built from VIDEO_PATH when the class loads, giving "/sdcard/Lure/vcatch/", so changing
	 * VIDEO_PATH moves this folder too.
	 */
	public static final String VIDEO_VCATCH_PATH = VIDEO_PATH+"vcatch/";	
	//微信 app id
	public static final String WX_APP_KEY = "WX_APP_KEY_PLACEHOLDER";
		//市场ID
	public static final String INTENT_MALL_ID = "mall_ID";
	public static final String INTENT_CATEGORY_ID = "intent_category_id";
	public static final String INTENT_CATEGORY_NAME = "intent_category_name";
		//合同ID
	public static final String INTENT_CONTENTID = "intent_contentid";
	public static final String INTENT_CONTENT_PRICE = "intent_content_price";
	public static final String INTENT_CONTENT_TITLE = "intent_content_title";
	//跳出登陆页面时使用的标识
	public static final String RETURN_LOGIN_PAGE = "returnLoginPage";
	//从下载界面跳入详情页的intent标志
    public static final String INTENT_DOWNLOAD_JSON = "intent_download_json";
    //从下载界面跳入详情页的intent标志
    public static final String INTENT_DOWNLOAD_FILENAME = "intent_download_filename";
    //从下载界面跳入详情页的intent标志
    public static final String INTENT_IS_DOWNLOAD = "intent_is_download";
    
    public static final String INTENT_DOCUMENT_URI = "document_uri";
    public static final String INTENT_DOCUMENT_CONTENT = "document_content";
    public static final String INTENT_DOCUMENT_TYPE = "document_type";
    public static final String INTENT_DOCUMENT_SCOPE = "document_scope";
    public static final String INTENT_DOCUMENT_IS_ACTIVITY = "document_is_activity";
    public static final String INTENT_DOCUMENT_PICTURE = "document_picture";
    
	//默认显示数据的offset
	public static final int SEARCH_MARKET_OFFSET = 0;
	//默认显示数据的limit
	public static final int SEARCH_MARKET_LIMIT = 300;
	//页面显示数据量
	public static final int PAGECOUNT = 10;
	
	public static final String ITME_TYPE_VIDEO = "video";
	public static final String ITME_TYPE_TEXT = "text";
	
	/**
	 * Unlike the constants around it, this field is not final. Its value 100 can therefore be
	 * changed at runtime and is not inlined into callers.
	 */
	public static int DOCUMENT_TYPE_AGREEMENT = 100;

	
	// 定位
	public static final String GPS_LOCATION_LONGITUDE = "GPS_LOCATION_LONGITUDE";
	public static final String GPS_LOCATION_LATITUDE = "GPS_LOCATION_LATITUDE";
	/*登录设置参数*/
	public static final String AUTOLOGIN_SNS_TOKEN = "AUTOLOGIN_SNS_TOKEN";
	public static final String AUTOLOGIN_TYPE = "AUTOLOGIN_TYPE";
	public static final String AUTOLOGIN_TYPE_SNS = "AUTOLOGIN_TYPE_SNS";
	
	//消息推送相关变量
	public static final String NOTIFICATION_TO_ACTIVITY = "NOTIFICATION_TO_ACTIVITY";
	public static final String TMP_PATH = "tmp";
	// 存储已安装的Widget包目录
	public static final String INSTALLED_PATH = "installed";
	public static final String XML_WIDGET_CONFIG = "config.xml";
    /**
     * STD and UNIX are both '/', and WIN is a single backslash; FILE_SEPARATOR is the String form
     * of '/'.
     */
    public static final char FILE_SEPARATOR_STD='/';
    public static final  char FILE_SEPARATOR_UNIX='/';
    public static final  char FILE_SEPARATOR_WIN='\\';
    public static final String FILE_SEPARATOR="/";
    public static final String FILE_DOT=".";
    public static final String C_STR_LINE_FEED = "\n";
    /**
     * When matched against a whole string, the regex needs the string to end in parentheses
     * holding one or more digits. For example, "photo(12)" matches, while "photo(12).png" and
     * "photo()" do not.
     */
    public static final String FILENAME_REGEX=".*\\(\\d+\\)";
	public static final String AUTOLOGIN_ACCOUNT = "AUTOLOGIN_ACCOUNT";
	public static final String AUTOLOGIN_PASSWORD = "AUTOLOGIN_PASSWORD";
	public static final String AUTOLOGIN_TYPE_NORMAL = "AUTOLOGIN_TYPE_NORMAL";
	public static final String AUTOLOGIN_SNS_SERVER_TYPE = "AUTOLOGIN_SNS_SERVER_TYPE";
	/*用一个时机提示用户教程*/
	public static final String SETTINGS_TUTORIAL_START = "SETTINGs_TUTORIAL_START";
	public static final String SETTINGS_NOTIFICATION_IS_USE = "SETTINGS_NOTIFICATION_IS_USE";
	public static final String FIRST_START = "ebuy_first_start";
	public static final String START_JINJIN = "start_jinjin";
	/**
	 * CN and EN are lowercase language codes, like those returned by Language.getCurrentLanguage.
	 * US and TW are uppercase region codes, which that method does not return.
	 */
	public static final String OS_LANGUAGE_CN = "zh";
	public static final String OS_LANGUAGE_EN = "en";
	public static final String OS_LANGUAGE_US = "US";
	public static final String OS_LANGUAGE_TW ="TW";
	public static final String LOGIN_SINA = "sinaweibo";
	public static final String LOGIN_TERCENT = "qqweibo";
	public static final String LOGIN_QQ = "qq";
	public static final String APPID = "APPID_PLACEHOLDER";
	/**
	 * All sixteen result codes declared from here on are distinct, so a handler can switch on them
	 * without ambiguity. Note that GOTO_LOGIN (4005) is declared after GOTO_REG (4006).
	 */
	public static final int LOGIN_OK=40001;
	public static final int LOGIN_ERR=40002;
	public static final int NETWORK_ERR=400100;
	public static final int FROM_PERSONAL=4001;
	public static final int ONBACKPRESSED=4002;
	public static final int LOGIN_CANCEL=4003;
	public static final int LOGIN_SUCC=4004;
	public static final int GOTO_REG=4006;
	public static final int GOTO_LOGIN=4005;
	public static final int FROM_SEARCHHOUSESACTIVITY=4007;
	public static final int GOTO_PER=4008;
	public static final int GET_ITEM_OK = 400201;
	public static final int GET_ITEM_ERR = 400202;
	public static final int GET_ORDER_OK = 400203;
	public static final int GET_ORDER_ERR = 400204;
	public static final int NETWORK_TIME_OUT = 400200;
	
	public static final int INDOOR_TICK = 3000 ;
	
}
