// Stand-in for Google Analytics' EasyTracker (activityStart/activityStop; not served): sends nothing,
// keeps the screens started in the list "screens" so that a test can see them.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
	private static ActivityTracker instance;
	public final List<String> screens = new ArrayList<String>();

	public static synchronized ActivityTracker getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		screens.add(activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
	}
}
