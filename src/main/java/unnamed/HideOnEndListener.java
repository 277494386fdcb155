/*
 * Completes the comment-page slide-out by hiding the comment loader at animation end, reaching the
 * activity through the ChapterPagesHandler that created it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

final class HideOnEndListener implements android.view.animation.Animation.AnimationListener
{

	public final void onAnimationEnd(Animation animation)
    {
		// No change is made if the comment dialog is no longer showing.
		if (ChapterActivity.getCommentDialog(handler.activity).isShowing())
			ChapterActivity.getCommentLoaderWrapper(handler.activity).setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    private ChapterPagesHandler handler;

    HideOnEndListener(ChapterPagesHandler adsOn)
    {
		super();
		handler = adsOn;
    }
}
