/*
 * Shows the user's profile screen and lets the user replace their avatar. The avatar image is
 * loaded from the "imageurl" extra, the nickname from the "nikenname" extra, and the phone number
 * from application state. Tapping the avatar slides up a bottom menu. Taking a photo (request 2)
 * or picking one from the gallery (request 1) leads to cropPhoto, which asks for a 300x300 square
 * crop (request 3). The cropped bitmap is kept in head, saved as a JPEG under path, encoded and
 * posted. The "user/header" reply then shows the server's message and puts head into the image
 * view.
 */
package com.callaria.eBuyHouse.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.ChangeUserHeaderRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.RoundImageView;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.util.ImageBase64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 个人中心
 */
public class ModifyUserActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	Title mTitle;
	private RelativeLayout my_name, my_password;
	private TextView name;
	private TextView phone_num;
	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "head.jpg";
	/**
	 * Folder where setPicToView saves the cropped avatar; it ends with a slash because "head.jpg"
	 * is appended to it directly.
	 */
	private String path = "/sdcard/eBuyHouse/";
	String nikenname;
	String imageurl;
	RoundImageView head_image;
	/**
	 * Holds the latest cropped avatar: set by the crop result, read by updataUserHeader for upload
	 * and by updataUserHeaderResult to display it.
	 */
	private Bitmap head;
	/**
	 * Compared with the action passed to handleSuccessResponse to pick out the avatar upload
	 * reply.
	 */
	private String requestURL = "user/header";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When restored from saved state, the activity relaunches the splash screen and exits; the
		// return skips setContentView and every view lookup below.
		if (isFromRestore(savedInstanceState)) {
			Intent it = new Intent().setClass(ModifyUserActivity.this,
					AppSplashActivity.class);
			startActivity(it);

			closeProgressDialog();

			finish();

			ManagerApplication.getInstance().exit(this);
			return;
		}
		setContentView(R.layout.activity_modify_user);
		my_name = (RelativeLayout) findViewById(R.id.my_name);
		my_password = (RelativeLayout) findViewById(R.id.my_password);
		name = (TextView) findViewById(R.id.name);
		phone_num = (TextView) findViewById(R.id.phone_num);
		nikenname = getIntent().getStringExtra("nikenname");
		imageurl = getIntent().getStringExtra("imageurl");
		head_image = (RoundImageView) findViewById(R.id.photo_img);
		// Loads the avatar into an 80dp-square view, with the same default drawable given for both
		// image arguments.
		VolleyWrapper.getImage(imageurl, new JSONObject(), head_image,
				R.drawable.modify_user, R.drawable.modify_user, this
						.getResources().getDimensionPixelSize(
								R.dimen.dimen80dp), this.getResources()
						.getDimensionPixelSize(R.dimen.dimen80dp));
		phone_num.setText(ManagerApplication.getInstance().getUserPhone());
		findViewById(R.id.modify_image).setOnClickListener(this);
		name.setText(nikenname);
		my_name.setOnClickListener(this);
		my_password.setOnClickListener(this);
		initTitile();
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

		mTitle.setText(R.string.modifyuser);

	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		// This single listener serves the profile rows and the bottom-menu buttons; the menu
		// buttons are only wired up once showChangeHearerView runs.
		switch (v.getId()) {
		case R.id.modify_image:
			showChangeHearerView();
			break;
		case R.id.my_name:
			it.setClass(ModifyUserActivity.this, EditUserNameActivity.class);
			startActivity(it);
			break;
		case R.id.my_password:
			it.setClass(ModifyUserActivity.this, EditPasswordActivity.class);
			startActivity(it);
			break;
		case R.id.take_photo:// 拍照
			cancelBottomMenu();
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its photo to head.jpg at the external storage root, and request 2
			// in onActivityResult rebuilds that same path, so both places must use
			// IMAGE_FILE_NAME.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
			// Request codes: 1 is a gallery pick, 2 is a camera shot, 3 is a crop;
			// onActivityResult switches on them.
			startActivityForResult(cameraIntent, 2);
			break;

		case R.id.select_img:// 从相册中选择
			cancelBottomMenu();
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(intent, 1);
			break;

		case R.id.cancel:
			cancelBottomMenu();
			break;
		}
	}

	/** 取消底部提示 **/
	private void cancelBottomMenu() {
		findViewById(R.id.botton_menu).startAnimation(
				AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom));
		// The slide-out animation is started before the menu is hidden with GONE.
		findViewById(R.id.botton_menu).setVisibility(View.GONE);
	}

	/** 显示更换头像菜单 **/
	private void showChangeHearerView() {
		findViewById(R.id.botton_menu).setVisibility(View.VISIBLE);
		findViewById(R.id.botton_menu).startAnimation(
				AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
		// Clicks on the menu container reach onClick, whose switch has no case for this id, so
		// they change nothing.
		findViewById(R.id.botton_menu).setOnClickListener(this);
		findViewById(R.id.take_photo).setOnClickListener(this);
		findViewById(R.id.select_img).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		if (action.equals(requestURL)) {
			updataUserHeaderResult(responseEntity);
		}
	}

	private void updataUserHeaderResult(BaseResponseEntity responseEntity) {
		SentDataResponse mSentDataResponse = (SentDataResponse) responseEntity;
		if (mSentDataResponse.getStatus().equals("200")) {
			Toast.makeText(this, mSentDataResponse.getData(), Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this, mSentDataResponse.getData(), Toast.LENGTH_SHORT)
					.show();
		}
		// The new avatar is shown once any reply arrives, whatever its status.
		head_image.setImageBitmap(head);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the name after returning from EditUserNameActivity; when the application has
		// no name, the nickname from the intent stays.
		if (ManagerApplication.getInstance().getUserName() != null) {
			name.setText(ManagerApplication.getInstance().getUserName());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// The gallery reply carries the picked image's URI, which is passed straight to
				// the crop step.
				cropPhoto(data.getData());
			}
			break;

		case 2:
			if (resultCode == Activity.RESULT_OK) {
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/" + IMAGE_FILE_NAME);
				cropPhoto(Uri.fromFile(temp));
			}
			break;

		case 3:
			// The crop reply carries the bitmap in the "data" extra because cropPhoto set
			// return-data; data is null when no result intent is returned.
			if (data != null) {
				Bundle extras = data.getExtras();
				head = extras.getParcelable("data");
				if (head != null) {
					// The bitmap is saved locally first, then uploaded from the same head field.
					setPicToView(head);
					updataUserHeader();
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void updataUserHeader() {
		ChangeUserHeaderRequest mChangeUserHeaderRequest = new ChangeUserHeaderRequest();
		// Sends city id "1" when no city has been selected.
		if (ManagerApplication.getInstance().getLastSelectCity() == null) {
			mChangeUserHeaderRequest.setCityid("1");
		} else {
			mChangeUserHeaderRequest.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
		mChangeUserHeaderRequest.setUid(ManagerApplication.getInstance()
				.getLoginId());
		mChangeUserHeaderRequest.setHead(ImageBase64.bitmaptoString(head, 100));
		makePostFormJSONRequest(mChangeUserHeaderRequest, 1);

	}

	public void cropPhoto(Uri uri) {
		// Asks the system crop screen for a 1:1 crop scaled to 300x300, returned as a bitmap in
		// the result intent under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	private void setPicToView(Bitmap mBitmap) {

		// Writes only when external storage is mounted; otherwise nothing is saved, but the upload
		// still runs.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream fos = null;
			File file = new File(path);
			file.mkdirs();// 创建文件夹
			String fileName = path + "head.jpg";// 照片命名
			try {
				fos = new FileOutputStream(fileName);
				// JPEG at quality 100, overwriting any earlier head.jpg in the folder.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// fos stays null when opening the file failed, so only a stream that was opened
				// gets flushed and closed.
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}
}
