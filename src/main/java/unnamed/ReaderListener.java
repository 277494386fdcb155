package unnamed;

/**
 * Listener handed to ReaderSettings2; nothing calls it, so it declares nothing.
 */
public interface ReaderListener {
}
