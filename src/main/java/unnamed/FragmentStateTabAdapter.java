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

/**
 * Tab pager adapter that also remembers the fragment it created for each position.
 */
public final class FragmentStateTabAdapter
  extends FragmentStatePagerAdapter
{
  public final ArrayList<TabInfo> pages = new ArrayList<>();
  private final Context context;
  /**
   * Holds only live fragments: an entry is added when one is created and removed when its position
   * is destroyed.
   */
  private Map<Integer, Fragment> fragments2 = new HashMap<>();
  
  public FragmentStateTabAdapter(FragmentActivity paramFragmentActivity, FragmentManager paramManager)
  {
    super(paramManager);
    this.context = paramFragmentActivity;
  }
  
  public final void addTab(String paramString, Class<?> paramClass, Bundle paramBundle)
  {
    TabInfo localTabInfo = new TabInfo(paramString, paramClass, paramBundle);
    this.pages.add(localTabInfo);
    // Each added tab is followed by a change notification so the new count is seen.
    notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
    return this.pages.size();
  }
  
  /**
   * Returns null for a position never created or already destroyed.
   */
  public final Fragment getFragment(int paramInt)
  {
    return this.fragments2.get(paramInt);
  }
  
  @Override
  public final Fragment getItem(int paramInt)
  {
    TabInfo localTabInfo = this.pages.get(paramInt);
    Fragment localFragment = Fragment.instantiate(this.context, localTabInfo.fragmentClass.getName(), localTabInfo.arguments);
    this.fragments2.put(paramInt, localFragment);
    
    return localFragment;
  }
  
  @Override
  public final CharSequence getPageTitle(int paramInt)
  {
    return this.pages.get(paramInt).title;
  }
  

  @Override
  public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
    super.restoreState(paramParcelable, paramClassLoader);
  }
  
  @Override
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    Object localObject = super.instantiateItem(paramViewGroup, paramInt);
    this.fragments2.put(paramInt, (Fragment)localObject);
    return localObject;
  }
  
  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    super.destroyItem(paramViewGroup, paramInt, paramObject);
    this.fragments2.remove(Integer.valueOf(paramInt));
  }
}
