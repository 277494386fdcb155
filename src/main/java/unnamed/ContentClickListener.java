/*
 * Any click on the page content turns off the host's auto-scroll, unless the fragment's listener
 * was cleared on detach.
 */
package unnamed;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
    private ComicPageFragment owner;
    
    ContentClickListener(ComicPageFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
    	if (owner.commandListener != null) owner.commandListener.setAutoScroll(false);
    }
}
