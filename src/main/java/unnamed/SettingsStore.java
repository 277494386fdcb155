package unnamed;

/**
 * The store DelegatingCache.applyTag hands a tag to; DelegatingCache itself has none.
 */
public interface SettingsStore {
	void applyTag(String tag);
}
