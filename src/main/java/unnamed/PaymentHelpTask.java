/*
 * Fetches the help steps for a payment method from the configured host on a background thread and
 * stores them as text on the owning activity. doInBackground builds the URL from the shared host
 * and the activity's helpId, posts the form field json=1, and joins each element of the response's
 * "step" array into owner.helpResult, one per line. A non-200 status or any exception sets
 * helpResult to "error" instead. The callbacks are empty, so nothing here tells the activity when
 * helpResult has been set.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

final class PaymentHelpTask extends AsyncTask {
    private PaymentActivity2 owner;

    private PaymentHelpTask(PaymentActivity2 activity) {
        super();
        this.owner = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    PaymentHelpTask(PaymentActivity2 activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Gateway hosts and the mpoint/dpoint merchants are reached over HTTPS
        String hosturl = "http://";
        // indexOf matches "gateway" anywhere in the host string, so any host containing it gets
        // https.
        if (MimopayState.host.indexOf("gateway") != -1 || MimopayState.merchantKey.equals("mpoint") || MimopayState.merchantKey.equals("dpoint")) {
            hosturl = "https://";
        }
        String url = (hosturl + MimopayState.host) + "/help/" + this.owner.helpId;
        PaymentActivity2.log("surlhelp " + url);
        try {
            HttpClient client = new DefaultHttpClient();
            // The connect and read timeouts are each 60000 ms, so a stalled server can hold this
            // background thread for up to a minute per phase.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 60000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 60000);
            List<NameValuePair> nameValuePairs = new ArrayList<>(1);
            nameValuePairs.add(new BasicNameValuePair("json", "1"));
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse resp = client.execute(post);
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                StringBuilder builder = new StringBuilder();
                InputStream content = resp.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line + "\n");
                }
                content.close();
                String result = builder.toString();
                PaymentActivity2.log("RetrievePaymentMethodHelp'sresult: " + result);
                // The "step" value is read as a string and then parsed again as a JSON array. If
                // it is missing or not a valid array, the JSONException falls to the catch and the
                // result becomes "error".
                JSONArray ja = new JSONArray(new JSONObject(result).getString("step"));
                int len = ja.length();
                // Cleared before appending so text from an earlier run is not kept; steps
                // ["A","B"] give "A\nB\n".
                this.owner.helpResult = "";
                for (int j = 0; j < len; j++) {
                    PaymentActivity2 paymentActivity2 = this.owner;
                    paymentActivity2.helpResult = paymentActivity2.helpResult + ja.getString(j) + "\n";
                }
            } else {
                this.owner.helpResult = "error";
            }
        } catch (Exception e) {
            PaymentActivity2.log("RetrievePaymentMethodHelp,Exception: " + e.toString());
            this.owner.helpResult = "error";
        }
        // Returns true even on failure; the outcome is carried only by helpResult.
        return true;
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(Object obj) {
    }

    @Override
    protected final void onCancelled() {
    }
}
