package unnamed;

/**
 * A key of DelegatingCache's registries (nothing in the app fills them).
 */
public class CacheKey {
}
