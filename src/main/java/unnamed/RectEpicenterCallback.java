package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Transition epicenter callback constructed from a Rect.
 */
final class RectEpicenterCallback
  extends Transition.EpicenterCallback
{
    RectEpicenterCallback(Rect epicenter) {

    }
}
