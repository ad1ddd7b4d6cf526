/*
 * Maps animation progress onto a cubic curve whose overshoot grows with the tension.
 */
package com.callaria.eBuyHouse.ui;

import android.view.animation.Interpolator;

/**
 * Overshoot curve for the radar icons: they fly out a little past their place and settle back.
 * The int is the tension, how far they overshoot (0: none).
 */
public class MyInterpolator implements Interpolator {

	private final float tension;

	public MyInterpolator(int tension) {
		this.tension = tension;
	}

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		// Worked example: with tension 2 at t 0.8, u is -0.2, so the result is 0.04 × 1.4 + 1 =
		// 1.056, just past the end; t 0 gives 0 and t 1 gives 1.
		return t * t * ((tension + 1) * t + tension) + 1.0f;
	}
}
