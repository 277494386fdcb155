/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the base class and
 * prints its stack trace, so a failing event does not propagate.
 */
package com.raltevo.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ReadChapterViewPager extends ViewPager
{
	public ReadChapterViewPager(Context context)
	{
		super(context);
	}

	public ReadChapterViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Stays false when the base call throws, so that event is reported as not intercepted.
		boolean result = false;

		try
		{
			result = super.onInterceptTouchEvent(ev);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}

		return result;
	}
}
