/*
 * Opens the author's socialLink with an ACTION_VIEW intent, but only once an author is known and
 * the link is not blank.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FacebookClickListener implements View.OnClickListener {

	private AuthorDetailFragment fragment;
	
	FacebookClickListener(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		if (fragment.author != null && !fragment.author.socialLink.trim().isEmpty()) {
			String url = fragment.author.socialLink;
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			Intent implicit = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(implicit);
		}
	}
	
}
