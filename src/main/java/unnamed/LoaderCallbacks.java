package unnamed;

import android.os.Bundle;
import android.support.v4.content.Loader;

/**
 * Callbacks through which a client interacts with a loader.
 *
 * @param <D> the type of data the loader delivers
 */
public interface LoaderCallbacks<D> {
    /**
     * Returns the loader for this id and arguments.
     */
    Loader<D> onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader<D> loader, D data);

    void onLoaderReset(Loader<D> loader);
}
