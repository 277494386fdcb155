package unnamed;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * The base of the lists' scroll listeners: UIL's PauseOnScrollListener, which pauses the image
 * loader while the list scrolls or flings.
 */
public class EndlessScrollListener2 extends PauseOnScrollListener {
	public EndlessScrollListener2(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
	}
}
