package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.raltevo.app.Raltevo;

final class NewChapterSwitchListener implements CompoundButton.OnCheckedChangeListener {
	NewChapterSwitchListener(SettingsFragment fragment) {

	}

	/**
	 * Saves new_chapter_of_promoted_comic (New chapter notification). When appPrefs is null, the change is not stored.
	 */
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		if (Raltevo.appPrefs != null) {

			SharedPreferences.Editor editor = Raltevo.appPrefs.prefs.edit();
			editor.putBoolean("new_chapter_of_promoted_comic", z);
			editor.commit();

		}
	}
}
