/*
 * Pager adapter that builds each page's fragment from a registered tab description holding a
 * title, fragment class and arguments. Positions index tabs in the order addTab registered them.
 * It also keeps a position-to-fragment map of the pages the pager currently holds, so callers can
 * reach a live fragment through getFragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FragmentStateTabAdapter
  extends FragmentStatePagerAdapter
{
  public final ArrayList<TabInfo> pages = new ArrayList<>();
  private final Context context;
  /**
   * Entries are added when a page is created or restored and removed when it is destroyed, so
   * getFragment returns null for positions not currently held.
   */
  private Map<Integer, Fragment> fragments = new HashMap<>();
  
  public FragmentStateTabAdapter(FragmentActivity activity, FragmentManager manager)
  {
    super(manager);
    this.context = activity;
  }
  
  public final void addTab(String title, Class<?> fragmentClass, Bundle arguments)
  {
    TabInfo tab = new TabInfo(title, fragmentClass, arguments);
    this.pages.add(tab);
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.pages.size();
  }
  
  public final Fragment getFragment(int position)
  {
    return this.fragments.get(position);
  }
  
  @Override
  public final Fragment getItem(int position)
  {
    TabInfo tab = this.pages.get(position);
    Fragment fragment = Fragment.instantiate(this.context, tab.fragmentClass.getName(), tab.arguments);
    this.fragments.put(position, fragment);
    
    return fragment;
  }
  
  @Override
  public final CharSequence getPageTitle(int position)
  {
    return this.pages.get(position).title;
  }
  

  @Override
  public final void restoreState(Parcelable state, ClassLoader loader)
  {
    super.restoreState(state, loader);
  }
  
  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // After a state restore the superclass can return a saved fragment without calling getItem, so
    // the map is filled here as well.
    Object fragment = super.instantiateItem(container, position);
    this.fragments.put(position, (Fragment)fragment);
    return fragment;
  }
  
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    super.destroyItem(container, position, object);
    this.fragments.remove(Integer.valueOf(position));
  }
}
