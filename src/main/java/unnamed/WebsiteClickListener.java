/*
 * Opens the author's website with an ACTION_VIEW intent, but only when an author is loaded and its
 * url field is not blank.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {

	private AuthorDetailFragment fragment;
	
	WebsiteClickListener(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		if (fragment.author != null && !fragment.author.url.trim().isEmpty()) {
			String url = fragment.author.url;
			// webLink is preferred, then permalink, then url, passing over any that are blank.
			if (!fragment.author.webLink.trim().isEmpty()) {
				url = fragment.author.webLink;
			} else if (!fragment.author.permalink.trim().isEmpty()) {
				url = fragment.author.permalink;
			}
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			Intent implicit = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(implicit);
		}
	}
	
}
