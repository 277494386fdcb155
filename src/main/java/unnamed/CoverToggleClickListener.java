/*
 * Toggles the comic screen's series information panel between shown and collapsed, using the
 * activity's header-hidden flag as the state. The display rotation picks the dimension that
 * collapses: at 90 or 270 degrees the panel sits beside the content and its width switches between
 * CommonUtils.getDefaultWidthPx(activity, 220) and 0. At other rotations it spans the full width,
 * and its height switches between the comic_cover_detail_height dimension and 0. The button icon
 * is swapped to match each new state.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;

public final class CoverToggleClickListener implements View.OnClickListener {

    private ComicActivity activity;
    private ImageButton toggleButton;

    public CoverToggleClickListener(ComicActivity activity, ImageButton button) {
        this.activity = activity;
        this.toggleButton = button;
    }


    @Override
    public final void onClick(View v) {
        // Nothing happens while the activity has no series info view.
        if (ComicActivity.getSeriesInfoView(activity) != null) {
            // Rotation is read on every click, so a toggle made after turning the device uses the
            // new orientation.
            int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

            if (ComicActivity.isHeaderHidden(activity)) {
                // show the header
                ComicActivity.setHeaderHidden(activity, false);
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    ComicActivity.getSeriesInfoView(activity).setLayoutParams(new RelativeLayout.LayoutParams(CommonUtils.getDefaultWidthPx(activity, 220), ViewGroup.LayoutParams.MATCH_PARENT));
                    this.toggleButton.setImageResource(R.drawable.ic_action_previous_item);
                } else {
                    ComicActivity.getSeriesInfoView(activity).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.comic_cover_detail_height)));
                    this.toggleButton.setImageResource(R.drawable.ic_action_collapse);
                }
            } else {
                // hide the header
                ComicActivity.setHeaderHidden(activity, true);
                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    // Zero width with full height collapses the panel sideways while it stays in
                    // the layout.
                    ComicActivity.getSeriesInfoView(activity).setLayoutParams(new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
                    this.toggleButton.setImageResource(R.drawable.ic_action_next_item);
                } else {
                    ComicActivity.getSeriesInfoView(activity).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    this.toggleButton.setImageResource(R.drawable.ic_action_expand);
                }
            }
        }
    }
}
