/*
 * Implements SharedPreferences over a private file in which both key names and values are
 * AES-encrypted and Base64-encoded. The constructor opens the file once into a static field, then
 * finds or creates the random AES key. The key is kept Base64-encoded under a name derived by
 * PBKDF2 from the package name, salted with a device id. Each getter encrypts the requested name
 * to find the entry, then decrypts and parses its value, matching how SecureEditor stores every
 * type as an encrypted string. saveUser and loadUser store and restore a User's fields through
 * these entries, and saveUser then notifies the static session listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.raltevo.model.User;

import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePreferences implements SharedPreferences {
	/**
	 * Static, so one listener is shared by all instances, and each constructor call resets it to
	 * null.
	 */
	public static SessionListener sessionListener;
	private static final String TAG = "Comicly-"
			+ SecurePreferences.class.getName();
	/**
	 * Set by the first constructor call and reused afterwards, even when a later call passes
	 * another Context.
	 */
	static SharedPreferences prefs;
	/**
	 * Raw AES key bytes, replaced on every constructor call; while this is null, encrypt and
	 * decrypt fail and return null.
	 */
	private static byte[] key;

	public SecurePreferences(Context context) {
		sessionListener = null;
		if (prefs == null) {
			prefs = context.getSharedPreferences("raltevo_secure_auth",
					Context.MODE_PRIVATE);
		}
		// The AES key is stored under a name derived from the package and device
		try {
			String keyString = deriveKeyString(context);
			String keyMaterial = prefs.getString(keyString, null);
			// On the first run on a device no entry exists, so a fresh key is generated and
			// committed before use. Later runs decode the same key, so data written earlier stays
			// readable.
			if (keyMaterial == null) {
				keyMaterial = generateKeyMaterial();
				prefs.edit().putString(keyString, keyMaterial).commit();
			}
			// Decodes with the same flags used in generateKeyMaterial. If any step above throws,
			// the catch leaves key as it was.
			key = Base64.decode(keyMaterial, Base64.NO_WRAP | Base64.NO_PADDING);
		} catch (Exception e) {
		}
	}

	public static SecureEditor newEditor() {
		return new SecureEditor();
	}

	/**
	 * Salting with the device id means the same package on another device derives a different
	 * storage name. A null device id throws on getBytes, and the constructor's catch absorbs that.
	 */
	private static String deriveKeyString(Context context)
			throws NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException {

		char[] password = context.getPackageName().toCharArray();
		byte[] salt = getDeviceId(context).getBytes();

		byte[] derivedKey;
		try {
			derivedKey = deriveSecretKey(password, salt, "PBKDF2WithHmacSHA1",
					2000, 256).getEncoded();
		} catch (NoSuchAlgorithmException e) {
			// Only a missing algorithm triggers this fallback; a missing BC provider throws
			// NoSuchProviderException out to the constructor.
			derivedKey = deriveSecretKey(password, salt, "PBEWithMD5AndDES",
					2000, 256).getEncoded();
		}
		return Base64.encodeToString(derivedKey, Base64.NO_WRAP
				| Base64.NO_PADDING);
	}

	private static SecretKey deriveSecretKey(
			char[] password, byte[] salt, String oid, int iterations,
			int keySizeInBits) throws NoSuchAlgorithmException,
			NoSuchProviderException, InvalidKeySpecException {

		SecretKeyFactory factory = SecretKeyFactory.getInstance(oid, "BC");
		return factory.generateSecret(new PBEKeySpec(password, salt, 2000, 256));
	}

	public static void setSessionListener(SessionListener listener) {
		sessionListener = listener;
	}

	// Uses the build serial, falling back to ANDROID_ID when it is unavailable
	private static String getDeviceId(Context context) {
		String device_id = null;

		try {
			final String ANDROID_OS_BUILD_SERIAL = "SERIAL";
			Field SERIAL = android.os.Build.class
					.getField(ANDROID_OS_BUILD_SERIAL);
			device_id = (String) SERIAL.get(null);

			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
		} catch (Exception e) {
			device_id = android.provider.Settings.Secure.getString(
					context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}

		return device_id;
	}

	// Null and empty input is returned unchanged; failures yield null
	static String encrypt(String data) {
		String output = data;
		try {
			if (data != null && data.length() != 0) {
				// Uses the BC provider's default mode and padding for AES, and decrypt requests
				// the same transformation to read the output. Lookups by name depend on this
				// giving the same ciphertext for the same name every time.
				Cipher pbeCipher = Cipher.getInstance("AES", "BC");
				pbeCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key,
						"AES"));
				byte[] encryptedData = pbeCipher.doFinal(data.getBytes("UTF-8"));
				// NO_WRAP keeps the result on one line so it can serve as a preference key;
				// decrypt decodes with the same flags.
				output = Base64.encodeToString(encryptedData,
						Base64.NO_WRAP | Base64.NO_PADDING);
			}
		} catch (Exception e) {
			output = null;
		}
		return output;
	}

	private static String generateKeyMaterial() throws NoSuchAlgorithmException {
		SecureRandom sr = new SecureRandom();
		KeyGenerator kg = KeyGenerator.getInstance("AES");

		// Try the largest AES key size first
		try {
			// A provider that rejects a key size throws, so the next smaller size is tried: 256,
			// then 192, then 128 bits.
			kg.init(256, sr);
		} catch (Exception e) {
			try {
				kg.init(192, sr);
			} catch (Exception e1) {
				kg.init(128, sr);
			}
		}
		byte[] keyMaterial = kg.generateKey().getEncoded();

		// A 256-bit key is 32 bytes, which encodes to 43 Base64 characters without padding.
		return Base64.encodeToString(keyMaterial, Base64.NO_WRAP
				| Base64.NO_PADDING);
	}

	// Null and empty input is returned unchanged; failures yield null
	private static String decrypt(String data) {
		String output = data;
		try {
			if (data != null && data.length() != 0) {
				Cipher pbeCipher = Cipher.getInstance("AES", "BC");
				pbeCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key,
						"AES"));
				output = new String(pbeCipher.doFinal(Base64.decode(data,
						Base64.NO_WRAP | Base64.NO_PADDING)), "UTF-8");
			}
		} catch (Exception e) {
			output = null;
		}
		return output;
	}

	public final void saveUser(User user) {
		// For a null or incomplete user nothing is written and no listener is notified.
		if (user != null && !user.isIncomplete()) {
			SharedPreferences.Editor editor = newEditor();

			editor.putString("user_id", user.id);
			editor.putString("user_username", user.username);
			editor.putString("user_email", user.email);
			editor.putString("user_name", user.displayName);
			editor.putString("user_avatar", user.avatar);
			editor.putString("user_cash", user.cash);
			editor.putString("user_mode", user.mode);

			// Committed synchronously before the listener runs, so a listener that calls loadUser
			// sees the new values.
			editor.commit();

			SessionListener sessionListener = this.sessionListener;
			if (sessionListener != null) {
				sessionListener.onSessionChange();
			}
		}
	}

	public final void saveAccessToken(String access_token) {
		SharedPreferences.Editor editor = newEditor();

		editor.putString("google_access_token", access_token);

		editor.commit();
	}

	public final User loadUser() {
		User user = new User();

		// Id, username and email are required: if any of them is missing or empty, the fresh User
		// is returned unchanged. Each getString call decrypts again, so the stored values are read
		// and decrypted several times here.
		if (getString("user_id", null) == null
				|| getString("user_username", null) == null
				|| getString("user_email", null) == null
				|| getString("user_id", null).isEmpty()
				|| getString("user_username", null).isEmpty()
				|| getString("user_email", null).isEmpty()) {
			return user;
		}

		user.id = getString("user_id", null);
		user.username = getString("user_username", null);
		user.setEmail(getString("user_email", null));

		// The optional fields fall back to fixed defaults: a placeholder display name, a default
		// avatar URL, cash "0" and mode "new".
		if (getString("user_name", null) == null
				|| getString("user_name", null).isEmpty()) {
			user.displayName = "Comicly User";
		} else {
			user.displayName = getString("user_name", null);
		}

		if (getString("user_avatar", null) == null
				|| getString("user_avatar", null).isEmpty()) {
			user.avatar = "http://v3.comicly.example/images/logo/logo-white-small.png";
		} else {
			user.avatar = getString("user_avatar", null);
		}

		if (getString("user_cash", null) == null
				|| getString("user_cash", null).isEmpty()) {
			user.cash = "0";
		} else {
			user.cash = getString("user_cash", null);
		}

		if (getString("user_mode", null) == null
				|| getString("user_mode", null).isEmpty()) {
			user.mode = "new";
		} else {
			user.mode = getString("user_mode", null);
		}

		return user;
	}

	@Override
	public boolean contains(String key) {
		return prefs.contains(encrypt(key));
	}

	@Override
	public Editor edit() {
		return newEditor();
	}

	@Override
	public Map<String, String> getAll() {
		Map<String, ?> encryptedMap = prefs.getAll();

		Map<String, String> decryptedMap = new HashMap<String, String>(
				encryptedMap.size());

		for (Map.Entry<String, ?> entry : encryptedMap.entrySet()) {
			try {
				// decrypt returns null instead of throwing, so any stored name that fails to
				// decrypt appears under a null key. The catch covers a null value, whose toString
				// throws.
				decryptedMap.put(decrypt(entry.getKey()),
						decrypt(entry.getValue().toString()));
			} catch (Exception e) {
			}
		}

		return decryptedMap;
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		boolean returnValue = defaultValue;
		// Every type is stored as an encrypted string, so booleans are also read with getString.
		String encryptedValue = prefs.getString(encrypt(key), null);

		if (encryptedValue != null) {
			try {
				// parseBoolean never throws: anything other than "true" (ignoring case), including
				// a failed decrypt, yields false.
				returnValue = Boolean.parseBoolean(decrypt(encryptedValue));
			} catch (NumberFormatException e) {
				throw new ClassCastException(e.getMessage());
			}
		}

		return returnValue;
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		float returnValue = defaultValue;
		String encryptedValue = prefs.getString(encrypt(key), null);

		if (encryptedValue != null) {
			try {
				returnValue = Float.parseFloat(decrypt(encryptedValue));
			} catch (NumberFormatException e) {
				throw new ClassCastException(e.getMessage());
			}
		}

		return returnValue;
	}

	@Override
	public int getInt(String key, int defaultValue) {
		int returnValue = defaultValue;
		String encryptedValue = prefs.getString(encrypt(key), null);

		if (encryptedValue != null) {
			try {
				// A stored "42" returns 42. A value that is not an integer, such as "abc" or a
				// failed decrypt, raises NumberFormatException, which is rethrown as the
				// ClassCastException that SharedPreferences throws for a value of the wrong type.
				returnValue = Integer.parseInt(decrypt(encryptedValue));
			} catch (NumberFormatException e) {
				throw new ClassCastException(e.getMessage());
			}
		}

		return returnValue;
	}

	@Override
	public long getLong(String key, long defaultValue) {
		long returnValue = defaultValue;
		String encryptedValue = prefs.getString(encrypt(key), null);

		if (encryptedValue != null) {
			try {
				returnValue = Long.parseLong(decrypt(encryptedValue));
			} catch (NumberFormatException e) {
				throw new ClassCastException(e.getMessage());
			}
		}

		return returnValue;
	}

	@Override
	public String getString(String key, String defaultValue) {
		String returnValue = defaultValue;
		String encryptedValue = prefs.getString(encrypt(key), null);

		if (encryptedValue != null) {
			// A value that fails to decrypt comes back as null, not as defaultValue.
			returnValue = decrypt(encryptedValue);
		}

		return returnValue;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Set<String> getStringSet(String key, Set<String> defaultValue) {
		// A missing set returns defaultValue; otherwise each element is decrypted into a new set.
		Set<String> encryptedSet = prefs.getStringSet(encrypt(key), null);

		if (encryptedSet != null) {
			Set<String> decryptedSet = new HashSet<String>(
					encryptedSet.size());

			for (Object encryptedValue : encryptedSet) {
				decryptedSet.add(decrypt((String) encryptedValue));
			}

			defaultValue = decryptedSet;
		}

		return defaultValue;
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(
			OnSharedPreferenceChangeListener listener) {
		// Registered on the encrypted file, so callbacks receive encrypted key names.
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(
			OnSharedPreferenceChangeListener listener) {
		prefs.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
