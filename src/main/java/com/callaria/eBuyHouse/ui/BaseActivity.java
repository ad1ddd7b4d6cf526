/*
 * Base for the app's activities. It registers each activity with the ManagerApplication singleton
 * on creation and removes it on back press and destroy. Dialogs, sharing, OAuth launching, network
 * checks, downloads and HTTP status handling are handed to a UICommon helper built in onCreate.
 * Because onSaveInstanceState always writes an entry, a saved bundle always has content, and
 * isFromRestore turns its presence into a restore signal for subclasses. It also stores a language
 * choice in MyPreferences, applies the "zh" or "en" locale to the base context's resources, and
 * shows a one-time guide screen per activity class. Several callback methods have empty bodies for
 * subclasses to override.
 */
package com.callaria.eBuyHouse.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.ui.interfaze.IMessageBase;
import com.callaria.eBuyHouse.util.UICommon;

import java.util.Locale;

/**
 * Activity应该extend此类，实现onHttpResponse
 */
public abstract class BaseActivity extends Activity implements IMessageBase {
    private static final String TAG = "BaseActivity";
    private static final boolean LOG = true;

    private static final boolean TOGGLE_LANGUAGE_EXIT_FULL_APP = false;

    private AlertDialog mUpdateDialog;
    private AlertDialog mChangeCityDialog;
    private UICommon uicommon;

    /**
     * Only nullness is tested, never the bundle's contents.
     */
    public boolean isFromRestore(Bundle saveInstance) {
        if (saveInstance != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The activity leaves the application's list before the default back handling; onDestroy
        // calls removeActivity again later.
        ManagerApplication.getInstance().removeActivity(this);
        super.onBackPressed();
    }

    private boolean m_bNormalStatus = true;

    /**
     * Dismisses only a dialog that is showing, and clears the field so a later show starts from
     * null.
     */
    public void cancelChangeCityDialog() {
        if (null != mChangeCityDialog && mChangeCityDialog.isShowing()) {
            mChangeCityDialog.dismiss();
            mChangeCityDialog = null;
        }
    }

    public void showUpdateDialog(final String downUrl) {
    }

    /**
     * Does nothing for a null or empty URL and shows a toast when external storage is not mounted.
     * Otherwise it appends a fixed query parameter, queues a download to the app's external files
     * directory as lura.apk over mobile or Wi-Fi, and stores the returned id under "download_id"
     * in default preferences.
     */
    private void downloadApp(String downUrl) {
        if (downUrl != null && !"".equals(downUrl)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(downUrl + "?xid=00000000QH7FM00000404");
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                // 不在下载管理界面中显示
                request.setVisibleInDownloadsUi(false);
                request.setDestinationInExternalFilesDir(this, null, "lura.apk");
                //将下载请求加入下载队列加入下载队列后会给该任务返回一个long型的id，
                //通过该id可以取消任务，重启任务、获取下载的文件等等
                long id = downloadManager.enqueue(request);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("download_id", id);
                // apply writes the id to disk asynchronously, unlike the commit calls used
                // elsewhere in this class.
                editor.apply();
            } else {
                Toast.makeText(this, "no sdcard", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void cancelUpdateDialog() {
        if (null != mUpdateDialog && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void favorityResult(String vendingMachineId, int status, int isUse) {
    }

    ;


    public void joinMemberResult(String merchantId, int isAttention, int count) {
    }

    ;


    public void editProfileResult(int resultCode) {
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManagerApplication.getInstance().addActivity(this);
        // Every delegating method below uses uicommon, so none may run before onCreate has built
        // it.
        uicommon = new UICommon(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fixed entry is written on every save, so a recreated activity always receives a
        // non-empty bundle for isFromRestore to detect.
        outState.putString("user", "user"); // 序列化,将字符串标记为"user"
    }

    @Override
    public boolean onHttpResponse(int evStatus) {
        // The single-argument form passes a null retry listener to the helper.
        return uicommon.onHttpResponse(evStatus, null);
    }

    @Override
    public boolean onHttpResponse(int evStatus, View.OnClickListener retry) {
        return uicommon.onHttpResponse(evStatus, retry);
    }

    @Override
    public void showShareChooseDialog(ShareEntity mShareEntity) {
        uicommon.showShareChooseDialog(mShareEntity);
    }

    @Override
    public void cancelShareChooseDialog() {
        // Closing the share-choose dialog goes through the helper's cancelMessageDialog.
        uicommon.cancelMessageDialog();
    }

    @Override
    public void setmShareEntity(ShareEntity mShareEntity) {
        uicommon.setmShareEntity(mShareEntity);

    }

    @Override
    public ShareEntity getmShareEntity() {
        return uicommon.getmShareEntity();
    }

    @Override
    public void startOAuthActivity(int nType) {
        uicommon.startOAuthActivity(nType);
    }

    @Override
    public void showShareDialog(ShareEntity mShareEntity) {
        uicommon.showShareDialog(mShareEntity);
    }

    @Override
    public void cancelShareDialog() {
        uicommon.cancelShareDialog();
    }

    @Override
    public void showMessageDialog() {
        uicommon.showMessageDialog();
    }

    @Override
    public void cancelMessageDialog() {
        uicommon.cancelMessageDialog();
    }

    @Override
    public void showNetworkSuckDialog(View.OnClickListener listener) {
        uicommon.showNetworkSuckDialog(listener);
    }

    @Override
    public void cancelNetworkSuckDialog() {
        uicommon.cancelNetworkSuckDialog();
    }

    @Override
    public void showProgressDialog(int id) {
        uicommon.showProgressDialog(id);
    }

    @Override
    public void closeProgressDialog() {

        uicommon.closeProgressDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        uicommon.onCancel(dialog);
    }

    @Override
    public void startQQOAuthActivity(int what) {
        uicommon.startQQOAuthActivity(what);
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return uicommon.isNetworkAvailable(context);
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down and the activity unregistered before the framework's own destroy
        // handling.
        uicommon.onDestroy();
        ManagerApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The helper pauses before the framework's pause.
        uicommon.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The helper resumes before the framework's resume.
        uicommon.onResume();
        super.onResume();
    }

    @Override
    public void showNetworkErrorDialog() {
        uicommon.showNetworkErrorDialog();
    }

    @Override
    public void cancelNetworkErrorDialog() {
        uicommon.cancelNetworkErrorDialog();
    }

    @Override
    public void showAlertDialog() {
        uicommon.showAlertDialog();
    }

    @Override
    public void showShareDialog(int nMode) {

    }


    @Override
    public void downloadText(String lastVersionId, String stringTypeName, long downloadRequestId, long downloadExpired,
                             String title, String cover) {
        uicommon.downloadText(lastVersionId, stringTypeName, downloadRequestId, downloadExpired, title, cover);
    }

    @Override
    public void downloadVideo(String videoUrl, String lastVersionId, String stringTypeName, String vid,
                              long downloadRequestId, long downloadExpired) {
        uicommon.downloadVideo(videoUrl, lastVersionId, stringTypeName, vid, downloadRequestId, downloadExpired);
    }

    /**
     * 载入语言配置.
     */
    public String loadLanguageConfig() {
        if (LOG) {
            Log.v(TAG, "loadLanguageConfig Enter|");
        }

        // The result is null when the device language is in use; otherwise it is the stored user
        // setting. load runs first so the reads see saved values.
        String sLanguage = null;
        MyPreferences.load(this);
        boolean bUseDevice = MyPreferences.getLanguageUseDevice();
        if (!bUseDevice) {
            sLanguage = MyPreferences.getLanguageUserSetting();
        }
        if (LOG) {
            Log.v(TAG, "loadLanguageConfig Leave|sLanguage=" + sLanguage);
        }

        return sLanguage;
    }

    /**
     * 保存语言配置.
     */
    public void saveLanguageConfig(String sLanguage) {
        if (LOG) {
            Log.v(TAG, "saveLanguageConfig Enter|sLanguage=" + sLanguage);
        }

        MyPreferences.load(this);
        // A null or empty value means "follow the device": the flag is set and the stored language
        // cleared to "". For "en", the flag becomes false and "en" is stored.
        if (sLanguage != null && sLanguage.length() > 0) {
            MyPreferences.setLanguageUseDevice(false);
            MyPreferences.setLanguageUserSetting(sLanguage);
        } else {
            MyPreferences.setLanguageUseDevice(true);
            MyPreferences.setLanguageUserSetting("");
        }

        if (LOG) {
            Log.v(TAG, "saveLanguageConfig Leave|");
        }
    }

    /**
     * 切换语言.
     */
    public boolean toggleLanguage(String sLanguage) {
        if (LOG) {
            Log.v(TAG, "toggleLanguage Enter|sLanguage=" + sLanguage);
        }

        boolean bRet = false;
        // Only "zh" (applied as zh-CN) and "en" are recognised; any other value changes nothing
        // and returns false.
        if ("zh".equals(sLanguage)) {
            this.toggleLanguage(Locale.SIMPLIFIED_CHINESE);// zh-CN
            bRet = true;
        } else if ("en".equals(sLanguage)) {
            this.toggleLanguage(Locale.ENGLISH);
            bRet = true;
        }

        if (LOG) {
            Log.v(TAG, "toggleLanguage Leave|bRet=" + bRet);
        }

        return bRet;
    }

    /**
     * 取得当前语言.
     */
    public String getLanguage() {
        Resources oResources = this.getResources();
        Configuration oConfiguration = oResources.getConfiguration();
        // Returns only the language part of the current locale, so zh-CN gives "zh".
        return oConfiguration.locale.getLanguage();
    }

    /**
     * 切换语言.
     */
    private void toggleLanguage(Locale oLocale) {
        // Changes both the JVM default locale and the base context's resource configuration; the
        // new Configuration carries only the locale.
        Locale.setDefault(oLocale);
        Configuration config = new Configuration();
        config.locale = oLocale;
        getBaseContext().getResources().updateConfiguration(config, null);
    }

    /**
     * 重新启动App.
     */
    public void restartApp() {
        if (LOG) {
            Log.v(TAG, "restartApp Enter|");
        }

        // Either value of the flag leads to ManagerApplication.close().
        if (TOGGLE_LANGUAGE_EXIT_FULL_APP) {
            ManagerApplication.getInstance().close();
        } else {
            ManagerApplication.getInstance().close();
        }

        if (LOG) {
            Log.v(TAG, "restartApp Leave|");
        }
    }

    /**
     * 要不要显示界面引导.
     */
    protected boolean showViewGuide(Intent oIntent) {
        if (LOG) {
            Log.v(TAG, "showViewGuide Enter|oIntent=" + oIntent);
        }

        boolean bShow = false;
        String sGuideId = null;
        SharedPreferences oPreference = null;
        if (oIntent != null) {
            // The key is per activity class; a MainActivity subclass uses
            // "ShowViewGuide.MainActivity". With a null intent no preference is read and the
            // method returns false.
            sGuideId = "ShowViewGuide." + this.getClass().getSimpleName();
            oPreference = PreferenceManager.getDefaultSharedPreferences(this);
        }
        if (oPreference != null && sGuideId != null) {
            // A missing key counts as true, so each class shows its guide the first time.
            bShow = oPreference.getBoolean(sGuideId, true);
        }
        if (bShow) {
            // The flag is committed as false before the guide starts, so the guide appears at most
            // once per class.
            SharedPreferences.Editor oEditor = oPreference.edit();
            oEditor.putBoolean(sGuideId, false);
            oEditor.commit();
        }
        if (bShow) {
            this.startActivity(oIntent);
            // Passing 0 and 0 switches off the transition animation into the guide.
            this.overridePendingTransition(0, 0);
        }

        if (LOG) {
            Log.v(TAG, "showViewGuide Leave|bShow=" + bShow);
        }

        return bShow;
    }
}
