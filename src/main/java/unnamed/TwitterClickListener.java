/*
 * Opens the author's otherLink with an ACTION_VIEW intent, but only when an author is loaded and
 * the link is not blank.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class TwitterClickListener implements View.OnClickListener {

	private AuthorDetailFragment fragment;
	
	TwitterClickListener(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		if (fragment.author != null && !fragment.author.otherLink.trim().isEmpty()) {
			String url = fragment.author.otherLink;
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			Intent implicit = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(implicit);
		}
	}
	
}
