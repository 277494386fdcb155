/*
 * Immutable description of one pager tab: its title, the fragment class to create and that
 * fragment's arguments.
 */
package unnamed;

import android.os.Bundle;

final class TabInfo {
    final String title;
    final Class<?> fragmentClass;
    final Bundle arguments;

    TabInfo(String title, Class<?> fragmentClass, Bundle arguments) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
