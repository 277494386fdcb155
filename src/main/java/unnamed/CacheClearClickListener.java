/*
 * When the cache button is clicked, asks the settings fragment for a confirm dialog; both dialog
 * listeners get this listener as their parent.
 */
package unnamed;

import android.view.View;

final class CacheClearClickListener implements View.OnClickListener {
	final SettingsFragment fragment;

	CacheClearClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.showConfirm("Application Cache", "Do you want to clear your application cache ?", "Ok", "Cancel", new ClearCacheConfirmListener(this), new ClearCacheCancelListener(this));
	}
}
