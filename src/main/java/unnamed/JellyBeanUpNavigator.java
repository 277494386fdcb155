/*
 * Up-navigation helper built on the Activity methods added in API 16 (Jelly Bean) for parent
 * lookup, task recreation and navigating up, deferring to UpNavigationBase where the platform
 * gives no answer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

final class JellyBeanUpNavigator extends UpNavigationBase {
    @Override
    public final String getParentActivityName(Context context, ActivityInfo info) {
        final String parentName = info.parentActivityName;
        // A null parentActivityName means no parent is set for the activity, so the base class's
        // lookup is tried instead.
        return parentName != null ? parentName : super.getParentActivityName(context, info);
    }

    @Override
    public final Intent getParentActivityIntent(Activity anActivity) {
        Intent intent = anActivity.getParentActivityIntent();
        // The same fallback applies when the platform finds no parent intent.
        return intent == null ? super.getParentActivityIntent(anActivity) : intent;
    }

    @Override
    public final boolean shouldUpRecreateTask(Activity sourceActivity, Intent parentIntent) {
        return sourceActivity.shouldUpRecreateTask(parentIntent);
    }

	@Override
	public final void navigateUpTo(Activity anActivity, Intent parentIntent) {
		anActivity.navigateUpTo(parentIntent);
	}
}
