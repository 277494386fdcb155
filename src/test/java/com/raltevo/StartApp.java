package com.raltevo;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.LauncherActivity;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.mnc.R;
import com.raltevo.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app from LauncherActivity in Robolectric against the stub API server,
 * as a device with a Google account would, follows the activities it starts, and writes a PNG
 * screenshot and the visible texts of the screen it ends on. With a URI (a deep link or a file://….ngj)
 * the app is first started plainly (signing in), then LauncherActivity is started again with the URI.
 *
 * mvn -q test-compile exec:java [-Dexec.args="URI"]
 * Properties: out (folder, default target/start), account (default ayu@example.com, a user of
 * stubs/server/data.json whose Google token is "<name>-google-token"; -Daccount= starts a device without
 * a Google account, which stays on the sign-in screen).
 */
public class StartApp {
	public static void main(String[] args) {
		// the test below runs in Robolectric's own class loader: it reads the URI from a property
		System.setProperty("start.uri", args.length > 0 ? args[0] : "");
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		if (System.getProperty("maven.repo.local") == null) {
			System.setProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
		}
		Result result = new JUnitCore().run(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = ShadowPackageMonitor.class)
	public static class Run {
		@Test
		public void run() throws Exception {
			ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_server)).getPort());
			String email = System.getProperty("account", "ayu@example.com");
			if (email.contains("@")) {
				AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
				Account account = new Account(email, "com.google");
				shadowOf(accounts).addAccount(account);
				accounts.setAuthToken(account, AccountHelperActivity.GOOGLE_TOKEN_TYPE, email.substring(0, email.indexOf('@')) + "-google-token");
			}

			// a link is opened on a device where the app has been started (and signed in) before
			Activity current = follow(new Intent(Intent.ACTION_MAIN));
			String uri = System.getProperty("start.uri", "");
			if (!uri.isEmpty()) {
				current = follow(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			}
			write(current, new File(System.getProperty("out", "target/start")));
		}

		/** Starts LauncherActivity with the intent and follows the activities started, until none is. */
		private static Activity follow(Intent intent) throws Exception {
			Activity current = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
			System.out.println("started " + current.getClass().getName() + (intent.getData() == null ? "" : " with " + intent.getData()));
			for (int i = 0; i < 10; i++) {
				settle(current);
				Intent next = shadowOf(current).getNextStartedActivity();
				if (next == null || next.getComponent() == null) {
					break;
				}
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, next).setup().get();
				System.out.println("started " + type.getName());
			}
			settle(current);
			return current;
		}

		/** Runs the main looper (and its clock) until no started activity or request answer has come for a while. */
		private static void settle(Activity activity) throws InterruptedException {
			long quietSince = System.currentTimeMillis();
			long end = quietSince + 20000;
			while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2000) {
				if (!shadowOf(Looper.getMainLooper()).isIdle() || shadowOf(activity).peekNextStartedActivity() != null) {
					quietSince = System.currentTimeMillis();
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				if (shadowOf(activity).peekNextStartedActivity() != null) {
					return;
				}
				Thread.sleep(50);
			}
		}

		private static void write(Activity activity, File dir) throws Exception {
			dir.mkdirs();
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			root.draw(canvas);
			List<String> texts = new ArrayList<String>();
			texts.add("screen: " + activity.getClass().getName() + (activity.getTitle() == null ? "" : " \"" + activity.getTitle() + "\""));
			collect(root, texts);
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					View d = dialog.getWindow().getDecorView();
					canvas.drawColor(Color.argb(120, 0, 0, 0));
					canvas.save();
					canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
					d.draw(canvas);
					canvas.restore();
					texts.add("dialog:");
					collect(d, texts);
				}
			}
			File png = new File(dir, "screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			File txt = new File(dir, "screen.txt");
			try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
				for (String text : texts) {
					out.println(text);
					System.out.println("  " + text);
				}
			}
			System.out.println("wrote " + png.getAbsolutePath() + " and " + txt.getAbsolutePath());
		}

		private static void collect(View view, List<String> texts) {
			if (!view.isShown()) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					collect(((ViewGroup) view).getChildAt(i), texts);
				}
			}
		}
	}
}
