/*
 * Holds payment settings and current-transaction values in public static fields shared across the
 * process, plus two methods that persist the last payment result. saveLastResult serializes a list
 * of strings into the app-private file "lastpayresult" and loadLastResult reads it back; both need
 * context to be set first. Failures are swallowed and logged only when debugLogging is on.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class MimopayState {

    public static String merchantId = "";
    public static String merchantKey = "";
    /**
     * Must be set before loadLastResult or saveLastResult; while it is null they only log and do
     * nothing else.
     */
    public static Context context    = null;

    public static String transactionId   = "";
    public static String paymentStatus   = "";
    public static String paymentUrl      = "";
    public static String returnUrl       = "";
    public static String productName     = "";
    public static String amount          = "";
    public static String currency        = "";
    public static String sandboxCurrency = "";
    public static String provider        = "";

    public static String customerEmail   = "";
    public static String customerPhone   = "";

    public static boolean debugLogging = false;
    public static boolean sandboxMode  = false;

    public static String host   = "staging.mimopay.com";
    public static String idKey  = "ID";

    public static String[] paramNames = null;

    /**
     * Returns null when context is null, the file is missing or unreadable, or the stored object
     * is not an ArrayList.
     */
    public static ArrayList<String> loadLastResult() {
        ArrayList<String> result = null;
        if(MimopayState.context == null) {
            Log.d("PaySdkLog", "MimopayStuff'context" + "null");
        } else {

            ObjectInputStream objectIn = null;
            FileInputStream fileIn = null;

            try {
                fileIn = MimopayState.context.openFileInput("lastpayresult");
                objectIn = new ObjectInputStream(fileIn);

                Object payload = objectIn.readObject();

                // Unchecked cast: only the list type is checked here, not that every element is a
                // String.
                result = (ArrayList<String>) payload;

                fileIn.close();
            } catch(Exception e) {
                if(MimopayState.debugLogging) {
                    Log.d("PaySdkLog", "MimopayStuff'loadLastResult'" + "e: " + e.toString());
                }
            } finally {
                if(fileIn != null) {
                    try {
                        fileIn.close();
                    } catch(Exception ignored) {
                    }
                }
            }
        }

        return result;
    }

    public static void saveLastResult(ArrayList<String> result) {
        if(MimopayState.context == null) {
            Log.d("PaySdkLog", "MimopayStuff'context" + " null");
        } else {

            ObjectOutputStream objectOut = null;
            FileOutputStream fileOut = null;

            try {
                // MODE_PRIVATE keeps the file to this app, and each save replaces the previous
                // contents.
                fileOut = MimopayState.context.openFileOutput("lastpayresult", Context.MODE_PRIVATE);
                objectOut = new ObjectOutputStream(fileOut);

                objectOut.writeObject(result);

                fileOut.close();
            } catch(Exception e) {
                if(MimopayState.debugLogging) {
                    Log.d("PaySdkLog", "MimopayStuff'saveLastResult'" + "e: " + e.toString());
                }
            } finally {
                // Closed in finally as well, so the stream is released even when writeObject
                // throws.
                if(fileOut != null) {
                    try {
                        fileOut.close();
                    } catch(Exception ignored) {
                    }
                }
            }
        }
    }
}
