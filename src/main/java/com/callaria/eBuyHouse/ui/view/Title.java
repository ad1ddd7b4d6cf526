/*
 * Builds a custom title bar from R.layout.title with a left click area, centre text and right-hand
 * buttons, and lets the hosting screen set text, icons, visibility and click handlers. The
 * constructor calls createTitle, which inflates the layout, wraps it in a new LinearLayout and
 * adds that to this view. The setters then act on the fields looked up there, so none of them may
 * be called before the constructor has finished.
 */
package com.callaria.eBuyHouse.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;

/** 
 *@描述：自定义标题栏
 */
public class Title extends RelativeLayout{
	
	private Button mTitleLeftButton;
	private Button mTitleRightButton;
	private TextView mTitleText;
	private Context mContext = null;
	private RelativeLayout mLayout = null;
	private RelativeLayout mTltleLeftClick = null;
	private RelativeLayout mLayoutall=null;
	private RelativeLayout mTltleRightClick = null;
	public Title(Context context, AttributeSet attrs){
		super(context,attrs);
		createTitle(context);
	}
	/**
	 * 
	 * @功能：创建标题栏
	 * @param context
	 */
	public void createTitle(Context context){
		// Each call inflates and adds another bar and repoints the fields at its views, so calling
		// it again after the constructor leaves two bars.
		mContext=context;
		initView();
	}
	
	private void initView(){
		LayoutInflater flater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout_ attributes from the XML are not
		// applied; it is then placed inside a plain LinearLayout.
		mLayout = (RelativeLayout)flater.inflate(R.layout.title, null);
		mLayoutall=(RelativeLayout)mLayout.findViewById(R.id.title_right_message_btn);
		mTltleLeftClick = (RelativeLayout) mLayout.findViewById(R.id.title_left_click);
		mTitleLeftButton = (Button) mLayout.findViewById(R.id.title_left_button);
		mTitleRightButton = (Button) mLayout.findViewById(R.id.title_right_button);
		mTitleText = (TextView) mLayout.findViewById(R.id.titletext);
		// Empty listeners make these areas clickable, so they take taps and do nothing until a
		// setter replaces them.
		mLayoutall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		mTitleText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		mTltleLeftClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		mTltleRightClick = (RelativeLayout) mLayout.findViewById(R.id.title_right_click);
		mTltleRightClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		LinearLayout titleLayout = new LinearLayout(mContext);
		titleLayout.addView(mLayout);
		addView(titleLayout);
	}
	

	public void setText(int sid){
		mTitleText.setText(sid);
	}
	public void setTextSize(int sid){
		// TextView.setTextSize treats the value as scaled pixels.
		mTitleText.setTextSize(sid);
	}
	
	public void setText(String str){
		mTitleText.setText(str);
	}
	public void setTextOnClick(View.OnClickListener listener){
		mTitleText.setOnClickListener(listener);
	}
	
	public void setmLayoutallOnClick(View.OnClickListener listener){
		mLayoutall.setOnClickListener(listener);
	}
	
	public void setLeftBtnOnClick(View.OnClickListener listener){
		mTltleLeftClick.setOnClickListener(listener);
	}
	
	public void setRightBtnOnClick(View.OnClickListener listener){
		// Unlike the left side, the listener goes on the button itself, so the right click area
		// keeps its empty listener.
		mTitleRightButton.setOnClickListener(listener);
	}
	
	
	@SuppressLint("NewApi") public void setLeftButtonIcon(int resid){
		// Sets the background, so the image is stretched to the button's bounds.
		mTitleLeftButton.setBackgroundResource(resid);
	}
	public void setRightButtonIcon(int resId) {
		mTitleRightButton.setBackgroundResource(resId);
	}
	
	public void setRightButtonText(String str){
		mTitleRightButton.setText(str);
	}
	
	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setRightButtonVisible(int visible){
		mTitleRightButton.setVisibility(visible);
	}
	
	public void setLeftButtonVisible(int visible){
		mTitleLeftButton.setVisibility(visible);
	}
}
