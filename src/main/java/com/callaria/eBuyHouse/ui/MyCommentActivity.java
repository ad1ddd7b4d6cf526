/*
 * Lets the user write a review for the item passed in the INTENT_BID extra, give three star
 * ratings, and attach pictures from the camera or the gallery. Both picture sources go through the
 * system crop activity. The returned bitmap is saved as a JPEG in the folder in path and added to
 * GridAdapter. In the grid, the trailing add tile opens the bottom menu, and any other tile opens
 * ImageViewerActivity; its delete_list result removes pictures by index. On confirm, each stored
 * picture path is converted, the results are comma-joined, and they are sent with the text through
 * sendCommentData.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.SendCommentDataRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.album.GridItem;
import com.callaria.eBuyHouse.ui.view.PictureGridView;
import com.callaria.eBuyHouse.ui.view.PictureItem;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.util.ImageBase64;
import com.callaria.eBuyHouse.util.Mylog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseFragmentActivity implements View.OnClickListener {
    EditText content;
    RatingBar rating1, rating2, rating3;
    TextView fenshu1, fenshu2, fenshu3;
    TextView confirm;
    PictureGridView grid;
    Title mTitle;
    GridAdapter adapter;

    /**
     * Read from the INTENT_BID extra in onCreate and sent unchanged as the request's bid.
     */
    String bid;
    public static final String PRE_NAME_PIC_LIST = "pictureList";
    private final int RESPONSE_CODE_SELECT_PIC = 10003;
    /**
     * Request code for ImageViewerActivity; its OK result carries the delete_list extra handled in
     * onActivityResult.
     */
    private final int RESPONSE_CODE_VIEW_PIC = 10004;
    private final int RESPONSE_CODE_RECORD_VOICE = 10005;
    private final int RESPONSE_CODE_PLAY_VOICE = 10006;
    private final int RESPONSE_CODE_SELECT_TAG = 10007;
    private final int RESPONSE_CODE_SELECT_STUDENT = 10008;

    /**
     * Request codes for the picture chain: SELECT_IMG and TAKE_PHOTO results both lead to
     * cropPhoto, and the CROP_IMG result is what gets saved.
     */
    private final static int SELECT_IMG = 1;
    private final static int TAKE_PHOTO = 2;
    private final static int CROP_IMG = 3;

    private Bitmap head;
    /**
     * Ends with a slash, so file names are appended directly; shared by the camera output file and
     * the saved crops.
     */
    private String path = Environment.getExternalStorageDirectory() + "/eBuyHouse/";// sd路径

    /**
     * The camera always writes to this one name under path, so each new photo replaces the last;
     * the TAKE_PHOTO branch reads it back from the same place.
     */
    private String cameraName = "camera.jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore from saved state the screen is not built: it starts the splash activity,
        // finishes itself and calls the application's exit.
        if (isFromRestore(savedInstanceState)) {
            Intent intent = new Intent().setClass(this, AppSplashActivity.class);
            this.startActivity(intent);
            closeProgressDialog();
            this.finish();
            ManagerApplication.getInstance().exit(this);

        } else {
        setContentView(R.layout.activity_my_comment);

        fenshu1 = (TextView) findViewById(R.id.fenshu1);
        fenshu2 = (TextView) findViewById(R.id.fenshu2);
        fenshu3 = (TextView) findViewById(R.id.fenshu3);
        confirm = (TextView) findViewById(R.id.confirm);
        rating1 = (RatingBar) findViewById(R.id.rating1);
        rating2 = (RatingBar) findViewById(R.id.rating2);
        rating3 = (RatingBar) findViewById(R.id.rating3);
        content = (EditText) findViewById(R.id.content);
        bid = getIntent().getStringExtra("INTENT_BID");
        // Each bar mirrors its value into its own text view, e.g. a 3.5-star rating shows "3.5".
        rating1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                fenshu1.setText(String.valueOf(rating));

            }
        });
        rating2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                fenshu2.setText(String.valueOf(rating));

            }
        });
        rating3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                fenshu3.setText(String.valueOf(rating));

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String contenttext = content.getText().toString();
                StringBuffer imgSb = new StringBuffer();
                int i = 0;
                // getList also returns the add tile; the tile is built without setPath, and any
                // item with a null or empty path is skipped.
                for (PictureItem item : adapter.getList()) {
                    if (item.getPath() == null || item.getPath().length() == 0)
                        continue;
                    // i counts only pictures actually appended, so two pictures give "A,B" with no
                    // leading or trailing comma.
                    if (i != 0) {
                        imgSb.append(",");
                    }
                    imgSb.append(ImageBase64.bitmapPathtoString(item.getPath(), 100));
                    i++;
                }
                // Only an exactly empty string is rejected; text of spaces alone is still sent.
                if (contenttext.equals("")) {
                    Toast.makeText(MyCommentActivity.this, "请输入评论内容", Toast.LENGTH_LONG).show();
                } else {
                    sendCommentData(contenttext, imgSb.toString());
                }

            }
        });

        initTitile();

        final ToggleButton anonymous = (ToggleButton) findViewById(R.id.anonymous);
        anonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        grid = (PictureGridView) findViewById(R.id.gridview);
        // The list starts empty, so the constructor leaves the grid holding only the add tile.
        adapter = new GridAdapter(this, new ArrayList<PictureItem>());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast and tag read rely on getView always returning a GridItem tagged with
                // its PictureItem.
                GridItem item = (GridItem) view;
                PictureItem picItem = (PictureItem) item.getTag();
                // The add tile opens the photo-source menu; a picture tile opens the viewer at the
                // tapped position with all paths as one string.
                if (picItem.getType() == PictureItem.Type.NONE_TYPE) {
                    showChangeHearerView();
                } else {
                    String listString = transLateListToString();
                    Intent intent = new Intent(MyCommentActivity.this, ImageViewerActivity.class);
                    intent.putExtra("select_index", position);
                    intent.putExtra("pictureList", listString);
                    startActivityForResult(intent, RESPONSE_CODE_VIEW_PIC);
                }
            }
        });

        }


    }

    /**
     * Builds a space-separated list of file paths in grid order. ID_TYPE items are resolved
     * through the MediaStore _data column, and PATH_TYPE items use their stored path. The loop
     * stops at the first item of any other type, i.e. the trailing add tile. Example: two saved
     * crops followed by the tile give "p1 p2 ", because the separator after p2 is added before the
     * loop reaches the tile.
     */
    private String transLateListToString() {
        String ret = "";
        String[] projection = {"_id", "_data"};
        if (adapter != null) {
            List<PictureItem> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                PictureItem item = list.get(i);
                if (item.getType() == PictureItem.Type.ID_TYPE) {
                    String id = item.getId();
                    // Selects the single image row whose _id equals the item's id.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=" + id, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        cursor.close();
                        ret += path;
                    }
                } else if (item.getType() == PictureItem.Type.PATH_TYPE) {
                    ret += item.getPath();
                } else {
                    break;
                }
                if (i < list.size() - 1) {
                    ret += " ";
                }
            }
        }
        return ret;
    }

    /**
     * Opens a progress dialog that handleSuccessResponse closes. City id comes from the last
     * selected city, uid from the login id, and bid from the intent. A null or empty image string
     * is sent as "".
     */
    public void sendCommentData(String contenttext, String img) {
        showProgressDialog(R.string.loading);

        SendCommentDataRequest request = new SendCommentDataRequest();
        request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        request.setUid(ManagerApplication.getInstance().getLoginId());
        request.setBid(bid);
        if (img != null && img.length() != 0) {
            request.setImage(img);
        } else {
            request.setImage("");
        }
        request.setContent(contenttext);
        makePostFormJSONRequest(request, 1);
    }

    private void initTitile() {
        mTitle = (Title) findViewById(R.id.title);
        mTitle.setLeftButtonIcon(R.drawable.back_button);
        mTitle.setLeftBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTitle.setText(R.string.mycomment);

    }

    /**
     * Closes the dialog for every action but only examines "building/reviewadd". Status "200" sets
     * RESULT_OK for the caller and finishes; any other status leaves the screen open so the user
     * can resubmit.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("building/reviewadd")) {
            SentDataResponse data = ((SentDataResponse) responseEntity);
            if (data.getStatus().equals("200")) {
                Toast.makeText(this, "评论成功，正在等待审核", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, "评论失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /*
         * 调用照片裁剪
         */
    public void cropPhoto(Uri uri) {
        // Asks the crop activity for a 1:1 crop scaled to 300x300, returned as a bitmap in the
        // result's "data" extra; the result arrives as CROP_IMG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_IMG);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param mBitmap
     */
    private void setPicToView(Bitmap mBitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fileOut = null;
            File file = new File(path);
            file.mkdirs();// 创建文件夹
            long tempid = System.currentTimeMillis();
            String fileName = path + "comment" + tempid + ".jpg";// 图片名字
            try {
                fileOut = new FileOutputStream(fileName);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;// no item for a picture that was not written
            } finally {
                if (fileOut != null) {
                    try {
                        fileOut.flush();
                        fileOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            PictureItem item = new PictureItem();
            item.setId(tempid + "");
            item.setType(PictureItem.Type.PATH_TYPE);
            item.setPath(fileName);
            List<PictureItem> imgList = new ArrayList<PictureItem>();
            imgList.add(item);
            // addPic takes a list, so the single item is wrapped; the adapter moves the add tile
            // back to the end.
            adapter.addPic(imgList);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_IMG:
                if (resultCode == RESULT_OK) {// 如果返回码是可以用的
                    cropPhoto(data.getData());
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera was told via EXTRA_OUTPUT to write to this file, so the photo is
                    // read from disk rather than from the result intent.
                    File temp = new File(path + cameraName);
                    cropPhoto(Uri.fromFile(temp));// 裁剪图片
                }
                break;
            case CROP_IMG:
                // Checks data and the bitmap, not resultCode, so a result without a bitmap adds
                // nothing.
                if (data != null) {
                    head = data.getExtras().getParcelable("data");
                    if (head != null) {
                        setPicToView(head);// 保存在SD卡中
                    }
                }

                break;
            case RESPONSE_CODE_VIEW_PIC: {
                Mylog.Log_v("delete string = RESPONSE_CODE_VIEW_PIC" + "code ="
                        + resultCode);
                if (resultCode == RESULT_OK) {
                    // delete_list holds space-separated grid indexes, e.g. "0 2" removes the first
                    // and third pictures.
                    String deleteString = data
                            .getStringExtra("delete_list");

                    if (!"".equals(deleteString)) {
                        Mylog.Log_v("delete string = " + deleteString);
                        String[] idArray = deleteString.split(" ");
                        if (adapter != null)
                            adapter.deleteIndexPic(idArray);
                    } else {
                        // An empty list returns at once, so super.onActivityResult is not reached
                        // in that case.
                        return;
                    }
                }
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The slide-out animation is started and the menu is set to GONE right after.
     */
    private void cancelBottomMenu() {
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.slide_out_bottom);
        findViewById(R.id.botton_menu).startAnimation(anim);
        findViewById(R.id.botton_menu).setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard if a view has focus, then slides the menu in. It attaches this
     * activity as the click listener for the menu and its three buttons, which onClick routes by
     * view id.
     */
    private void showChangeHearerView() {

        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

        findViewById(R.id.botton_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.botton_menu).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
        findViewById(R.id.botton_menu).setOnClickListener(this);
        findViewById(R.id.take_photo).setOnClickListener(this);
        findViewById(R.id.select_img).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.take_photo:
                new File(path).mkdirs();// the folder may not exist yet
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(path, cameraName)));// 保存图片
                startActivityForResult(cameraIntent, TAKE_PHOTO);

                findViewById(R.id.botton_menu)
                        .setVisibility(View.GONE);
                break;
            case R.id.select_img:
                // The pick result's content Uri goes straight to cropPhoto through the SELECT_IMG
                // branch.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(pickIntent, SELECT_IMG);

                findViewById(R.id.botton_menu)
                        .setVisibility(View.GONE);
                break;
            case R.id.cancel:
                cancelBottomMenu();
                break;
        }
    }

    /**
     * Holds the picture items shown in the grid. Each mutation first strips a trailing NONE_TYPE
     * add tile, changes the list, then appends a new tile while fewer than four entries remain. So
     * the list is either up to three pictures plus the tile, or four pictures and no tile.
     */
    private class GridAdapter extends BaseAdapter {

        private Context mContext;
        private List<PictureItem> iDList = new ArrayList<PictureItem>();

        public GridAdapter(Context ctx, List<PictureItem> list) {
            mContext = ctx;
            // iDList is freshly created here, so the strip step finds nothing; the passed items
            // are then copied in.
            int size = iDList.size();
            if (size > 0) {
                PictureItem item = iDList.get(size - 1);
                if (item.getType() == PictureItem.Type.NONE_TYPE)
                    iDList.remove(size - 1);
            }
            iDList.addAll(list);
            // Example: three pictures give size 3, so the tile is added; with four pictures no
            // tile is added and the grid offers no way to add more.
            if (iDList.size() >= 0 && iDList.size() < 4) {
                PictureItem item = new PictureItem();
                item.setType(PictureItem.Type.NONE_TYPE);
                item.setId("-1");
                iDList.add(item);
            }
        }

        List<PictureItem> getList() {
            return iDList;
        }

        private void addPic(List<PictureItem> list) {
            int size = iDList.size();
            if (size > 0) {
                PictureItem item = iDList.get(size - 1);
                if (item.getType() == PictureItem.Type.NONE_TYPE)
                    iDList.remove(size - 1);
            }
            iDList.addAll(list);
            if (iDList.size() >= 0 && iDList.size() < 4) {
                PictureItem item = new PictureItem();
                item.setType(PictureItem.Type.NONE_TYPE);
                item.setId("-1");
                iDList.add(item);
            }
            notifyDataSetChanged();

        }

        /**
         * Indexes refer to the list after the tile is stripped. Items are collected first and then
         * removed together, so removing one does not shift the indexes of the others. A
         * non-numeric entry throws NumberFormatException, and an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        private void deleteIndexPic(String[] list) {
            int size = iDList.size();
            if (size > 0) {
                PictureItem item = iDList.get(size - 1);
                if (item.getType() == PictureItem.Type.NONE_TYPE)
                    iDList.remove(size - 1);
            }
            List<PictureItem> deleteList = new ArrayList<PictureItem>();
            for (int i = 0; i < list.length; i++) {
                int index = Integer.valueOf(list[i]);
                deleteList.add(iDList.get(index));
            }
            iDList.removeAll(deleteList);
            if (iDList.size() >= 0 && iDList.size() < 4) {
                PictureItem item = new PictureItem();
                item.setType(PictureItem.Type.NONE_TYPE);
                item.setId("-1");
                iDList.add(item);
            }
            notifyDataSetChanged();
        }

        /**
         * Counts pictures only, leaving out a trailing add tile; getOtherPicCount is the free
         * slots out of four, e.g. one picture leaves 3.
         */
        public int getPicCount() {
            int size = iDList.size();
            if (size > 0) {
                PictureItem item = iDList.get(size - 1);
                if (item.getType() == PictureItem.Type.NONE_TYPE)
                    size--;
            }
            return size;
        }

        public int getOtherPicCount() {
            return 4 - getPicCount();
        }

        @Override
        public int getCount() {
            return iDList.size();
        }

        @Override
        public Integer getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are parsed as longs: "-1" for the add tile, millis for saved crops, and
            // MediaStore ids for ID_TYPE; an id that does not parse throws.
            return Long.valueOf(iDList.get(position).getId());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItem item = null;
            // Reuses a recycled GridItem when the grid supplies one and creates a new one
            // otherwise.
            if (convertView == null) {
                item = new GridItem(mContext);
            } else {
                item = (GridItem) convertView;
            }
            PictureItem.Type type = iDList.get(position).getType();
            // ID_TYPE items are resolved to a file path through MediaStore, as in
            // transLateListToString, before decoding with the 100, 100 arguments.
            if (type == PictureItem.Type.ID_TYPE) {
                int _id = Integer.valueOf(iDList.get(position).getId());
                String[] projection = {"_id", "_data"};
                String filePath = "";
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=" + _id, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    filePath = cursor.getString(cursor.getColumnIndex("_data"));
                    cursor.close();
                }
                Bitmap bitmap = ImageUtil.decodeFileAsBitmap(filePath, 100, 100);
                item.setImgBitmap(bitmap);
            } else if (type == PictureItem.Type.PATH_TYPE) {
                Bitmap bitmap = ImageUtil.decodeFileAsBitmap(iDList.get(position).getPath(), 100, 100);
                item.setImgBitmap(bitmap);
            } else if (type == PictureItem.Type.NONE_TYPE) {
                item.setImgResId(R.drawable.add_pic);
            }
            // Set on every call so a recycled view never keeps the tag of a previous position.
            item.setTag(iDList.get(position));
            return item;
        }
    }
    }
