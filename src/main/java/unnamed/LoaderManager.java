/*
 * Abstract loader manager: subclasses supply initLoader, and hasLoaders reports false unless
 * overridden.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.content.Loader;

public abstract class LoaderManager {
    public abstract <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks);

    public boolean hasLoaders() {
        return false;
    }
}
