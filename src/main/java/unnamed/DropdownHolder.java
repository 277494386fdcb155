/*
 * Row view cache for DropdownAdapter; the adapter argument is not stored.
 */
package unnamed;

import android.widget.TextView;

final class DropdownHolder {
    TextView text;
    TextView subtext;

    DropdownHolder(DropdownAdapter adapter) {
    }

}
