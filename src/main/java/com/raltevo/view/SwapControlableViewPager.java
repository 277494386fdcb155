package com.raltevo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

// disable or enable [default: enable] swipe/slide operation on ViewPager
public class SwapControlableViewPager extends ViewPager
{
	private boolean swapable = true;

    /**
     * Constructor.
     * @param context the context in which the class is running
     */
    public SwapControlableViewPager(Context context) {
        super(context);
        swapable = true;
    }

    /**
     * Constructor.
     * @param context the context in which the class is running
     * @param attrs attributes defined in xml file
     */
    public SwapControlableViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        swapable = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, this method and onTouchEvent both return false, so the pager neither
        // steals nor handles gestures and its children still receive them.
        if (swapable) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(swapable) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * The flag is checked on every touch event, so a change applies from the next event onward.
     */
    public void setSwapable(boolean swapable) {
        this.swapable = swapable;
    }
}
