/*
 * Both calls POST through RequestFactory with the same two parameters and record the outcome in
 * GCMRegistrar's registered-on-server flag only when the reply arrives as a JSON object; a failed
 * request leaves the flag as it was.
 */
package unnamed;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.loopj.android.http.RequestParams;
import com.raltevo.app.Raltevo;

import org.json.JSONObject;

/**
 * Sends the device's push registration id to the API server (register) or takes it back
 * (unregister), for the current user.
 */
public final class PushServerRegistrar {

    public static void register(final Context context, String regId) {
        // The returned handle is dropped, so this request cannot be cancelled from here.
        RequestFactory.createAltRequest("https://api.comicreader.example/v1/devices/register", params(regId), new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                GCMRegistrar.setRegisteredOnServer(context, true);
            }
        });
    }

    public static void unregister(final Context context, String regId) {
        RequestFactory.createAltRequest("https://api.comicreader.example/v1/devices/unregister", params(regId), new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                GCMRegistrar.setRegisteredOnServer(context, false);
            }
        });
    }

    private static RequestParams params(String regId) {
        RequestParams params = new RequestParams();
        // With no current user the token is sent as an empty string.
        params.put("google_token", Raltevo.currentUser == null ? "" : Raltevo.currentUser.getEmailHash());
        params.put("reg_id", regId);
        return params;
    }
}
