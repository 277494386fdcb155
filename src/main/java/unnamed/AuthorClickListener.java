/*
 * Reacts to a click by showing the author of the comic currently held by ComicActivity, provided
 * its author id is not null or blank. When the tablet_view resource is false it starts
 * AuthorActivity with the id in an intent; when true it shows AuthorDetailFragment as a dialog
 * tagged "dialog" in a fragment transaction.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.raltevo.activity.AuthorActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;

public final class AuthorClickListener implements View.OnClickListener {
    private ComicActivity activity;

    public AuthorClickListener(ComicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Trimming first means an id made only of spaces is treated the same as an empty one and
        // ignored.
        if (ComicActivity.getComic(activity).authorId != null && !ComicActivity.getComic(activity).authorId.trim().isEmpty()) {
            boolean dualPane = activity.getResources().getBoolean(R.bool.tablet_view);
            if (!dualPane) {
                // user wants to see full profile of comic writer...
                Intent detail = new Intent(activity, AuthorActivity.class);
                // The id goes under the "author_id" key.
                detail.putExtra("author_id", ComicActivity.getComic(activity).authorId);
                activity.startActivity(detail);
            } else {
                // this is tablet, display a dialog...
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                // An earlier dialog with the same tag is removed before the new one is shown,
                // keeping at most one on screen.
                Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // With the transaction on the back stack, pressing Back dismisses the dialog.
                ft.addToBackStack(null);

                // Create and show the dialog.
                AuthorDetailFragment detailFragment = AuthorDetailFragment.newInstance(ComicActivity.getComic(activity).authorId);
                detailFragment.show(ft, "dialog");
            }
        }
    }
}
