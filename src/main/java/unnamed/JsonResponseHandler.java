package unnamed;

import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The base of the app's JSON handlers: loopj 1.4.4's JsonHttpResponseHandler with one callback per
 * outcome and onFinish last. A reply is parsed at once, so its callback runs before onFinish (1.4.4
 * parses on a new thread and delivers after onFinish). A JSON error body, or none (a connection
 * failure is onFailure(0, e, null)), reaches onFailure(int, Throwable, JSONObject) alone; any other
 * error body reaches onFailure(String, Throwable), which 1.4.4 never calls. A 2xx body that is not
 * JSON reaches onFailure(Throwable, JSONObject). 1.4.4 holds a handler only weakly while its
 * callbacks wait on the main looper, so a handler is kept here from its request until onFinish.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {
	private static final Set<JsonResponseHandler> running = Collections.synchronizedSet(new HashSet<JsonResponseHandler>());

	void hold() {
		running.add(this);
	}

	void release() {
		running.remove(this);
	}

	@Override
	protected void handleMessage(Message message) {
		if (message.what == FINISH_MESSAGE) {
			release();
		}
		super.handleMessage(message);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		Object json;
		try {
			json = statusCode == 204 ? new JSONObject() : parseResponse(responseBody);
		} catch (JSONException e) {
			onFailure(e, (JSONObject) null);
			return;
		}
		if (json instanceof JSONObject) {
			onSuccess(statusCode, headers, (JSONObject) json);
		} else if (json instanceof JSONArray) {
			onSuccess(statusCode, headers, (JSONArray) json);
		} else {
			onFailure(new JSONException("Response is not JSON: " + responseBody), (JSONObject) null);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		Object json;
		try {
			json = responseBody == null || responseBody.trim().length() == 0 ? null : parseResponse(responseBody);
		} catch (JSONException e) {
			json = responseBody;
		}
		if (json == null || json instanceof JSONObject) {
			onFailure(statusCode, error, (JSONObject) json);
		} else {
			onFailure(responseBody, error);
		}
	}

	/** Does not pass the failure on to onFailure(Throwable, JSONObject), as 1.4.4 does. */
	@Override
	public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
	}
}
