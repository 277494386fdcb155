/*
 * Draws its bitmap as a circle stretched to fill the drawable's bounds: the paint's shader samples
 * the bitmap, and draw scales the canvas so bitmap pixels map onto the bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cut to a circle.
 */
public final class CircleDrawable extends Drawable {
	private final Bitmap bitmap;
	private final Paint paint;

	public CircleDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		canvas.save();
		canvas.translate(b.left, b.top);
		// Drawing then happens in bitmap pixels; e.g. a 100x100 bitmap in 50x50 bounds scales by
		// 0.5, so the radius-50 circle appears with radius 25.
		canvas.scale(b.width() / (float) bitmap.getWidth(), b.height() / (float) bitmap.getHeight());
		float r = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, r, paint);
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Translucent, as everything outside the circle is left undrawn.
		return PixelFormat.TRANSLUCENT;
	}
}
