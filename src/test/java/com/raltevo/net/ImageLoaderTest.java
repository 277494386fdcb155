package com.raltevo.net;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.raltevo.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BitmapLoadListener;
import unnamed.ImageLoader;

/** The loader that Raltevo.onCreate configures shows a picture of the stub server in an ImageView. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	@Test
	public void imageIsDisplayedIntoImageView() throws Exception {
		ApiServer.start(8765);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		final Bitmap[] loaded = new Bitmap[1];
		ImageLoader.getInstance().displayImage("http://127.0.0.1:8765/images/c1.png", view, new BitmapLoadListener() {
			@Override
			public void onLoadingComplete(View v, Bitmap bitmap) {
				loaded[0] = bitmap;
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (loaded[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(loaded[0]);
		assertTrue(loaded[0].getWidth() > 0);
		assertNotNull(view.getDrawable());
	}
}
