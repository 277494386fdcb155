package com.raltevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.TypefaceCache;

/**
 * A Button drawn with the FontAwesome icon font; its text is a glyph.
 */
public class FontAwesomeButton extends Button
{
	public FontAwesomeButton(Context context)
	{
		super(context);
		applyFont(context);
	}

	public FontAwesomeButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyFont(context);
	}

	public FontAwesomeButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		applyFont(context);
	}

	private void applyFont(Context context)
	{
		if (!isInEditMode())
			setTypeface(TypefaceCache.getTypeface(context, "fonts/fontawesome-webfont.ttf"));
	}
}
