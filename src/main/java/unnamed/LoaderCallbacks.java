package unnamed;

import android.os.Bundle;

/**
 * Callbacks through which a client interacts with a loader.
 *
 * @param <D> the type of data the loader delivers
 */
public interface LoaderCallbacks<D> {
    /**
     * Returns the loader for this id and arguments.
     */
    Loader2<D> onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader2<D> loader, D data);

    void onLoaderReset(Loader2<D> loader);
}
