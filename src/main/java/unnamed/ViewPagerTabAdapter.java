/*
 * Pager adapter over a growable list of tab specs that attaches itself to the given ViewPager when
 * constructed. Tabs are added at the end and removed from the end, each change followed by
 * notifyDataSetChanged. Every page fragment is instantiated fresh from its spec.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public final class ViewPagerTabAdapter
  extends FragmentStatePagerAdapter
{
  private final Context context;
  public final ArrayList<TabSpec> tabs = new ArrayList<>();
  private final ViewPager pager;
  
  public ViewPagerTabAdapter(FragmentActivity activity, ViewPager viewPager)
  {
    super(activity.getSupportFragmentManager());
    this.context = activity;
    this.pager = viewPager;
    this.pager.setAdapter(this);
  }
  
  public final void addTab(String title, Class<?> fragmentClass, Bundle args)
  {
    TabSpec tab = new TabSpec(title, fragmentClass, args);
    this.tabs.add(tab);
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.tabs.size();
  }
  
  @Override
  public final Fragment getItem(int position)
  {
    TabSpec tab = this.tabs.get(position);
    
    return Fragment.instantiate(this.context, tab.fragmentClass.getName(), tab.arguments);
  }
  
  @Override
  public final int getItemPosition(Object object)
  {
    // -2 is PagerAdapter.POSITION_NONE, so on each notifyDataSetChanged the pager treats every
    // page as gone and recreates it. This lets removeLastTab drop the removed page.
    return -2;
  }
  
  @Override
  public final CharSequence getPageTitle(int position)
  {
    return this.tabs.get(position).title;
  }
  
  public final void removeLastTab()
  {
    ArrayList<TabSpec> tabList = this.tabs;
    // With no tabs, size() - 1 is -1 and remove throws IndexOutOfBoundsException.
    tabList.remove(tabList.size() - 1);
    notifyDataSetChanged();
  }
}
