package unnamed;

/**
 * The code keeps the payment SDK's merchant credentials in hidden form and passes them through
 * here. Nothing is decoded: the text is handed back exactly as given, so the SDK receives it still
 * hidden.
 */
public final class CipherHelper {
    public static String process(boolean first, String text) {
        return text;
    }
}
