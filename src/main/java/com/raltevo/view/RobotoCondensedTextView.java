/*
 * A TextView that draws its text in one of five Roboto Condensed font files, chosen by an integer
 * font type that comes from its styled XML attribute or from code. Each constructor stores the
 * type and then applies the font. setFontType sets the typeface again and redraws only when the
 * value changes. Typefaces are fetched through TypefaceCache.getTypeface by asset path, and none
 * is set while the view is in edit mode.
 */
package com.raltevo.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltevo.mnc.R;

import unnamed.TypefaceCache;

public class RobotoCondensedTextView extends TextView
{
	/**
	 * Read by applyFont: 0 is regular, 1 thin, 2 light, 3 light italic and 4 bold, and any other
	 * value falls back to regular.
	 */
	private int fontType = 0;

	public RobotoCondensedTextView(Context context)
	{
		super(context);
		applyFont(context);
	}

	public RobotoCondensedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		Theme theme = context.getTheme();
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, R.styleable.RobotoCondensedTextView, 0, 0);

		try {
			// Index 0 of the styleable holds the font type. A missing attribute yields 0, which
			// equals the initial field, so setFontType does nothing.
			setFontType(a.getInteger(0, 0));
		} finally {
			a.recycle();
		}
		// This runs after the attribute is read, so the switch sees the XML value. setFontType
		// applies the font only when the value changes.
		applyFont(context);
	}

	/**
	 * defStyle goes only to the base constructor. The font lookup passes 0 for both default style
	 * arguments.
	 */
	public RobotoCondensedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Theme theme = context.getTheme();
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, R.styleable.RobotoCondensedTextView, 0, 0);

		try {
			setFontType(a.getInteger(0, 0));
		} finally {
			a.recycle();
		}
		applyFont(context);
	}

	private void applyFont(Context context)
	{
		// In the layout editor no typeface is set, so the view keeps the default font.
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

	public void setFontType(int fontType)
	{
		// The same value returns early, so repeated calls neither call setTypeface nor redraw.
		if (this.fontType != fontType)
		{
			this.fontType = fontType;
			applyFont(getContext());
			invalidate();
		}
	}
}
