/*
 * A loading dialog built from the progress_hud layout. show creates, fills and displays it in one
 * call, and the spinner's frame animation is started from onWindowFocusChanged once the window
 * exists.
 */
package com.callaria.eBuyHouse.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;

/**
 * 加载中对话框：转圈图标加一行提示文字。
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 背景是帧动画 spinner，窗口显示后才能开始播放
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		// The spinnerImageView background must be an AnimationDrawable for this cast; the method
		// runs on every focus change, losing focus included.
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();
	}

	/**
	 * An empty or null message hides the text line.
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setContentView(R.layout.progress_hud);
		TextView txt = (TextView) dialog.findViewById(R.id.message);
		if (message == null || message.length() == 0) {
			txt.setVisibility(View.GONE);
		} else {
			txt.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// The dialog is already showing when returned, so the caller only keeps it in order to
		// dismiss it.
		dialog.show();
		return dialog;
	}
}
