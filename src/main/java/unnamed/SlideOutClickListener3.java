/*
 * Dismiss handler for ChapterListFragment's connection-failure layout: slides it out with
 * slide_out_bottom, and SlideOutAnimationListener3 hides it when the animation starts. If the
 * animation cannot be loaded or started, the layout is hidden directly. Nothing is reloaded.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class SlideOutClickListener3 implements View.OnClickListener {
    /**
     * Package-visible so SlideOutAnimationListener3 can reach the fragment through this listener.
     */
    final ChapterListFragment owner;

    SlideOutClickListener3(ChapterListFragment chapterListFragment) {
        this.owner = chapterListFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Animation animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.slide_out_bottom);
            this.owner.connectionFailureLayout.setAnimation(animation);
            animation.setAnimationListener(new SlideOutAnimationListener3(this));
            this.owner.connectionFailureLayout.startAnimation(animation);
            return;
        } catch (Exception e) {
            this.owner.connectionFailureLayout.setVisibility(View.GONE);
        }
    }
}
