package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.raltevo.app.Raltevo;

final class SubscribeNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
	SubscribeNotificationSwitchListener(SettingsFragment fragment) {

	}

	/**
	 * Saves subscribed_comic (Subscribe notification). When appPrefs is null, the change is not stored.
	 */
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		if (Raltevo.appPrefs != null) {

			SharedPreferences.Editor editor = Raltevo.appPrefs.prefs.edit();
			editor.putBoolean("subscribed_comic", z);
			editor.commit();

		}
	}
}
