/*
 * Callback that receives a result code and a list of string values.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback {
    void onResult(String code, ArrayList<String> data);
}
