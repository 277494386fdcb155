/*
 * Holds the geometry and fade state of a fast-scroll section index drawn over a GridView. Sections
 * come from the grid's adapter when it implements SectionIndexer. sectionAt and hitTest map touch
 * coordinates onto trackBounds, which the caller must assign before either is used. setState and
 * scheduleStep post delayed messages to FastScrollHandler, which cycles the states: 1 fades in, 2
 * passes on to 3, 3 waits 3000 ms and then fades out, and 0 is hidden.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.SectionIndexer;

public final class FastScroller {
	public int state = 0;
	public int activeSection = -1;
	public int lastSectionIndex;
	public int lastPosition;
	public boolean isDragging = false;
	public float density;
	public float scaledDensity;
	public float indexWidth;
	public float padding;
	public float spacing;
	public float fadeAlpha;
	public GridView gridView = null;
	public RectF trackBounds;
	public SectionIndexer sectionIndexer = null;
	public String[] sections = null;
	private Handler handler = new FastScrollHandler(this);

	public FastScroller(Context context, GridView gridView) {
		final Resources resources = context.getResources();

		this.density = resources.getDisplayMetrics().density;
		this.scaledDensity = resources.getDisplayMetrics().scaledDensity;
		this.gridView = gridView;
		bindAdapter(this.gridView.getAdapter());
		// Sizes are in dp scaled to pixels: on a density-2 screen indexWidth is 40 px, padding is
		// 20 px and spacing is 10 px.
		this.indexWidth = 20 * density;
		this.padding = 10 * density;
		this.spacing = 5 * density;
	}

	public int sectionAt(float y) {
		if (sections == null || sections.length == 0) {
			return 0;
		}
		if (y < trackBounds.top + padding) {
			return 0;
		}
		if (y >= trackBounds.top + trackBounds.height() - padding) {
			return sections.length - 1;
		}
		// Divides the padded track evenly. With top 0, height 220, padding 10 and 4 sections, each
		// section is 50 px tall, so y 75 maps to (75 - 10) / 50 = 1.
		return (int) ((y - this.trackBounds.top - this.padding) / ((this.trackBounds
				.height() - 2 * this.padding) / this.sections.length));
	}

	public void setState(int state) {
		if (state < 0 || state > 3) {
			return;
		}
		this.state = state;
		switch (this.state) {
		case 0:
			this.handler.removeMessages(0);
			break;
		case 2:
			this.handler.removeMessages(0);
			break;
		case 1:
			this.fadeAlpha = 0;
			this.scheduleStep(0);
			break;
		case 3:
			this.fadeAlpha = 1;
			this.scheduleStep(3000);
		}
	}

	void scheduleStep(long delay) {
		// Removing first keeps at most one pending step, so a new schedule replaces the old one
		// instead of adding to it.
		this.handler.removeMessages(0);
		this.handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis()
				+ delay);
	}

	public final void bindAdapter(Adapter adapter) {
		// An adapter that does not index leaves the earlier sectionIndexer and sections in place;
		// getSections must return a String[] or the cast throws.
		if (adapter instanceof SectionIndexer) {
			this.sectionIndexer = (SectionIndexer) adapter;
			this.sections = (String[]) this.sectionIndexer.getSections();
		}
	}

	/**
	 * Only the left edge and the vertical span are checked, so any x to the right of
	 * trackBounds.left counts as a hit.
	 */
	public boolean hitTest(float x, float y) {
		if (x < this.trackBounds.left)
			return false;
		if (y < this.trackBounds.top)
			return false;
		if (y > this.trackBounds.top + this.trackBounds.height())
			return false;
		return true;
	}
}
