package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * {@link Gallery} that turns a fling into a single left or right key step.
 */
public class MainScreenAdvGallery extends Gallery {
	private static final String TAG = "MainScreenAdvGallery";
    /**
     * Always true, so every key step is logged.
     */
    private static final boolean LOG = true;

    public MainScreenAdvGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

    
    /**
     * Each fling becomes one DPAD key press, so the gallery moves by exactly one item. Returning
     * true consumes the fling.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
    	int kEvent;
        if (e1 != null && e2 != null) {
	        // A finger moving right (end x greater than start x) maps to LEFT, which shows the
	        // previous item.
	        if (isScrollingLeftWithAction(e1,e2)) {
	            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
	        } else {
	            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
	        }
	        // The KeyEvent passed in is null, which the onKeyDown override below only logs.
	        onKeyDown(kEvent, null);
        }
        else {
	        // Without the two events, the sign of the horizontal velocity decides as above. For
	        // example vx=-800 (finger moving left) gives right.
	        if (isScrollingLeft(velocityX, velocityY)) {
	            kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
	        } else {
	            kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
	        }
	        onKeyDown(kEvent, null);
        }
        return true;
    }

    
    private boolean isScrollingLeft(float velocityX, float velocityY) {
        return velocityX > 0;
    }
    
    private boolean isScrollingLeftWithAction(MotionEvent pre, MotionEvent cur) {
        return cur.getX() > pre.getX();
    }
    
    /**
     * Left empty, so a long press on an item does nothing.
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (LOG) Log.d(TAG, "onKeyDown Debug|keyCode=" + keyCode + ",event=" + event);
        return super.onKeyDown(keyCode, event);
    }
}
