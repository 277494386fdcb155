/*
 * Hosts a tabbed pager of SeriesListFragment lists for one series mode and category. The mode,
 * category and starting tab come from the newInstance arguments, or from saved state after
 * recreation. onCreateView adds popular, new, bestseller and alphabet tabs, or only new and
 * alphabet when the mode is subscribed or purchased. The tab at the starting index gets
 * notify_first, and whenever the pager settles the current tab's fragment is told to load its
 * series. Page selections update currentTab and are copied to HomeActivity.page.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.astuetz.PagerSlidingTabStrip;
import com.raltevo.activity.HomeActivity;
import com.raltevo.mnc.R;

public final class SeriesSectionFragment extends Fragment implements AdapterView.OnItemSelectedListener, ViewPager.OnPageChangeListener
{
	private View rootView;
	private FragmentStateTabAdapter pagerAdapter;
	/**
	 * Mode and category are copied unchanged into every tab's arguments; currentTab is the
	 * selected page index and is saved across recreation.
	 */
	private String seriesMode;
	private String seriesCategory;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private int currentTab;
	
	
	
	/**
	 * Defaults give an empty mode, which gets the four-tab layout, and tab 0.
	 */
	public SeriesSectionFragment() {
		seriesMode = "";
		seriesCategory = "";
		currentTab = 0;
	}

	/**
	 * The values go into the arguments Bundle, which onCreate reads only when there is no saved
	 * state.
	 */
	public static SeriesSectionFragment newInstance(int sectionNumber, String seriesMode, String seriesCategory, int currentTab) {
		SeriesSectionFragment fragment = new SeriesSectionFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		args.putString("current_mode", seriesMode);
		args.putString("current_category", seriesCategory);
		args.putInt("current_tab", currentTab);
		fragment.setArguments(args);
		
		return fragment;
	}

	/**
	 * Tells HomeActivity which section is showing; any failure, including a host of another type,
	 * is only logged.
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		 
        try {
			((HomeActivity) activity).updateTitle(getArguments().getInt("section_number"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the arguments, so after recreation the tab last shown is kept
		// rather than the one first requested.
		if(savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("current_tab", 0);
			seriesMode = savedInstanceState.getString("current_mode", "");
			seriesCategory = savedInstanceState.getString("current_category", "");
		} else {
			if(getArguments() != null) {
				getArguments().getInt("section_number", 0);
				currentTab = getArguments().getInt("current_tab", 0);
				seriesMode = getArguments().getString("current_mode", "");
				seriesCategory = getArguments().getString("current_category", "");
			}
		}
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("current_tab", currentTab);
		outState.putString("current_mode", seriesMode);
		outState.putString("current_category", seriesCategory);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_series_section, container, false);
		viewPager = (ViewPager) rootView.findViewById(R.id.series_view_pager);
		pagerAdapter = new FragmentStateTabAdapter(getActivity(), getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		// Tab positions depend on the mode. With four tabs, popular is 0, new 1, bestseller 2 and
		// alphabet 3; with subscribed or purchased, new is 0 and alphabet 1. notify_first marks
		// the bundle whose position equals currentTab; for example, mode purchased with currentTab
		// 1 flags the alphabet tab.
		Bundle bun_pop = null;

		if(!seriesMode.equals("subscribed") && !seriesMode.equals("purchased")) {
			bun_pop = new Bundle();
			bun_pop.putString("series_mode", seriesMode);
			bun_pop.putString("series_order", "popular");
			bun_pop.putString("series_category", seriesCategory);
			
			if(currentTab == 0) 
				bun_pop.putBoolean("notify_first", true);
			
			pagerAdapter.addTab(getString(R.string.title_popular), SeriesListFragment.class, bun_pop);
		}
		
		Bundle bun_new = new Bundle();
		bun_new.putString("series_mode", seriesMode);
		bun_new.putString("series_order", "update");
		bun_new.putString("series_category", seriesCategory);
		
		if(!seriesMode.equals("subscribed") && !seriesMode.equals("purchased")) {
			if(currentTab == 1) 
				bun_new.putBoolean("notify_first", true);
		} else {
			if(currentTab == 0) 
				bun_new.putBoolean("notify_first", true);
		}
		
		pagerAdapter.addTab(getString(R.string.title_new), SeriesListFragment.class, bun_new);
		
		Bundle bun_best = null;
		
		if(!seriesMode.equals("subscribed") && !seriesMode.equals("purchased")) {
			bun_best = new Bundle();
			bun_best.putString("series_mode", seriesMode);
			bun_best.putString("series_order", "sold-week");
			bun_best.putString("series_category", seriesCategory);
			
			if(currentTab == 2) 
				bun_best.putBoolean("notify_first", true);
			
			pagerAdapter.addTab(getString(R.string.title_bestseller), SeriesListFragment.class, bun_best);
		}
		
		Bundle bun_alpha = new Bundle();
		bun_alpha.putString("series_mode", seriesMode);
		bun_alpha.putString("series_order", "alphabet");
		bun_alpha.putString("series_category", seriesCategory);
		
		if(!seriesMode.equals("subscribed") && !seriesMode.equals("purchased")) {
			if(currentTab == 3) 
				bun_alpha.putBoolean("notify_first", true);
		} else {
			if(currentTab == 1) 
				bun_alpha.putBoolean("notify_first", true);
		}
		
		pagerAdapter.addTab(getString(R.string.title_alphabet), SeriesListFragment.class, bun_alpha);
		// The adapter is notified once, after all tabs are added and before the strip is bound and
		// the pager moved to currentTab.
		pagerAdapter.notifyDataSetChanged();
		
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.series_pager_tabs);
		tabStrip.setViewPager(viewPager);
		tabStrip.setIndicatorColorResource(R.color.raltevo_color);
		// The listener is set on the strip, so this fragment receives the pager's page events
		// through it.
		tabStrip.setOnPageChangeListener(this);
		viewPager.setCurrentItem(currentTab);
		
		return rootView;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch(state) {
			// Only the idle state is handled. Once scrolling stops, the fragment at currentTab
			// loads its series, if the adapter has created it and it is a SeriesListFragment.
			case ViewPager.SCROLL_STATE_IDLE:
				// Load the current tab's list once the pager has settled
				Fragment fragment = pagerAdapter.getFragment(currentTab);
				
				if(fragment != null){					
					if(fragment instanceof SeriesListFragment)
						((SeriesListFragment) fragment).loadSeries();
				}
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Records the new page and mirrors it into HomeActivity.page; a host of another type is
		// skipped, and any exception is ignored.
		currentTab = position;
		
		try {
			if(getActivity() instanceof HomeActivity)
				((HomeActivity) getActivity()).page = currentTab;
			
		} catch(Exception e) {}
	}
}
