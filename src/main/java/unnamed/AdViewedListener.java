/*
 * Reports an ad event to the server for one item: d() posts the current user's email hash, the
 * trimmed item id and the type "clicked" to the users/adsviewed endpoint, and UserFetchHandler2
 * handles the reply.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.loopj.android.http.RequestParams;
import com.raltevo.app.Raltevo;

public final class AdViewedListener extends AdListener {
	private String itemId;

	public AdViewedListener(Context context, String itemId) {
		this.itemId = itemId;
	}

	public final void a() {
		super.a();
	}

	public final void b() {
		super.b();
	}

	public final void c() {
		super.c();
	}

	public final void d() {
		super.d();
		RequestParams params = new RequestParams();
		params.put("google_token", Raltevo.currentUser.getEmailHash());
		// The item id must be non-null, since trim() is called on it as stored by the constructor.
		params.put("item_id", this.itemId.trim());
		params.put("type", "clicked");
		RequestFactory.createAltRequest("https://api.panelbox.example/v1/users/adsviewed", params, new UserFetchHandler2(this));
	}
}
