package unnamed;

/**
 * Settings of the download storage. Only held in locals that nothing reads, so it has no members.
 */
public final class StorageSettings {
}
