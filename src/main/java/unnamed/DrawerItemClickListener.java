/*
 * Forwards a tap on a drawer list row to NavigationDrawerFragment.selectItem, passing the tapped
 * position and true. The view and row id are not passed on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.raltevo.fragment.NavigationDrawerFragment;

public final class DrawerItemClickListener
implements AdapterView.OnItemClickListener {
    private NavigationDrawerFragment fragment;

    public DrawerItemClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NavigationDrawerFragment.selectItem(this.fragment, position, true);
    }
}
