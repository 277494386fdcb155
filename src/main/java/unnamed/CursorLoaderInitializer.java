/*
 * Runnable that builds a CursorLoader from the application context of owner.host.fragment and
 * stores it in owner.cursorLoader.
 */
package unnamed;

import android.content.CursorLoader;

final class CursorLoaderInitializer implements Runnable {
    private CursorLoaderHolder owner;

    CursorLoaderInitializer(CursorLoaderHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cursorLoader = new CursorLoader(owner.host.fragment.getApplicationContext());
    }
}
