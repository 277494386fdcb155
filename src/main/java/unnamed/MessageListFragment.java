/*
 * Fragment whose view is the inflated fragment_message_list layout. It is not attached to the
 * container during inflation, because the framework adds the returned view itself.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevo.mnc.R;

public final class MessageListFragment
extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_message_list, viewGroup, false);
    }
}
