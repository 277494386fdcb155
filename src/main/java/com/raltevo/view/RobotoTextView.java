/*
 * A TextView that draws its text in one of five Roboto font files, chosen by an integer font type
 * that comes from its styled XML attribute or from setFontType. The constructors read the
 * attribute and then apply the font. Later changes set the typeface again and redraw. Typefaces
 * come from TypefaceCache.getTypeface by asset path and are skipped in edit mode.
 */
package com.raltevo.view;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltevo.mnc.R;

import unnamed.TypefaceCache;

public class RobotoTextView extends TextView
{
	/**
	 * Read by applyFont: 0 is regular, 1 thin, 2 light, 3 light italic and 4 bold, and any other
	 * value falls back to regular.
	 */
	private int fontType = 0;

	public RobotoTextView(Context context)
	{
		super(context);
		applyFont(context);
	}

	public RobotoTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		Theme theme = context.getTheme();
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, R.styleable.RobotoTextView, 0, 0);

		try {
			// Index 0 holds the font type and defaults to 0, which matches the initial field, so
			// no change is applied here.
			setFontType(a.getInteger(0, 0));
		} finally {
			a.recycle();
		}
		applyFont(context);
	}

	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Theme theme = context.getTheme();
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, R.styleable.RobotoTextView, 0, 0);

		try {
			setFontType(a.getInteger(0, 0));
		} finally {
			a.recycle();
		}
		// This is applied after the attribute is read. setFontType applies the font only when
		// the value changes.
		applyFont(context);
	}

	private void applyFont(Context context)
	{
		// No typeface is set in the layout editor.
		if (isInEditMode() == false)
		{
			switch (fontType)
			{
			case 0:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/Roboto-Regular.ttf"));
				break;

			case 1:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/Roboto-Thin.ttf"));
				break;

			case 2:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/Roboto-Light.ttf"));
				break;

			case 3:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/Roboto-LightItalic.ttf"));
				break;

			case 4:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/Roboto-Bold.ttf"));
				break;

			default:
				setTypeface(TypefaceCache.getTypeface(context, "fonts/Roboto-Regular.ttf"));
				break;
			}
		}
	}

	public void setFontType(int fontType)
	{
		// Only a real change sets the typeface and triggers a redraw.
		if (this.fontType != fontType)
		{
			this.fontType = fontType;
			applyFont(getContext());
			invalidate();
		}
	}
}
