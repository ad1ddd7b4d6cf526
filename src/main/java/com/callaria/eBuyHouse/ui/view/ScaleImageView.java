/*
 * Every touch goes to a ScaleGestureDetector. Its listener keeps the total zoom in mScale, clamped
 * to 1..4, and applies each step to the current image matrix around the pinch focus. setScaleType
 * is overridden so that the caller's scale type is kept in mBaseScaleType and restored when the
 * zoom returns to 1.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a two-finger pinch, between 1x and 4x. Back at 1x it shows the
 * image as set up by setScaleType again.
 */
public class ScaleImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private ScaleGestureDetector mScaleDetector;
	private ScaleType mBaseScaleType;
	private float mScale = 1f;

	public ScaleImageView(Context context) {
		super(context);
		mBaseScaleType = getScaleType();
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the new total; factor is the step actually applied. Example: mScale 3.5
				// and a gesture factor of 1.5 give 5.25, which is clamped to 4, so factor is 4 /
				// 3.5 ≈ 1.14.
				float scale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), MAX_SCALE));
				float factor = scale / mScale;
				mScale = scale;
				if (scale == 1f) {
					// Calls super directly so this internal switch does not overwrite
					// mBaseScaleType; the switch to MATRIX below does the same.
					ScaleImageView.super.setScaleType(mBaseScaleType);
					return true;
				}
				// 以当前显示的矩阵为起点缩放
				Matrix matrix = new Matrix(getImageMatrix());
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				ScaleImageView.super.setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		mBaseScaleType = scaleType;
		super.setScaleType(scaleType);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		// Always claims the event so the detector sees the whole gesture; ImageView's own touch
		// handling is never run.
		return true;
	}
}
