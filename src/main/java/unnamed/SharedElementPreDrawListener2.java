/*
 * Runs once, just before the next draw of fromView, to finish setting up a group of transitions.
 * It unregisters itself, retargets the enter, exit and shared transitions to their name lists
 * through TransitionHelper, applies the given transition names to their views, and clears
 * exclusions on the overlay transition. Waiting for the pre-draw pass means layout has already run
 * when the targets are set. The three transitions may be null, but transitionNames, excludedViews
 * and overlayTransition are used without a check and must be non-null.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class SharedElementPreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    private Transition enterTransition;
    private ArrayList enterSharedNames;
    private Transition exitTransition;
    private ArrayList exitSharedNames;
    private View fromView;
    private Map transitionNames;
    private ArrayList excludedViews;
    private Transition overlayTransition;
    private View toView;
    private Transition sharedTransition;
    private ArrayList sharedNames;

    SharedElementPreDrawListener2(View fromView, Transition enterTransition, View toView, ArrayList enterSharedNames, Transition exitTransition, ArrayList exitSharedNames, Transition sharedTransition, ArrayList sharedNames, Map transitionNames, ArrayList excludedViews, Transition overlayTransition) {
        this.fromView = fromView;
        this.enterTransition = enterTransition;
        this.toView = toView;
        this.enterSharedNames = enterSharedNames;
        this.exitTransition = exitTransition;
        this.exitSharedNames = exitSharedNames;
        this.sharedTransition = sharedTransition;
        this.sharedNames = sharedNames;
        this.transitionNames = transitionNames;
        this.excludedViews = excludedViews;
        this.overlayTransition = overlayTransition;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first keeps this setup from running again on later frames.
        this.fromView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.enterTransition != null) {
            // toView is dropped from the enter transition's targets before its name-based targets
            // are set.
            this.enterTransition.removeTarget(this.toView);
            TransitionHelper.updateTargets(enterTransition, enterSharedNames);
        }
        if (this.exitTransition != null) {
            TransitionHelper.updateTargets(exitTransition, exitSharedNames);
        }
        if (this.sharedTransition != null) {
            TransitionHelper.updateTargets(sharedTransition, sharedNames);
        }
        // Each map entry pairs a transition name, the key, with the view that receives it.
        for (Map.Entry entry : (Set<Map.Entry>) this.transitionNames.entrySet()) {
            View view = (View) entry.getValue();
            view.setTransitionName((String) entry.getKey());
        }
        int size = this.excludedViews.size();
        for (int i = 0; i < size; ++i) {
            // excludeTarget with false removes an exclusion, so each listed view, and toView after
            // the loop, is included in the overlay transition again.
            this.overlayTransition.excludeTarget((View) this.excludedViews.get(i), false);
        }
        this.overlayTransition.excludeTarget(this.toView, false);
        // Returning true lets the current frame draw.
        return true;
    }
}
