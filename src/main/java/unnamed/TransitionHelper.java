package unnamed;

import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Helper of the shared-element transition code (the support library's FragmentTransitionCompat21
 * addTargets): makes the given views the targets of a transition, of each part of a set.
 */
final class TransitionHelper {
    private TransitionHelper() {
    }

    static void updateTargets(Transition transition, ArrayList views) {
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                updateTargets(set.getTransitionAt(i), views);
            }
        } else if (views != null) {
            for (Object view : views) {
                transition.addTarget((View) view);
            }
        }
    }
}
