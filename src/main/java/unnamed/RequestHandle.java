package unnamed;

import android.content.Context;

/**
 * A request sent through RequestFactory. The requests are made without a Context, so cancelling
 * goes to loopj's own handle of the request, not to AsyncHttpClient.cancelRequests(Context, boolean).
 */
public class RequestHandle {
	private final com.loopj.android.http.RequestHandle handle;

	RequestHandle(com.loopj.android.http.RequestHandle handle) {
		this.handle = handle;
	}

	public boolean cancel(Context context, boolean mayInterruptIfRunning) {
		return handle.cancel(mayInterruptIfRunning);
	}
}
