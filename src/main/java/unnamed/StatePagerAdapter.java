/*
 * PagerAdapter that keeps one Fragment per page position. The add and remove operations from
 * instantiateItem and destroyItem are collected in one shared transaction, which finishUpdate
 * commits and executes. When a page is destroyed, its fragment's instance state is saved by
 * position and passed to the next fragment created there. saveState and restoreState pack these
 * states and the live fragments into a Bundle. Subclasses supply new pages through getItem.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class StatePagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;
	/**
	 * Open transaction shared by instantiateItem and destroyItem; it is null whenever finishUpdate
	 * has committed and nothing new is pending.
	 */
	private FragmentTransaction transaction = null;
	/**
	 * Indexed by page position, with null where no state was saved.
	 */
	private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
	/**
	 * Live fragments indexed by page position, with null where the page is not currently
	 * instantiated.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * The fragment whose menu and user-visible hint are currently on.
	 */
	private Fragment currentPrimary = null;

	public StatePagerAdapter(FragmentManager fm) {
		super();
		this.fragmentManager = fm;
	}

	/**
	 * Called only when no live fragment is cached for the position.
	 */
	public abstract Fragment getItem(int position);

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// If we already have this item instantiated, there is nothing to do.
		if (fragments.size() > position) {
			Fragment f = fragments.get(position);
			if (f != null) {
				return f;
			}
		}

		// Created on first use, so several adds and removes in one pager update share one commit.
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}

		Fragment fragment = getItem(position);

		// A fragment recreated for a previously destroyed position gets that position's saved
		// state before it is added.
		if (savedStates.size() > position) {
			Fragment.SavedState fss = savedStates.get(position);
			if (fss != null) {
				fragment.setInitialSavedState(fss);
			}
		}
		// Pads with nulls so that set works: with size 1 and position 3, nulls fill indices 1 to 3
		// before index 3 is set.
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		// New pages start with their menu and hint off; setPrimaryItem turns them on for the
		// current page.
		fragment.setMenuVisibility(false);
		fragment.setUserVisibleHint(false);
		fragments.set(position, fragment);
		transaction.add(container.getId(), fragment);

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;

		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// Same null padding as in instantiateItem, here for the saved-state list.
		while (savedStates.size() <= position) {
			savedStates.add(null);
		}
		// State is captured before the remove is queued, while the fragment is still attached to
		// the manager.
		savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
		fragments.set(position, null);

		transaction.remove(fragment);
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Acts only when the primary page changes, turning the old page off and the new one on.
		if (fragment != currentPrimary) {
			if (currentPrimary != null) {
				currentPrimary.setMenuVisibility(false);
				currentPrimary.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimary = fragment;
		}
	}

	@Override
	public final void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// commitAllowingStateLoss lets the commit go through even after the activity's state
			// has been saved; executePendingTransactions then runs it immediately instead of
			// later.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// A page's view belongs to the fragment whose root view is that same object.
		return ((Fragment) object).getView() == view;
	}

	@Override
	public final Parcelable saveState() {
		// Returns null when there are no saved states and no live fragments.
		Bundle state = null;
		if (savedStates.size() > 0) {
			state = new Bundle();
			Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
			savedStates.toArray(fss);
			state.putParcelableArray("states", fss);
		}
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = fragments.get(i);
			if (f != null) {
				if (state == null) {
					state = new Bundle();
				}
				// Each live fragment is stored under "f" plus its position, so position 2 becomes
				// "f2"; restoreState parses the digits back.
				String key = "f" + i;
				fragmentManager.putFragment(state, key, f);
			}
		}
		return state;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (state != null) {
			Bundle bundle = (Bundle) state;
			bundle.setClassLoader(loader);
			Parcelable[] fss = bundle.getParcelableArray("states");
			// Both lists are cleared so that the restored bundle fully replaces the current
			// contents.
			savedStates.clear();
			fragments.clear();
			if (fss != null) {
				for (int i = 0; i < fss.length; i++) {
					savedStates.add((Fragment.SavedState) fss[i]);
				}
			}
			Iterator<String> keys = bundle.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				// Only the "f" keys hold fragments; "states" is skipped. For example, "f2" gives
				// index 2.
				if (key.startsWith("f")) {
					int index = Integer.parseInt(key.substring(1));
					Fragment f = fragmentManager.getFragment(bundle, key);
					if (f != null) {
						while (fragments.size() <= index) {
							fragments.add(null);
						}
						// Restored fragments start with their menu off until setPrimaryItem
						// selects one.
						f.setMenuVisibility(false);
						fragments.set(index, f);
					} else {
						Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + key);
					}
				}
			}
		}
	}
}
