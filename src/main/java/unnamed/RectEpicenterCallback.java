/*
 * Transition epicenter callback that always reports the rectangle given at construction, whatever
 * transition asks.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class RectEpicenterCallback
  extends Transition.EpicenterCallback
{
    private final Rect epicenter;

    RectEpicenterCallback(Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
