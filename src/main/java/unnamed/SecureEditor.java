/*
 * Editor returned by SecurePreferences that encrypts every key and value before writing them to
 * the underlying preferences. Numbers and booleans are turned into strings and stored with
 * putString, which is why SecurePreferences reads every type with getString and then parses it. It
 * needs SecurePreferences.prefs and key, both of which are set in the SecurePreferences
 * constructor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public final class SecureEditor implements SharedPreferences.Editor {
	/**
	 * Taken when the editor is built; if prefs is still null, this throws a NullPointerException.
	 */
	private SharedPreferences.Editor delegate = SecurePreferences.prefs.edit();

	SecureEditor() {
	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public final void apply() {
		// Below API 9 apply does not exist, so the write falls back to a synchronous commit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			delegate.apply();
		} else {
			commit();
		}
	}

	@Override
	public final SharedPreferences.Editor clear() {
		// This also removes the stored AES key material, which lives in the same file under its
		// derived name.
		delegate.clear();
		return this;
	}

	@Override
	public final boolean commit() {
		return delegate.commit();
	}

	@Override
	public final SharedPreferences.Editor putBoolean(String key, boolean value) {
		delegate.putString(SecurePreferences.encrypt(key),
				SecurePreferences.encrypt(Boolean.toString(value)));
		return this;
	}

	@Override
	public final SharedPreferences.Editor putFloat(String key, float value) {
		delegate.putString(SecurePreferences.encrypt(key),
				SecurePreferences.encrypt(Float.toString(value)));
		return this;
	}

	@Override
	public final SharedPreferences.Editor putInt(String key, int value) {
		delegate.putString(SecurePreferences.encrypt(key),
				SecurePreferences.encrypt(Integer.toString(value)));
		return this;
	}

	@Override
	public final SharedPreferences.Editor putLong(String key, long value) {
		delegate.putString(SecurePreferences.encrypt(key),
				SecurePreferences.encrypt(Long.toString(value)));
		return this;
	}

	@Override
	public final SharedPreferences.Editor putString(String key, String value) {
		delegate.putString(SecurePreferences.encrypt(key),
				SecurePreferences.encrypt(value));
		return this;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final SharedPreferences.Editor putStringSet(String key,
			Set<String> values) {
		Set<String> encryptedValues = new HashSet<String>(values.size());
		for (String value : values) {
			encryptedValues.add(SecurePreferences.encrypt(value));
		}
		delegate.putStringSet(SecurePreferences.encrypt(key), encryptedValues);
		return this;
	}

	@Override
	public final SharedPreferences.Editor remove(String key) {
		// The key is encrypted the same way as in the put methods, so the stored entry is found.
		delegate.remove(SecurePreferences.encrypt(key));
		return this;
	}
}
