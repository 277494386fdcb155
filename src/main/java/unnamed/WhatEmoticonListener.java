/*
 * Appends ":what:" to the end of the entry text; the emoticon dialog binds it to the ic_emo_gasp
 * icon.
 */
package unnamed;

import android.view.View;

final class WhatEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	WhatEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":what:");
	}
}
