package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.raltevo.app.Raltevo;

final class NewComicSwitchListener implements CompoundButton.OnCheckedChangeListener {
	NewComicSwitchListener(SettingsFragment fragment) {

	}

	/**
	 * Saves promoted_comic (New comic notification). When appPrefs is null, the change is not stored.
	 */
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		if (Raltevo.appPrefs != null) {

			SharedPreferences.Editor editor = Raltevo.appPrefs.prefs.edit();
			editor.putBoolean("promoted_comic", z);
			editor.commit();

		}
	}
}
