package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.NavUtils;

/**
 * Base of the up-navigation helpers (the support library's pre-Jelly Bean NavUtils implementation):
 * the parent comes from the manifest's meta-data.
 */
abstract class UpNavigationBase {
	public String getParentActivityName(Context context, ActivityInfo info) {
		return info.metaData == null ? null : info.metaData.getString(NavUtils.PARENT_ACTIVITY);
	}

	public Intent getParentActivityIntent(Activity activity) {
		return NavUtils.getParentActivityIntent(activity);
	}

	public abstract boolean shouldUpRecreateTask(Activity sourceActivity, Intent parentIntent);

	public abstract void navigateUpTo(Activity activity, Intent parentIntent);
}
