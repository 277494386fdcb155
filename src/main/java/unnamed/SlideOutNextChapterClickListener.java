/*
 * Click handler that slides the comment failure layout out and then loads the next page of
 * comments for comicUrl. On the normal path, the load is left to SlideOutNextChapterEndListener
 * when the animation ends. If the animation setup throws, the layout is hidden and the page is
 * requested at once.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.mnc.R;

public final class SlideOutNextChapterClickListener implements View.OnClickListener {
	final ChapterActivity activity;
	final String comicUrl;
	
	public SlideOutNextChapterClickListener(ChapterActivity activity, String comicUrl) {
		this.activity = activity;
		this.comicUrl = comicUrl;
	}
	
	@Override
	public final void onClick(View view) {
		try {
		    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
		    ChapterActivity.getCommentFailureLayout(activity).setAnimation(anim);
		    anim.setAnimationListener(new SlideOutNextChapterEndListener(this));
		    ChapterActivity.getCommentFailureLayout(activity).startAnimation(anim);
		} catch (Exception e) {
		    ChapterActivity.getCommentFailureLayout(activity).setVisibility(View.GONE);
		    // For example, if the current comment page is 2, page 3 is requested, the same page
		    // the end listener would request.
		    ChapterActivity.loadComments(activity, comicUrl, ChapterActivity.getCommentPage(activity) + 1, false);
		}
	}
}
