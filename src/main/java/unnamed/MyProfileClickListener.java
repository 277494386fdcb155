/*
 * Drawer click listener that opens AuthorActivity for Raltevo.currentUser's own id. It passes "My
 * Profile" as the custom_title extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.AuthorActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.fragment.NavigationDrawerFragment;

public final class MyProfileClickListener
implements View.OnClickListener {
    private NavigationDrawerFragment fragment;

    public MyProfileClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public final void onClick(View view) {
        // With no current user, the click does nothing and no other screen is opened.
        if (Raltevo.currentUser != null) {
            Intent intent = new Intent(this.fragment.getActivity(), AuthorActivity.class);
            intent.putExtra("custom_title", "My Profile");
            intent.putExtra("author_id", Raltevo.currentUser.id);
            this.fragment.startActivity(intent);
        }
    }
}
