/*
 * Holds process-wide state as a singleton reached through getInstance. onCreate loads preferences,
 * opens the xUtils database, starts the Baidu map SDK and location client, and sets up the Volley
 * queue. Activities register in activityList, so close can finish them all and getTopActivity can
 * report the newest. Database helpers persist the selected city, browsed houses with their tags
 * and services, search keywords and typed JSON caches; each one prints any DbException and
 * continues. Token, login type and nickname live only in memory, while phone, password, id and
 * header image are read from MyPreferences.
 */
package com.callaria.eBuyHouse.ui;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.LocalCache;
import com.callaria.eBuyHouse.entity.response.mainpage.ApiService;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.entity.response.mainpage.SearchKeyWordItem;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class ManagerApplication extends Application {

	/**
	 * Cache root under external storage; the thumbnail path below is built from it when the class
	 * loads.
	 */
	public static final String OPLAYER_CACHE_BASE = Environment.getExternalStorageDirectory()
			+ "/lures";
	public static final String OPLAYER_VIDEO_THUMB = OPLAYER_CACHE_BASE + "/thumb/";

	public static final String PREF_KEY_FIRST = "application_first";
	public static String LOGIN_TYPE_QQ = "qq";
	public static String LOGIN_TYPE_SINA = "sinaweibo";
	public static String LOGIN_TYPE_EMAIL = "email";

	/**
	 * Set in onCreate, so getInstance returns null to any caller that runs before the Application
	 * has been created.
	 */
	private static ManagerApplication instance;

	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	public Handler handler = null;

	private String TYPE_NET_WORK_DISABLED = "当前网络连接不可用";
	private String TYPE_WIFI = "当前网络状态:WIFI";
	private String TYPE_MOBILE = "当前网络状态:GPRS";

	/**
	 * Kept in registration order, so the last element counts as the top activity.
	 */
	public List<Activity> activityList = new LinkedList<Activity>();

	public boolean m_bKeyRight = true;

	// 当前登录的用户名
	public String userName;
	private DbUtils db;
	/**
	 * Written by MyLocationListener on a fix or by setLastLocation; null before either runs.
	 */
	private BDLocation lastLocation;
	private String access_token;
	private String login_type;
	String showOrderConfirm;

	private String usernickname;

	/**
	 * Filled by setCityList and searched by getCityItem; the same instance is kept, so a list
	 * obtained from getCityList reflects later setCityList calls.
	 */
	List<CityItem> cityList = new ArrayList<CityItem>();

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setContext(Context mContext) {

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Loaded first so the MyPreferences-backed getters below have data.
		MyPreferences.load(this);
		db = DbUtils.create(this);
		SDKInitializer.initialize(this);
		// 保持Application的实例，方便获取context
		instance = this;
		// 严模式
		String strVer = android.os.Build.VERSION.RELEASE;
		Log.d("task", "strVer = " + strVer);
		// Takes at most the first three characters of the release string, e.g. "4.4.2" becomes
		// "4.4" giving 4.4 and "9" gives 9.0; any value above 2.3 turns on the StrictMode policy.
		float fv = Float.valueOf(strVer.substring(0, Math.min(3, strVer.length())).trim());
		if (fv > 2.3) {
			// Disk and network access on the main thread is only logged, not blocked, because
			// penaltyLog is the sole penalty.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());

		}

		initVolleyQueue();
		super.onCreate();
		InitLocation();
	}

	/**
	 * Maps the active network to one of the three status strings; returns null when a network is
	 * available but is neither Wi-Fi nor mobile, e.g. Ethernet.
	 */
	public String getNetState(Context context) {
		String state = null;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfoActivity = connectivity.getActiveNetworkInfo();
		if (mobNetInfoActivity == null || !mobNetInfoActivity.isAvailable()) {
			// NetworkInfo 为空或者不可用时视为当前没有可用网络
			state = TYPE_NET_WORK_DISABLED;

		} else {
			// NetworkInfo不为null且为可连接状态可进行网络操作
			int nType = mobNetInfoActivity.getType();

			if (nType == ConnectivityManager.TYPE_WIFI) {
				// wifi网络
				state = TYPE_WIFI;

			} else if (nType == ConnectivityManager.TYPE_MOBILE) {
				// 移动网络

				state = TYPE_MOBILE;

			}
		}
		return state;
	}

	public void registerLanguageReceiver() {
		IntentFilter localeIT = new IntentFilter();
		localeIT.addAction(Intent.ACTION_LOCALE_CHANGED);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("task", "ManagerApplication onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		Log.d("task", "ManagerApplication onLowMemory()");
		super.onLowMemory();
	}

	public static ManagerApplication getInstance() {
		return instance;
	}

	/**
	 * Appends without a duplicate check, so the same activity added twice occupies two entries.
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Cancels every notification of the app before finishing all tracked activities; a missing
	 * NotificationManager is only logged.
	 */
	public void exit(Context cx) {

		NotificationManager mNonificationManager = (NotificationManager) cx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 取消通知
		if (mNonificationManager != null) {
			mNonificationManager.cancelAll();
		} else {
			Log.d("ManagerApplication", " mNonificationManager = null");
		}

		close();
	}

	public void close() {
		for (Activity activity : activityList) {
			if (activity != null) {
				activity.finish();
			}
		}

		// Assigning a new list after the loop, rather than removing entries inside it, avoids
		// modifying activityList during iteration.
		activityList = new LinkedList<Activity>();
	}

	public void logout(Context cx) {

		close();

	}

	/**
	 * 离开栈中的元素
	 */
	public void removeActivity(Activity activity) {
		// Removing inside the for-each works only because break follows at once; continuing the
		// loop would throw ConcurrentModificationException. Only the first equal entry is removed.
		for (Activity ac : activityList) {
			if (ac.equals(activity)) {
				activityList.remove(ac);
				break;
			}
		}
	}

	/**
	 * True while at least one tracked activity remains; isOurAppForeground applies the same test.
	 */
	public boolean isInUse() {
		return activityList != null && activityList.size() > 0;
	}

	/**
	 * 栈中最顶部的元素
	 * 
	 */
	public Activity getTopActivity() {
		// Returns the most recently added activity, or null when none are tracked.
		return (activityList != null && activityList.size() != 0) ? activityList
				.get(activityList.size() - 1) : null;
	}

	public boolean isTop(Activity ac) {
		return (activityList != null && activityList.size() != 0) ? activityList
				.get(activityList.size() - 1).equals(ac) : false;
	}

	public boolean isOurAppForeground() {
		return activityList != null && activityList.size() > 0;
	}



	static final class GzipIntercepter implements HttpRequestInterceptor,
			HttpResponseInterceptor {

		/**
		 * Response side: when any Content-Encoding element is gzip, the entity is wrapped so that
		 * reads decompress transparently; other encodings pass through unchanged.
		 */
		public void process(HttpResponse response, HttpContext context)
				throws HttpException, IOException {
			HttpEntity entity = response.getEntity();
			Header encodingHeader = entity.getContentEncoding();
			// Check for Gzip response
			if (encodingHeader != null) {
				HeaderElement[] codecs = encodingHeader.getElements();
				for (int i = 0; i < codecs.length; i++) {
					if (codecs[i].getName().equalsIgnoreCase("gzip")) {
						response.setEntity(new GzipDecompressingEntity(entity));
						return;
					}
				}
			}

		}

		/**
		 * Request side: asks for gzip only when the request doesn't already carry an
		 * Accept-Encoding header.
		 */
		public void process(HttpRequest request, HttpContext context)
				throws HttpException, IOException {
			if (!request.containsHeader("Accept-Encoding")) {
				request.addHeader("Accept-Encoding", "gzip");
			}
		}
	}

	static final class GzipDecompressingEntity extends HttpEntityWrapper {
		public GzipDecompressingEntity(HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IOException,
				IllegalStateException {

			// the wrapped entity's getContent() decides about repeatability
			InputStream wrappedin = wrappedEntity.getContent();

			// Each call wraps whatever stream the inner entity returns; GZIPInputStream reads the
			// gzip header as soon as it is constructed.
			return new GZIPInputStream(wrappedin);
		}

		@Override
		public long getContentLength() {
			// length of ungzipped content is not known
			return -1;
		}

	}

	// 初始化volley网络请求队列
	private void initVolleyQueue() {
		// Builds HTTP/1.1 parameters and registers http on port 80 and https on port 443, then
		// hands a Volley queue to VolleyWrapper.
		final HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
		HttpProtocolParams.setUseExpectContinue(params, true);
		// HTTP_CONTENT_CHARSET is the same parameter that setContentCharset writes, so UTF-8
		// replaces the ISO-8859-1 set above.
		params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, HTTP.UTF_8);
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// Stays null if any key store or TLS setup step throws, and the https scheme then falls
		// back to the library's default SSLSocketFactory.
		SSLSocketFactory factory = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);

			factory = new SSLSocketFactoryEx(trustStore);

			factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		}

		schReg.register(new Scheme("https", factory == null ? SSLSocketFactory
				.getSocketFactory() : factory, 443));
		// 使用管理器管理
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		new DefaultHttpClient(conMgr, params);

		// VolleyWrapper gets a queue built on the application context, so the queue is not bound
		// to any single activity.
		VolleyWrapper.initQueue(Volley.newRequestQueue(getApplicationContext()));
	}

	private void InitLocation() {
		Log.d("BDLocation", "InitLocation");
		// The listener is registered before start so that the first result reaches
		// MyLocationListener.
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// Although the interval is 1000 ms, MyLocationListener stops the client after its first
		// result, so each start yields a single fix.
		option.setScanSpan(1000);// 设置发起定位请求的时间间隔1000ms
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getLogin_type() {
		return login_type;
	}

	public void setLogin_type(String login_type) {
		this.login_type = login_type;
	}

	public String getUserPhone() {
		return MyPreferences.getLoginPhone();
	}

	public String getShowOrderConfirm() {
		return showOrderConfirm;
	}

	public void setShowOrderConfirm(String showOrderConfirm) {
		this.showOrderConfirm = showOrderConfirm;
	}

	public String getPwd() {
		return MyPreferences.getLoginPassword();
	}

	public String getLoginId() {
		return MyPreferences.getLoginId();
	}

	public String getHeaderImage() {
		return MyPreferences.getHeaderImage();
	}

	public String getUsernickname() {
		return usernickname;
	}

	public void setUsernickname(String usernickname) {
		this.usernickname = usernickname;
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Keeps the result for getLastLocation, then stops the client; a new fix needs another
			// start on mLocationClient.
			ManagerApplication.this.lastLocation = location;
			mLocationClient.stop();
		}

	}

	public BDLocation getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(BDLocation lastLocation) {
		this.lastLocation = lastLocation;
	}

	public CityItem getLastSelectCity() {
		CityItem city = null;
		try {
			// Reads the single stored city; returns null if the query throws.
			city = db.findFirst(CityItem.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return city;
	}
	
	public void setLastSelectCity(CityItem city){
		try {
			// Clearing the table before saving keeps at most one CityItem row, which
			// getLastSelectCity depends on.
			db.deleteAll(CityItem.class);
			db.save(city);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * saveOrUpdate replaces any row with the same id; the child rows are then rewritten from the
	 * item's current tag and service lists.
	 */
	public void saveBrowserBuilding(HouseListItem item) {
		try {
			db.saveOrUpdate(item);
			// Rows saved with an earlier visit go first, so a tag or service since removed is not reloaded.
			db.deleteAll(db.findAll(Selector.from(Tags.class).where("foreign_key", "=", item.getId())));
			db.deleteAll(db.findAll(Selector.from(ApiService.class).where("foreign_key", "=", item.getId())));

			for (Tags tag : item.getApi_tag()) {
				// The key is built from the house id and the tag id, so a tag shared by several
				// houses gets its own row per house; foreign_key lets getBrowserBuliding find it
				// again.
				tag.setKey(item.getId() + tag.getId());
				tag.setForeign_key(item.getId());
				db.saveOrUpdate(tag);
			}

			for (ApiService service : item.getApi_service()) {
				service.setKey(item.getId() + service.getService_id());
				service.setForeign_key(item.getId());
				db.saveOrUpdate(service);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sorts rows of the given type by time descending and takes index 0, i.e. the newest; returns
	 * null when there are none or the query fails.
	 */
	public LocalCache getLastLocalCache(String type) {
		LocalCache item = null;
		List<LocalCache> l = null;
		try {
			l = db.findAll(Selector.from(LocalCache.class)
					.where("type", "=", type).orderBy("time", true));
			if (l != null && l.size() != 0) {
				item = l.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * id identifies the row: saving again with the same id overwrites its time, json and type.
	 */
	public void saveCache(String id, long time, String json, String type) {
		LocalCache item = new LocalCache();
		item.setId(id);
		item.setTime(time);
		item.setJson(json);
		item.setType(type);
		try {
			db.saveOrUpdate(item);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteCache(LocalCache item){
		try {
			db.delete(item);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Houses come back sorted by browserTime descending, each with its tags and services reloaded
	 * by foreign_key; the result is an empty list when findAll returns null, and null if any query
	 * throws.
	 */
	public List<HouseListItem> getBrowserBuliding() {
		List<HouseListItem> l = null;
		try {
			l = db.findAll(Selector.from(HouseListItem.class).orderBy(
					"browserTime", true));
			if (l == null) {
				l = new ArrayList<HouseListItem>();
			} else {
				for (HouseListItem item : l) {
					List<Tags> tagslist = db.findAll(Selector
							.from(Tags.class).where("foreign_key", "=",
									item.getId()));
					item.setApi_tag((ArrayList<Tags>) tagslist);

					List<ApiService> servicelist = db
							.findAll(Selector.from(ApiService.class).where(
									"foreign_key", "=", item.getId()));
					item.setApi_service((ArrayList< ApiService>) servicelist);
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
			l = null;
		}
		return l;
	}

	/**
	 * Only the house row is deleted; its Tags and ApiService rows remain until the house is saved
	 * again or clearDb runs.
	 */
	public void deleteBrowserBuliding(HouseListItem item) {
		try {
			db.delete(item);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts by loading every row; returns 0 if the query fails.
	 */
	public int getBrowserSize() {
		int ret = 0;
		List<HouseListItem> l = null;
		try {
			l = db.findAll(Selector.from(HouseListItem.class));
			if (l != null) {
				ret = l.size();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void saveSearchKeyWord(SearchKeyWordItem searchItem) {
		try {
			db.saveOrUpdate(searchItem);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<SearchKeyWordItem> getSearchKeyWordList() {
		List<SearchKeyWordItem> l = null;
		try {
			l = db.findAll(Selector.from(SearchKeyWordItem.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Empties five tables but leaves the stored CityItem in place.
	 */
	public void clearDb() {
		try {
			db.deleteAll(SearchKeyWordItem.class);
			db.deleteAll(HouseListItem.class);
			db.deleteAll(Tags.class);
			db.deleteAll(ApiService.class);
			db.deleteAll(LocalCache.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies into the existing list rather than keeping the argument, so later changes to citys
	 * don't show here.
	 */
	public void setCityList(List<CityItem> citys){
		cityList.clear();
		cityList.addAll(citys);
	}
	
	public List<CityItem> getCityList(){
		return cityList;
	}
	
	/**
	 * Matches by prefix in list order: "Shanghai City" returns an item named "Shanghai", and the
	 * first city whose name is a prefix wins. Null comes back for empty input, an empty list or no
	 * match.
	 */
	public CityItem getCityItem(String cityName){
		if(cityName == null || cityName.length() == 0){
			return null;
		}
		
		if(cityList == null || cityList.size() == 0){
			return null;
		}
		
		for (CityItem ci : cityList) {
			if(cityName.startsWith(ci.getName())){
				return ci;
			}
		}
		return null;
	}
	
	static final class SSLSocketFactoryEx extends SSLSocketFactory {

		/**
		 * Field initializers run after super(truststore), so context already exists when the
		 * constructor body initializes it.
		 */
		SSLContext context = SSLContext.getInstance("TLS");

		public SSLSocketFactoryEx(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			// 使用系统默认的证书校验
			context.init(null, null, null);
		}

		/**
		 * Both overrides bypass the superclass and take sockets from context's factory: this one
		 * layered over an existing socket, the one below unconnected.
		 */
		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException, UnknownHostException {
			return context.getSocketFactory().createSocket(socket, host, port,
					autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return context.getSocketFactory().createSocket();
		}
	}
}
