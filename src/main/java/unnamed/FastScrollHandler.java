/*
 * Drives the fast scroller's fade animation on the thread that created it. Each message steps the
 * owner's fadeAlpha for its current state, redraws the grid and reschedules itself; a message
 * arriving in state 0 does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class FastScrollHandler extends Handler {
	private FastScroller owner;

	FastScrollHandler(FastScroller owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (this.owner.state) {
		case 1:
			// Moves a fifth of the remaining way to 1 per step (0, 0.2, 0.36, 0.488 and so on),
			// passing 0.9 after 11 steps; fading out below shrinks alpha by a fifth per step in
			// the same way.
			this.owner.fadeAlpha = (float) (this.owner.fadeAlpha + (1F - this.owner.fadeAlpha)
					* 0.2);
			if (this.owner.fadeAlpha > 0.9) {
				this.owner.fadeAlpha = 1;
				this.owner.setState(2);
			}
			this.owner.gridView.invalidate();
			this.owner.scheduleStep(10);
			break;
		case 2:
			this.owner.setState(3);
			break;
		case 3:
			this.owner.fadeAlpha = (float) (this.owner.fadeAlpha - this.owner.fadeAlpha * 0.2);
			if (this.owner.fadeAlpha < 0.1) {
				this.owner.fadeAlpha = 0;
				this.owner.setState(0);
			}
			this.owner.gridView.invalidate();
			this.owner.scheduleStep(10);
		}
	}
}
