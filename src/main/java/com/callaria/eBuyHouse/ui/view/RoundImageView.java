package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.callaria.eBuyHouse.R;

/** 
 *@描述：圆形头像,不规则图片截取成圆形
 */
public class RoundImageView extends ImageView {
	/**半径*/
	private int radius;
	/**
	 * Shared by all instances and reset on each call, so getCroppedBitmap must only be used from
	 * one thread.
	 */
	private static final Matrix matrix=new Matrix();
	private static final Paint paint=new Paint();
	
	public RoundImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.RoundImageView);
		// 索引1：半径
		radius=typedArray.getDimensionPixelSize(R.styleable.RoundImageView_radius, 0);
		// 索引0：图片
		if(typedArray.hasValue(R.styleable.RoundImageView_src)){
			//只处理BitmapDrawable类型的图片
			Drawable d = typedArray.getDrawable(R.styleable.RoundImageView_src);
			if(d instanceof BitmapDrawable){
				BitmapDrawable dd=(BitmapDrawable)typedArray.getDrawable(R.styleable.RoundImageView_src);
				Bitmap bmp=dd.getBitmap();
				bmp=getCroppedBitmap(bmp,radius);
				setImageBitmap(bmp);
			}
		}
		typedArray.recycle();
	}
	
	public RoundImageView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	/**
	 * radius stays 0 with this constructor, so images are cropped at their shorter side.
	 */
	public RoundImageView(Context context){
		super(context);
	}
	
	public void setImageBitmap(Bitmap bmp,int width, int radius) {
		// A null bitmap is ignored and the current image stays.
		if(bmp!=null)
			super.setImageBitmap(getCroppedBitmap(bmp, radius));
	}
	
	@Override
	public void setImageBitmap(Bitmap bmp) {
		setImageBitmap(bmp,bmp == null ? 0 : bmp.getWidth(),radius);
	}
	
	@Override
	public void setImageResource(int resId) {// 如果在启动时调用此方法则radius=0
		Bitmap bmp=BitmapFactory.decodeResource(getResources(),resId);
		setImageBitmap(bmp);
	}
	
	public static Bitmap getCroppedBitmap(Bitmap bmp, int radius) {
		matrix.reset();
		paint.reset();
		float scale;
		// The shorter side is scaled to radius and drawn from the top-left. For example, 200x100
		// with radius 50 gives scale 0.5, and the left 50x50 is kept. Without a radius the shorter
		// side is used, so the image keeps its size.
		if (radius == 0)
			radius = Math.min(bmp.getWidth(), bmp.getHeight());
		if (bmp.getWidth() / (float) bmp.getHeight() >= 1) {
			scale = (float) radius / bmp.getHeight();// 高度填满
		} else {
			scale = (float) radius / bmp.getWidth();// 宽度填满
		}
		matrix.setScale(scale, scale);
		// radius is the side of the square output. For example, 100 gives a circle of radius 50
		// centred at (50,50).
		Bitmap output = Bitmap.createBitmap(radius, radius,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(radius / 2,
				radius / 2, radius / 2, paint);
		// SRC_IN keeps bitmap pixels only where the white circle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, matrix, paint);
		return output;
	}

}
