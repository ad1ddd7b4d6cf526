/*
 * Shows a bottom-style share sheet for one house entry and sends it to WeChat or QQ Zone through
 * the Tencent SDKs. The entity's type picks the content: type 0 becomes a webpage card with a
 * cached thumbnail, and type 1 becomes a plain text message. Each tap on an option first closes
 * the dialog and then starts the matching send. WeChat sends and the QQ Zone call each run on a
 * new background thread. The QQ Zone result comes back through a listener that shows a toast.
 */
package com.callaria.eBuyHouse.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatec.net.volleywrapper.L2ImageCache;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.ui.interfaze.IMessageBase;
import com.callaria.eBuyHouse.ui.view.Util;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareDialog extends Dialog implements View.OnClickListener{

    private LinearLayout friendLayout;
    private LinearLayout circleLayout;
    private TextView cancel;
    private final IMessageBase iMessage;
    /**
     * Must be an Activity, because the QQ Zone share and its listener cast it to one.
     */
    private final Context mContext;
    private LayoutInflater m_oInflater = null;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Sent as the "req_type" value of every QQ Zone share; nothing in this class changes it.
     */
    private static int shareType = 6;
    /**
     * Its type drives both the layout and the message: 0 sends a webpage, 1 sends text, and any
     * other value makes WeChat sends do nothing.
     */
    private ShareEntity entity;
    private LinearLayout space;

    public ShareDialog(Context context, int theme, IMessageBase im, ShareEntity entity) {
        super(context, theme);

        this.mContext = context;
        this.iMessage = im;
        m_oInflater = LayoutInflater.from(context);
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both SDK clients are created here, before initDialog attaches the click listeners, so no
        // option can be tapped while either client is still null.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        initDialog();

    }

    public void initDialog(){

        setContentView(R.layout.dialog_share);

        this.friendLayout = (LinearLayout) findViewById(R.id.friend_layout);
        this.circleLayout = (LinearLayout) findViewById(R.id.circle_layout);
        this.space = (LinearLayout) findViewById(R.id.space_layout);
        this.cancel = (TextView) findViewById(R.id.cancel);

        // text messages can only be sent to a friend
        if (entity.getType() == 1){
            // The space row is QQ Zone, which also needs a title and picture, so only the friend
            // and cancel rows stay visible.
            circleLayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }

        this.friendLayout.setOnClickListener(this);
        this.circleLayout.setOnClickListener(this);
        this.space.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the sheet before any send starts, whichever row was tapped.
        dismiss();
        switch (v.getId()){
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.friend_layout:
                sendToFriend(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.circle_layout:
                sendToFriend(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.space_layout:
                shareToQzone();
                break;
        }
    }



    /**
     * For type 0, sendType picks the chat or the timeline. Type 1 ignores it and always goes to a
     * chat. Any exception is printed and dropped, so a failed send shows nothing to the user.
     */
    private void sendToFriend(final int sendType){

        new Thread(){
            @Override
            public void run() {
                try {
                if (entity.getType() == 0){
                    Log.d("image", "entity.getHousePicture() = " + entity.getHousePicture());

                    // These pixel sizes rebuild the image loader's cache key; if the dimens
                    // resolve to 230 and 170 px, the key is "#W230#H170" followed by the picture
                    // URL.
                    int width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen115dp);
                    int height = mContext.getResources().getDimensionPixelSize(R.dimen.dimen85dp);

                    // cache key of the house picture as stored by the image loader
                    String url = "#W" + width + "#H" + height + entity.getHousePicture();
                    String storeHash = String.valueOf("ebuyhouse".hashCode());
                    Bitmap bmpTmp = L2ImageCache.createDefaultInstance(mContext).getBitmap(url);
                    // On a cache miss or an empty bitmap, the launcher icon becomes the thumbnail,
                    // so a card is still sent.
                    if (bmpTmp == null || bmpTmp.getByteCount() == 0){
                        bmpTmp = BitmapFactory.decodeResource(mContext.getResources(),
                                R.drawable.ic_launcher);
                    }
                    // Forced to 100 by 100 without keeping aspect ratio, so a 230 by 170 picture
                    // is squeezed into a square.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmpTmp, 100, 100, true);
                  WXWebpageObject webpage = new WXWebpageObject();

                    // A null or empty jump URL falls back to a fixed default page, so the card
                    // always has a link.
                    if (entity.getJumpUrl() == null || entity.getJumpUrl().equals("")){
                       webpage.webpageUrl = "http://www.house-app.example/api/test?cityid=1";
                    }else {
                        webpage.webpageUrl = entity.getJumpUrl();
                    }
                    WXMediaMessage msg = new WXMediaMessage(webpage);

                    msg.title = entity.getHouseName();
                    msg.description = entity.getHouseDescription();

                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives each request a distinct id, such as "webpage1234" at millisecond 1234.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = sendType;
                    api.sendReq(req);

                }else if (entity.getType() == 1){
                    String content = entity.getHouseName();
                    // With no house name there is nothing to send, so it returns silently.
                    if(content == null || content.length() == 0) {
                        return;
                    }
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = content;
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = content;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("text");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }


              }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }


    //QQ空间的分享方法 - 分享
    private void shareToQzone () {
        // QQ Zone reads its fields by key; the picture URL goes into a one-item list even when it
        // is null.
        Bundle params = new Bundle();
        params.putInt("req_type", shareType);
        params.putString("title", entity.getHouseName());// 标题
        params.putString("summary", entity.getHouseDescription());// 摘要
        String pictureUrl = entity.getHousePicture();
        ArrayList<String> imgDatas = new ArrayList<String>();
        imgDatas.add(pictureUrl);
        params.putStringArrayList("imageUrl", imgDatas);

        doShareToQzone(params);
    }


    /**
     * 必须放到子线程中执行
     *
     * @param  params
     */
    private void doShareToQzone(final Bundle params) {
        // Captured outside the thread because the SDK call needs the Activity.
        final Activity activity = (Activity) mContext;
        new Thread(new Runnable() {

            @Override
            public void run() {
                mTencent.shareToQzone(activity, params, qZoneShareListener);
            }
        }).start();
    }



    /**
     * Cancel only shows a toast; error and success also close the dialog.
     */
    IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            Util.toastMessage(((Activity) mContext), "取消分享");
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(((Activity) mContext), "onError: " + e.errorMessage, "e");
            dismiss();
        }

        @Override
        public void onComplete(Object response) {
            Util.toastMessage(((Activity) mContext), "分享成功");
            dismiss();
        }

    };
    /**
     * A null type yields just the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();        }


    /**
     * Copies the top-left square whose side is the shorter edge: a 300 by 200 bitmap gives the 200
     * by 200 region at (0,0). It then encodes that square as full-quality JPEG bytes.
     */
    public static byte[] bmpToByteArray2(final Bitmap bmp, final boolean needRecycle) {
        int size = 0, length = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            size = bmp.getWidth();
            length = bmp.getWidth();
        } else {
            size = bmp.getHeight();
            length = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, so any transparency is lost before encoding.
        Bitmap bitmap = Bitmap.createBitmap(size, length, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp, new Rect(0, 0, size, length), new Rect(0, 0, size, length), null);

        // Only the source bitmap is recycled here, and only when the caller asks; the square copy
        // is always recycled after compressing.
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        bitmap.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            size = bmp.getHeight();
            length = bmp.getHeight();
        }

        return result;
    }
}
