/*
 * Feeds a ViewPager with one inflated page per comic in items, in list order; pages are rebuilt
 * from items each time the adapter is notified, and each page's tap starts ComicActivity with that
 * comic.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import java.util.ArrayList;
import java.util.List;

/**
 * The home showcase pager: one page per comic, its cover and title; a tap opens the comic.
 */
public final class SeriesShowcaseAdapter extends PagerAdapter {
	private final Context context;
	public final List<Comic> items = new ArrayList<Comic>();

	public SeriesShowcaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only appends; the pager shows the new page after notifyDataSetChanged.
	 */
	public final void addComic(Comic comic) {
		items.add(comic);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged, so
	 * edited items redraw.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Comic comic = items.get(position);
		// Inflated with attachToRoot false, then added by hand below, since instantiateItem must
		// add the page to the container itself.
		View page = LayoutInflater.from(context).inflate(R.layout.pager_showcase_item, container, false);
		((TextView) page.findViewById(R.id.showcase_title)).setText(comic.title);
		ImageView cover = (ImageView) page.findViewById(R.id.showcase_cover);
		// A null or empty cover URL loads nothing, leaving the cover view as inflated.
		if (comic.coverImage != null && !comic.coverImage.isEmpty())
			ImageLoader.getInstance().displayImage(comic.coverImage, cover);
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ComicActivity.class);
				intent.putExtra("series_data", comic);
				context.startActivity(intent);
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
