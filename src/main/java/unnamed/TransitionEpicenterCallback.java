/*
 * Ignores its host argument and returns null from every epicenter request, so transitions using it
 * get no epicenter rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class TransitionEpicenterCallback extends Transition.EpicenterCallback
{
	TransitionEpicenterCallback(TransitionHost host) {}
	public Rect onGetEpicenter(Transition transition)
	{
		return null;
	}
}
