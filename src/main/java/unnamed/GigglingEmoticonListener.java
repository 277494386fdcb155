/*
 * Appends ":giggling:" after the current entry text on click; the emoticon dialog wires it to the
 * ic_emo_naughty icon.
 */
package unnamed;

import android.view.View;

final class GigglingEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	GigglingEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":giggling:");
	}
}
