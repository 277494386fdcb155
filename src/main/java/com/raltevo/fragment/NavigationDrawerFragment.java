package com.raltevo.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltevo.mnc.R;

import unnamed.DrawerItemClickListener;
import unnamed.ItemSelectionListener;
import unnamed.MyProfileClickListener;
import unnamed.NavDrawerAdapter;
import unnamed.NavDrawerItem;
import unnamed.NavigationDrawerToggle;
import unnamed.SelectDrawerItemRunnable;

/**
 * The navigation drawer (a platform Fragment declared in activity_home). HomeActivity wires the
 * DrawerLayout and the toggle; this fragment holds the header views and the item list, and tells
 * the activity (ItemSelectionListener) which item was picked.
 */
public class NavigationDrawerFragment extends Fragment {
	public View fragmentContainerView;
	public DrawerLayout drawerLayout;
	public NavigationDrawerToggle drawerToggle;
	public boolean fromSavedInstanceState;
	public boolean userLearnedDrawer;
	public View optionalItemView;
	public TextView displayNameView;
	public TextView emailView;
	public TextView cashView;
	public ImageView avatarView;
	public ListView drawerListView;
	public int currentSelectedPosition = 0;
	public int lastItemPosition;
	public ItemSelectionListener callbacks;
	private Runnable pendingRunnable;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		callbacks = (ItemSelectionListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getBoolean("navigation_drawer_learned", false);
		if (savedInstanceState != null) {
			currentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
			fromSavedInstanceState = true;
		}
		selectItem(this, currentSelectedPosition, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		displayNameView = (TextView) root.findViewById(R.id.drawer_display_name);
		emailView = (TextView) root.findViewById(R.id.drawer_email);
		cashView = (TextView) root.findViewById(R.id.drawer_cash);
		avatarView = (ImageView) root.findViewById(R.id.drawer_avatar);
		optionalItemView = root.findViewById(R.id.drawer_category);
		root.findViewById(R.id.drawer_my_profile).setOnClickListener(new MyProfileClickListener(this));
		drawerListView = (ListView) root.findViewById(R.id.drawer_list);
		String[] icons = getResources().getStringArray(R.array.navigation_drawer_icons);
		String[] titles = getResources().getStringArray(R.array.navigation_drawer_titles);
		NavDrawerAdapter adapter = new NavDrawerAdapter(getActivity(), R.layout.navigation_drawer_list_item, R.id.navigation_drawer_list_text);
		for (int i = 0; i < titles.length; i++) {
			NavDrawerItem item = new NavDrawerItem();
			item.icon = icons[i];
			item.title = titles[i];
			item.underlined = i == 8 || i == 10;
			adapter.add(item);
		}
		lastItemPosition = titles.length - 1;
		drawerListView.setAdapter(adapter);
		drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
		drawerListView.setItemChecked(currentSelectedPosition, true);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_navigation_drawer_position", currentSelectedPosition);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	public boolean isDrawerOpen() {
		return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
	}

	public static boolean hasUserLearnedDrawer(NavigationDrawerFragment f) {
		return f.userLearnedDrawer;
	}

	public static void setUserLearnedDrawer(NavigationDrawerFragment f, boolean learned) {
		f.userLearnedDrawer = learned;
	}

	public static Runnable getPendingRunnable(NavigationDrawerFragment f) {
		return f.pendingRunnable;
	}

	public static void setPendingRunnable(NavigationDrawerFragment f, Runnable runnable) {
		f.pendingRunnable = runnable;
	}

	public static DrawerLayout getDrawerLayout(NavigationDrawerFragment f) {
		return f.drawerLayout;
	}

	public static NavigationDrawerToggle getDrawerToggle(NavigationDrawerFragment f) {
		return f.drawerToggle;
	}

	public static ItemSelectionListener getItemSelectionListener(NavigationDrawerFragment f) {
		return f.callbacks;
	}

	/**
	 * Marks the item and tells the listener at once (onPositionChanged). The navigation itself
	 * (onScrollStateChanged) runs after the drawer has closed when closeDrawer is true and the
	 * drawer is open, otherwise right away.
	 */
	public static void selectItem(NavigationDrawerFragment f, int position, boolean closeDrawer) {
		f.currentSelectedPosition = position;
		if (f.drawerListView != null)
			f.drawerListView.setItemChecked(position, true);
		if (f.callbacks != null)
			f.callbacks.onPositionChanged(position);
		if (closeDrawer && f.isDrawerOpen()) {
			f.pendingRunnable = new SelectDrawerItemRunnable(f, position);
			f.drawerLayout.closeDrawer(f.fragmentContainerView);
		} else if (f.callbacks != null) {
			f.callbacks.onScrollStateChanged(position);
		}
	}
}
