package unnamed;

/**
 * What DelegatingCache's loader registries hold (nothing in the app fills them).
 */
public class Loader {
}
