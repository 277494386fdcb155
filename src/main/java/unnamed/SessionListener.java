package unnamed;

/**
 * Told when the stored user changes (SecurePreferences.saveUser).
 */
public interface SessionListener {
	void onSessionChange();
}
