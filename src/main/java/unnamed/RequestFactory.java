package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.raltevo.mnc.R;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends every API request of the app through one loopj AsyncHttpClient: createRequest is a GET,
 * createAltRequest a POST. The scheme and host of the API URLs (https://api.*.example/...) and of
 * Google's userinfo URL are replaced with the server named by the string resource api_server.
 */
public class RequestFactory {
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected com.loopj.android.http.RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// 1.4.4 runs every request in one shared HttpContext, where a request can pick up another
			// one's (released) connection and fail; each request gets a context of its own.
			return super.sendRequest(httpClient, new BasicHttpContext(), uriRequest, contentType, responseHandler, context);
		}
	};
	private static String apiServer;

	static {
		// A refused connection fails at once instead of being retried five times.
		client.setMaxRetriesAndTimeout(0, 1000);
	}

	/** Reads the API server's address; called from Raltevo.onCreate. */
	public static void init(Context context) {
		apiServer = context.getString(R.string.api_server);
	}

	static String rewrite(String url) {
		if (apiServer != null && (url.matches("https?://api\\.[^/]+\\.example/.*")
				|| url.startsWith("https://www.googleapis.com/oauth2/"))) {
			return apiServer + url.substring(url.indexOf('/', url.indexOf("//") + 2));
		}
		return url;
	}

	public static RequestHandle createRequest(String url, RequestParams params, JsonResponseHandler handler) {
		handler.hold();
		return new RequestHandle(client.get(rewrite(url), params, handler), handler);
	}

	public static RequestHandle createAltRequest(String url, RequestParams params, JsonResponseHandler handler) {
		handler.hold();
		return new RequestHandle(client.post(rewrite(url), params, handler), handler);
	}
}
