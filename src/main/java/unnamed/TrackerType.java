package unnamed;

/**
 * The analytics trackers the application keeps, one per kind.
 */
public enum TrackerType {
    APP_TRACKER
}
