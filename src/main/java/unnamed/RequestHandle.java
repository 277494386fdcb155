package unnamed;

import android.content.Context;

/**
 * A request sent through RequestFactory. The requests are made without a Context, so cancelling
 * goes to loopj's own handle of the request, not to AsyncHttpClient.cancelRequests(Context, boolean).
 */
public class RequestHandle {
	private final com.loopj.android.http.RequestHandle handle;
	private final JsonResponseHandler handler;

	RequestHandle(com.loopj.android.http.RequestHandle handle, JsonResponseHandler handler) {
		this.handle = handle;
		this.handler = handler;
	}

	public boolean cancel(Context context, boolean mayInterruptIfRunning) {
		handler.release();
		return handle.cancel(mayInterruptIfRunning);
	}
}
