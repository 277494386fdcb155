/*
 * Saves the buffering toggle's checked state under "buffering_comic_page" with a synchronous
 * commit, and does nothing while the app preferences are not set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.raltevo.app.Raltevo;

final class BufferingSwitchListener implements CompoundButton.OnCheckedChangeListener {
	BufferingSwitchListener(SettingsFragment fragment) {

	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		if (Raltevo.appPrefs != null) {

			SharedPreferences.Editor editor = Raltevo.appPrefs.prefs.edit();
			editor.putBoolean("buffering_comic_page", z);
			editor.commit();

		}
	}
}
