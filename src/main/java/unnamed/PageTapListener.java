/*
 * A tap on the page image turns off the host's auto-scroll, unless the fragment's listener was
 * cleared on detach.
 */
package unnamed;

final class PageTapListener implements PageTapCallback {
    private ComicPageFragment owner;
    
    PageTapListener(ComicPageFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onTap() {
    	if (owner.commandListener != null) owner.commandListener.setAutoScroll(false);
    }
}
