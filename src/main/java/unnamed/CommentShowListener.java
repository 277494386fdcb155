/*
 * Starts a comment-post slide-in by making the comment loader visible as the animation begins,
 * reaching the activity through the CommentPostHandler that created it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

final class CommentShowListener
    implements android.view.animation.Animation.AnimationListener
{

    public final void onAnimationEnd(Animation animation)
    {
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        // The dialog is checked again here because it may have closed between the start request
        // and this callback.
        if (ChapterActivity.getCommentDialog(handler.activity).isShowing())
            ChapterActivity.getCommentLoaderWrapper(handler.activity).setVisibility(View.VISIBLE);
    }

    private CommentPostHandler handler;
    CommentShowListener(CommentPostHandler cpadspost)
    {
        super();
        handler = cpadspost;
    }
}
