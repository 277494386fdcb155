package unnamed;

/**
 * The app's image loader: Universal Image Loader's ImageLoader, one instance for the whole app,
 * configured in Raltevo.onCreate.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
	private static volatile ImageLoader instance;

	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}
}
