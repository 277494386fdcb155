/*
 * Click handler that slides the comment failure layout out with the slide_out_bottom animation;
 * SlideOutHideEndListener sets the layout to GONE when that animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.mnc.R;

public final class SlideOutHideClickListener implements View.OnClickListener {
	final ChapterActivity activity;
	
	public SlideOutHideClickListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		try {
		    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
		    ChapterActivity.getCommentFailureLayout(activity).setAnimation(anim);
		    anim.setAnimationListener(new SlideOutHideEndListener(this));
		    ChapterActivity.getCommentFailureLayout(activity).startAnimation(anim);
		} catch (Exception e) {
		    ChapterActivity.getCommentFailureLayout(activity).setVisibility(View.GONE);
		}
	}
}
