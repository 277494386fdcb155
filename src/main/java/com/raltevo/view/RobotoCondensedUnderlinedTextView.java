/*
 * A Roboto Condensed TextView that also draws a solid bar of a set color and height along its
 * bottom edge. The font type maps to one of five font files, as in the plain variant, and is
 * applied after the XML attributes are read or when setFontType changes it. onDraw paints the bar
 * over the text's bottom area with a single Paint. setUnderlineHeight grows or shrinks the bottom
 * padding by the change in height so the text stays clear of the bar, and setUnderlineColor
 * updates the Paint and redraws.
 */
package com.raltevo.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltevo.mnc.R;

import unnamed.TypefaceCache;

public class RobotoCondensedUnderlinedTextView extends TextView
{
	/**
	 * This is the only paint used for the bar. Its color is what setUnderlineColor compares
	 * against.
	 */
	private final Paint underlinePaint = new Paint();
	private int fontType = 0;
	/**
	 * The bar thickness in pixels, kept non-negative by setUnderlineHeight. It is also counted
	 * into the bottom padding.
	 */
	private int underlineHeight;
	private int underlineColor;

	public RobotoCondensedUnderlinedTextView(Context context)
	{
		super(context);
		// Without attributes the bar height stays 0, so onDraw draws an empty rectangle until
		// setUnderlineHeight is called.
		applyFont(context);
	}

	public RobotoCondensedUnderlinedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		Theme theme = context.getTheme();
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, R.styleable.RobotoCondensedUnderlinedTextView, 0, 0);

		try {
			setFontType(a.getInteger(0, 0));
			// Index 2 is the bar color and defaults to R.color.raltevo_color. Index 1 is the bar
			// height and defaults to 1 pixel.
			setUnderlineColor(a.getColor(2, context.getResources().getColor(R.color.raltevo_color)));
			// The base constructor has already applied the XML padding, so the default height of 1
			// adds to it: bottom padding 4 becomes 5.
			setUnderlineHeight(a.getDimensionPixelSize(1, 1));
		} finally {
			a.recycle();
		}
		applyFont(context);
	}

	public RobotoCondensedUnderlinedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		Theme theme = context.getTheme();
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, R.styleable.RobotoCondensedUnderlinedTextView, 0, 0);

		try {
			setFontType(a.getInteger(0, 0));
			setUnderlineColor(a.getColor(2, context.getResources().getColor(R.color.raltevo_color)));
			setUnderlineHeight(a.getDimensionPixelSize(1, 1));
		} finally {
			a.recycle();
		}
		applyFont(context);
	}
	
	private void applyFont(Context context)
	{
		if (isInEditMode() == false)
		{
			switch (fontType)
			{
			case 0:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/RobotoCondensed-Regular.ttf"));
				break;

			case 1:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/RobotoCondensed-Thin.ttf"));
				break;

			case 2:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/RobotoCondensed-Light.ttf"));
				break;

			case 3:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/RobotoCondensed-LightItalic.ttf"));
				break;

			case 4:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/RobotoCondensed-Bold.ttf"));
				break;

			default:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/RobotoCondensed-Regular.ttf"));
				break;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// The rectangle spans the full width and the last underlineHeight pixels. For example,
		// with height 3 on a 40-pixel-tall view it covers y 37 to 40.
		canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(),
				underlinePaint);
	}

	public void setFontType(int fontType)
	{
		if (this.fontType != fontType)
		{
			this.fontType = fontType;
			applyFont(getContext());
			invalidate();
		}
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom)
	{
		super.setPadding(left, top, right, bottom);
	}

	public void setUnderlineColor(int color)
	{
		// The new color is compared with the Paint's current color, so setting the same color
		// skips the invalidate.
		if (underlinePaint.getColor() != color)
		{
			underlineColor = color;
			underlinePaint.setColor(underlineColor);
			invalidate();
		}
	}

	public void setUnderlineHeight(int height)
	{
		// A negative height is treated as 0, so the bar and its padding share can shrink to
		// nothing but never below that.
		if (height < 0)
		{
			height = 0;
		}

		// An unchanged height returns early, which leaves the padding untouched.
		if (height != underlineHeight)
		{
			int oldHeight = underlineHeight;
			underlineHeight = height;
			// The change in height is added to the current bottom padding so text sits above the bar.
			// For example, padding 8 with height going from 0 to 3 becomes 11.
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
					getPaddingBottom() + underlineHeight - oldHeight);
		}
	}
}
