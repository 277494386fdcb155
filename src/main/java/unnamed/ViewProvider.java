/*
 * Declares a single method for objects that can supply a View.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
    View getView();
}
