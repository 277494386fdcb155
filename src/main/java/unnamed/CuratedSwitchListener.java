/*
 * Saves the curated-content toggle and keeps the navigation drawer in step with it; nothing
 * happens while the app preferences are not set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

final class CuratedSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private SettingsFragment fragment;

	CuratedSwitchListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		if (Raltevo.appPrefs != null) {

			SharedPreferences.Editor editor = Raltevo.appPrefs.prefs.edit();
			editor.putBoolean("curated_content", z);
			editor.commit();

			// The value is committed before isCuratedContent is read back, so the optional drawer
			// item is hidden when curated content is on and shown when off; other hosts are
			// skipped.
			if (fragment.getActivity() instanceof HomeActivity) {
				HomeActivity host = (HomeActivity) fragment.getActivity();
				if ((host.navigationDrawer != null) && (host.navigationDrawer.optionalItemView != null)) {
					host.navigationDrawer.optionalItemView.setVisibility(
							Raltevo.appPrefs.isCuratedContent() ? View.GONE : View.VISIBLE);
				}
			}

		}
	}
}
