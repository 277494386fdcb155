/*
 * Holds one ViewPagerTabAdapter tab's title, fragment class and arguments; only the fragment class
 * is public.
 */
package unnamed;

import android.os.Bundle;

public final class TabSpec
{
  final Bundle arguments;
  public final Class<?> fragmentClass;
  final String title;
  
  TabSpec(String tabTitle, Class<?> tabFragmentClass, Bundle args)
  {
    this.title = tabTitle;
    this.fragmentClass = tabFragmentClass;
    this.arguments = args;
  }
}
