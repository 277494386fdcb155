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
  
  /**
   * Installs itself as the pager's adapter, so constructing it wires up the pager.
   */
  public ViewPagerTabAdapter(FragmentActivity paramFragmentActivity, ViewPager paramViewPager)
  {
    super(paramFragmentActivity.getSupportFragmentManager());
    this.context = paramFragmentActivity;
    this.pager = paramViewPager;
    this.pager.setAdapter(this);
  }
  
  public final void addTab(String paramString, Class<?> paramClass, Bundle paramBundle)
  {
    TabSpec localTabSpec = new TabSpec(paramString, paramClass, paramBundle);
    this.tabs.add(localTabSpec);
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.tabs.size();
  }
  
  /**
   * A fresh fragment is built on every call; none are kept here.
   */
  @Override
  public final Fragment getItem(int paramInt)
  {
    TabSpec localTabSpec = this.tabs.get(paramInt);
    
    return Fragment.instantiate(this.context, localTabSpec.fragmentClass.getName(), localTabSpec.arguments);
  }
  
  @Override
  public final int getItemPosition(Object paramObject)
  {
    return -2;
  }
  
  @Override
  public final CharSequence getPageTitle(int paramInt)
  {
    return this.tabs.get(paramInt).title;
  }
  
  /**
   * Throws IndexOutOfBoundsException on an empty tab list, since size() - 1 is then -1.
   */
  public final void removeLastTab()
  {
    ArrayList<TabSpec> localArrayList = this.tabs;
    localArrayList.remove(localArrayList.size() - 1);
    notifyDataSetChanged();
  }
}
