/*
 * Hosts three ShoutListFragment tabs (newest, latest, popular) in a ViewPager with a
 * PagerSlidingTabStrip, and tracks the selected tab in currentTab. onCreate takes the index from
 * saved state or the newInstance arguments. onCreateView uses it to pick the tab that gets
 * notify_first and opens first. Each page selection pushes it to HomeActivity, and
 * onSaveInstanceState stores it. When paging settles, the current tab's fragment loads its initial
 * shouts.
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

public final class SeriesSectionFragment2 extends Fragment implements AdapterView.OnItemSelectedListener, ViewPager.OnPageChangeListener {
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;

	private View rootView;
	private FragmentStateTabAdapter pagerAdapter;
	
	/**
	 * Index of the selected tab, 0 to 2 for the three tabs built in onCreateView; it defaults to
	 * 0.
	 */
	private int currentTab;
	
	/**
	 * section_number is read in onAttach for the activity title; current_tab is the tab to open
	 * first.
	 */
	public static SeriesSectionFragment2 newInstance(int sectionNumber, int currentTab) {
		SeriesSectionFragment2 fragment = new SeriesSectionFragment2();
		
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		args.putInt("current_tab", currentTab);
		
		fragment.setArguments(args);
		return fragment;
	}
	
	public SeriesSectionFragment2() {
		this.currentTab = 0;
	}
	
	@Override
	public final void onPageSelected(int page) {
		this.currentTab = page;
		
		// The page is copied into HomeActivity.page only when the host is a HomeActivity, and any
		// exception is ignored.
		try{
			if (this.getActivity() instanceof HomeActivity) {
				((HomeActivity)this.getActivity()).page = this.currentTab;
			}
		} catch(Exception e) { }
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// A host that is not a HomeActivity, or missing arguments, makes this throw; the exception
		// is printed and the attach continues.
		try{
			((HomeActivity)activity).updateTitle(getArguments().getInt("section_number"));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Saved state wins over the arguments, so recreation restores the tab last viewed rather
		// than the one first requested.
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("current_tab", 0);
		} else if (getArguments() != null) {
			getArguments().getInt("section_number", 0);
			currentTab = getArguments().getInt("current_tab", 0);
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_series_section, container, false);
		
		viewPager = (ViewPager)rootView.findViewById(R.id.series_view_pager);
		pagerAdapter = new FragmentStateTabAdapter(getActivity(), getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// Only the tab matching currentTab gets notify_first; for example, currentTab 1 marks just
		// the latest tab. Only the newest tab shows the entry box.
		Bundle arguments = new Bundle();
		arguments.putString("shout_order_type", "newest");
		if (currentTab == 0) {
			arguments.putBoolean("notify_first", true);
		}
		arguments.putBoolean("show_entry_box", true);
		pagerAdapter.addTab(getString(R.string.title_shout_new), ShoutListFragment.class, arguments);
		
		arguments = new Bundle();
		arguments.putString("shout_order_type", "latest");
		if (currentTab == 1) {
			arguments.putBoolean("notify_first", true);
		}
		arguments.putBoolean("show_entry_box", false);
		pagerAdapter.addTab(getString(R.string.title_shout_update), ShoutListFragment.class, arguments);
		
		arguments = new Bundle();
		arguments.putString("shout_order_type", "popular");
		if (currentTab == 2) {
			arguments.putBoolean("notify_first", true);
		}
		arguments.putBoolean("show_entry_box", false);
		pagerAdapter.addTab(getString(R.string.title_shout_trending), ShoutListFragment.class, arguments);
		
		pagerAdapter.notifyDataSetChanged();
		
		tabStrip = (PagerSlidingTabStrip)rootView.findViewById(R.id.series_pager_tabs);
		tabStrip.setViewPager(viewPager);
		tabStrip.setIndicatorColorResource(R.color.raltevo_color);
		// The tab strip forwards page changes here, so onPageSelected keeps currentTab in step
		// with swipes and tab taps.
		tabStrip.setOnPageChangeListener(this);
		
		viewPager.setCurrentItem(currentTab);
		return rootView;
	}
	
	@Override
	public final void onDetach() {
		super.onDetach();
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("current_tab", currentTab);
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Loading waits for the idle state, so a swipe across several tabs only loads the one it
		// stops on; nothing loads if getFragment returns null.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			Fragment fragment = pagerAdapter.getFragment(currentTab);
			
			if (fragment != null) {
				if (fragment instanceof ShoutListFragment) {
					((ShoutListFragment)fragment).loadInitialShouts();
				}
			}
		}
	}
}
