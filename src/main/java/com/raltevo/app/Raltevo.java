package com.raltevo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raltevo.model.PageImages;
import com.raltevo.model.User;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AnalyticsTracker;
import unnamed.ApiCacheDbHelper;
import unnamed.AppSettings;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ReaderSettings2;
import unnamed.RequestFactory;
import unnamed.SecurePreferences;
import unnamed.StorageSettings;
import unnamed.TrackerType;

/**
 * The application: holds the objects every screen shares, and creates them once, so that a push or a
 * deep link that starts the process cold finds them.
 */
public class Raltevo extends Application {
	public static User currentUser;
	public static SecurePreferences userStore;
	public static AppSettings appPrefs;
	public static ApiCacheDbHelper apiCacheDb;
	/** pages of the offline chapter being read */
	public static PageImages[] pageImages;
	/** audio file of the offline chapter being read */
	public static String pendingMessage;
	/** running downloads: key → ProgressTracker */
	public static Map<String, Object> hashCache;
	public static ReaderSettings2 imageLoader;
	public static StorageSettings storageSettings;
	public static DisplayImageOptions imageOptions;
	public static DisplayImageOptions displayOptions;
	public static boolean imageCacheEnabled;
	public static boolean externalCacheEnabled;

	private final Map<TrackerType, AnalyticsTracker> trackers = new HashMap<TrackerType, AnalyticsTracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		RequestFactory.init(this);
		appPrefs = new AppSettings(this);
		hashCache = new ConcurrentHashMap<String, Object>();
		apiCacheDb = new ApiCacheDbHelper(this, "raltevo_api_cache");
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		displayOptions = imageOptions;
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions).build());
		imageCacheEnabled = true;
		externalCacheEnabled = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		userStore = new SecurePreferences(this);
		currentUser = userStore.loadUser();
	}

	public synchronized AnalyticsTracker getTracker(TrackerType type) {
		AnalyticsTracker tracker = trackers.get(type);
		if (tracker == null) {
			tracker = new AnalyticsTracker(type.name());
			trackers.put(type, tracker);
		}
		return tracker;
	}

	/** An alert with the server's error text. */
	public static void showErrorDialog(Activity activity, String title, JSONObject error) {
		String message = error == null ? "Error when connecting to server!"
				: error.optString("error", error.optString("message", ""));
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
