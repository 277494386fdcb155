package com.raltevo.view.curlview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BitmapProvider;
import unnamed.PageChangedObserver;
import unnamed.SizeChangedObserver;

/**
 * The book view of the reader: shows one page (view mode 1) or two pages side by side (view mode
 * 2) inside the margins, and turns pages with a swipe or a tap on the left or right third.
 * Bitmaps come from the BitmapProvider; the observers hear of size and page changes.
 */
public class CurlView extends View
{

	public static final int SHOW_ONE_PAGE = 1;
	public static final int SHOW_TWO_PAGES = 2;

	private BitmapProvider bitmapProvider;
	private SizeChangedObserver sizeChangedObserver;
	private PageChangedObserver pageChangedObserver;
	private int currentIndex = 0;
	private int viewMode = SHOW_ONE_PAGE;
	private float marginLeft, marginTop, marginRight, marginBottom;

	// page bitmaps by index, made for the current page size
	private final Bitmap[] pageBitmaps = new Bitmap[2];
	private final int[] pageIndexes = {-1, -1};
	private float downX;

	public CurlView(Context context)
	{
		super(context);
	}

	public CurlView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CurlView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setBitmapProvider(BitmapProvider bitmapProvider)
	{
		this.bitmapProvider = bitmapProvider;
		clearPages();
	}

	public void setSizeChangedObserver(SizeChangedObserver observer)
	{
		this.sizeChangedObserver = observer;
		if (observer != null && getWidth() > 0 && getHeight() > 0) {
			observer.onSizeChanged(getWidth(), getHeight());
		}
	}

	public void setPageChangedObserver(PageChangedObserver observer)
	{
		this.pageChangedObserver = observer;
	}

	public int getCurrentIndex()
	{
		return currentIndex;
	}

	/** Moves to the page, kept inside 0 .. page count - 1; the observer hears of a change. */
	public void setCurrentIndex(int index)
	{
		int count = bitmapProvider != null ? bitmapProvider.getPageCount() : 0;
		if (index >= count) {
			index = count - 1;
		}
		if (index < 0) {
			index = 0;
		}
		if (index != currentIndex) {
			currentIndex = index;
			if (pageChangedObserver != null) {
				pageChangedObserver.onPageChanged(currentIndex);
			}
		}
		invalidate();
	}

	public int getViewMode()
	{
		return viewMode;
	}

	public void setViewMode(int viewMode)
	{
		if (viewMode != this.viewMode) {
			this.viewMode = viewMode;
			clearPages();
		}
		invalidate();
	}

	/** Margins as fractions of the view's width and height. */
	public void setMargins(float left, float top, float right, float bottom)
	{
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
		clearPages();
		invalidate();
	}

	/** Next page (or pair of pages in view mode 2), if any. */
	public void nextPage()
	{
		int count = bitmapProvider != null ? bitmapProvider.getPageCount() : 0;
		if (currentIndex + viewMode < count) {
			setCurrentIndex(currentIndex + viewMode);
		}
	}

	public void previousPage()
	{
		if (currentIndex > 0) {
			setCurrentIndex(Math.max(0, currentIndex - viewMode));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh)
	{
		super.onSizeChanged(w, h, ow, oh);
		clearPages();
		if (sizeChangedObserver != null) {
			sizeChangedObserver.onSizeChanged(w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				return true;
			case MotionEvent.ACTION_UP:
				float dx = event.getX() - downX;
				float slop = getWidth() / 10f;
				if (dx < -slop || (Math.abs(dx) <= slop && event.getX() > getWidth() * 2 / 3f)) {
					nextPage();
				} else if (dx > slop || (Math.abs(dx) <= slop && event.getX() < getWidth() / 3f)) {
					previousPage();
				}
				return true;
			default:
				return true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (bitmapProvider == null || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		int count = bitmapProvider.getPageCount();
		Rect area = new Rect(
				(int) (getWidth() * marginLeft), (int) (getHeight() * marginTop),
				getWidth() - (int) (getWidth() * marginRight), getHeight() - (int) (getHeight() * marginBottom));
		if (area.width() <= 0 || area.height() <= 0) {
			return;
		}
		int pages = viewMode == SHOW_TWO_PAGES ? 2 : 1;
		int pageWidth = area.width() / pages;
		for (int i = 0; i < pages; i++) {
			int index = currentIndex + i;
			if (index >= count) {
				break;
			}
			Bitmap bitmap = pageBitmap(i, index, pageWidth, area.height());
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, area.left + i * pageWidth, area.top, null);
			}
		}
	}

	private Bitmap pageBitmap(int slot, int index, int width, int height)
	{
		Bitmap bitmap = pageBitmaps[slot];
		if (bitmap == null || pageIndexes[slot] != index || bitmap.getWidth() != width || bitmap.getHeight() != height) {
			bitmap = bitmapProvider.createPageBitmap(width, height, index);
			pageBitmaps[slot] = bitmap;
			pageIndexes[slot] = index;
		}
		return bitmap;
	}

	private void clearPages()
	{
		for (int i = 0; i < pageBitmaps.length; i++) {
			pageBitmaps[i] = null;
			pageIndexes[i] = -1;
		}
	}
}
